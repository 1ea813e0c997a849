/*
 * Fragment-based base activity that shows one tab fragment at a time in a container and uses the
 * same one-instance-per-class scheme as SingleActivity, in a separate static map. onCreate drops
 * the title bar, inflates getLayoutId, finishes the earlier instance unless EXTRA_MULTIPLE was
 * set, registers itself, and takes selectedTab from saved state or else from getDefaultTab.
 * showFragment switches tabs through back-stacked replace transactions, with slide animations
 * chosen by whether the tag is the default tab. Back presses go to onBackStack, and finish first
 * notifies the default tab's fragment if it is a LifecycleFragment.
 */
package ellanix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class TabbedActivity extends FragmentActivity implements BackStackListener {
    private static final String EXTRA_HAS_ANIM = "extra.has_anim";

    private static final String EXTRA_MULTIPLE = "extra.multiple";

    private static final String SAVE_SELECTED_TAB = "select_tab";

    // Weak values keyed by class name, separate from SingleActivity's map, so the two base classes
    // never see each other's instances.
    private static WeakHashMap<String, WeakReference<TabbedActivity>> instances;

    // Filled lazily from the class name on the first getSingleActivity call and used as this
    // activity's map key.
    public String activityName;

    private boolean hasAnimation;

    protected String selectedTab;

    static {
        instances = new WeakHashMap();
    }

    public TabbedActivity() {
        this.hasAnimation = false;
    }

    // Tag of the home fragment, used as the starting tab, to choose transaction animations and for
    // the finish hook.
    protected abstract String getDefaultTab();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean multiple = false;
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is set throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Goes through the override below, so ButterKnife binding happens here, before any
        // subclass code that follows super.onCreate.
        setContentView(getLayoutId());
        // Finish the earlier instance of this activity unless multiple instances were requested
        TabbedActivity inst = getSingleActivity();
        // getSingleActivity above also fills activityName, which the put below uses as its key.
        if (inst != null) {
            try {
                multiple = getIntent().getBooleanExtra(EXTRA_MULTIPLE, false);
            } catch (Exception e) {
            }
            if (!multiple) {
                inst.finish();
            }
        }
        synchronized (instances) {
            // Replaces any earlier entry, so the newest instance is the one later lookups return.
            instances.put(this.activityName, new WeakReference(this));
        }
        try {
            this.hasAnimation = getIntent().getBooleanExtra(EXTRA_HAS_ANIM, false);
        } catch (Exception e) {
        }
        // Only the tag is restored here; showing the fragment for it is left to subclasses.
        if (savedInstanceState != null) {
            this.selectedTab = savedInstanceState.getString(SAVE_SELECTED_TAB);
        } else {
            this.selectedTab = getDefaultTab();
        }
        // The empty onEvent(TabEvent) gives subclasses a subscriber method for this registration.
        EventBus.getDefault().register(this);
    }

    public void onEvent(TabEvent ev) {
    }

    private TabbedActivity getSingleActivity() {
        if (this.activityName == null) {
            this.activityName = getClass().getName();
        }
        WeakReference<TabbedActivity> ref = instances.get(this.activityName);
        return ref != null ? ref.get() : null;
    }

    public Fragment showFragment(int fragmentContainerResId, String tag, Class<? extends Fragment> fragmentClass) {
        // Same as the full overload with no arguments bundle, so the fragment's existing arguments
        // are left unchanged.
        return showFragment(fragmentContainerResId, tag, fragmentClass, null);
    }

    public Fragment showFragment(int fragmentContainerResId, String tag, Class<? extends Fragment> fragmentClass, Bundle args) {
        // Recorded before the transaction, so onSaveInstanceState saves the tag that was last
        // requested.
        this.selectedTab = tag;
        // A fragment already known to the manager under this tag is reused; otherwise a new one is
        // created through its no-arg constructor.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        boolean newly = false;
        if (fragment == null) {
            newly = true;
            try {
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (args != null) {
            // An existing arguments bundle is emptied and refilled rather than replaced, so old
            // {a=1} with args {b=2} ends as {b=2}.
            if (fragment.getArguments() == null) {
                fragment.setArguments(args);
            } else {
                fragment.getArguments().clear();
                fragment.getArguments().putAll(args);
            }
        }
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Returning to an existing default tab slides the current tab out to the right, a newly
        // created default tab gets no animation, and every other tab slides in from the right.
        if (tag.equals(getDefaultTab())) {
            if (!newly) {
                ft.setCustomAnimations(AnimRes.dx_slide_hold, AnimRes.dx_slide_right_out);
            }
        } else {
            ft.setCustomAnimations(AnimRes.dx_slide_right_in, AnimRes.dx_slide_hold);
        }
        ft.replace(fragmentContainerResId, fragment, tag);
        // Every switch is pushed onto the back stack, so back presses can undo switches one at a
        // time through onBackStack.
        ft.addToBackStack(null);
        // commit must run before the activity saves its state; committing after
        // onSaveInstanceState throws IllegalStateException.
        ft.commit();
        return fragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate when the activity is recreated.
        outState.putString(SAVE_SELECTED_TAB, this.selectedTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The entry is removed only while it still points to this instance, so a newer instance's
        // registration survives.
        if (getSingleActivity() == this) {
            synchronized (instances) {
                instances.remove(this.activityName);
            }
        }
    }

    @Override
    public void finish() {
        // Only the default tab's fragment is notified, and only if it is a LifecycleFragment,
        // before the activity finishes.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(getDefaultTab());
        if (fragment != null && (fragment instanceof LifecycleFragment)) {
            ((LifecycleFragment) fragment).onActivityFinish();
        }
        super.finish();
        if (this.hasAnimation) {
            // Plays only if the start used startActivityWithAnim or
            // startActivityForResultWithAnim, reversing the entry slide.
            overridePendingTransition(AnimRes.dx_slide_hold, AnimRes.dx_slide_right_out);
        }
    }

    public void startActivityWithAnim(Intent intent) {
        intent.putExtra(EXTRA_HAS_ANIM, true);
        startActivity(intent);
        overridePendingTransition(AnimRes.dx_slide_right_in, AnimRes.dx_slide_hold);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        intent.putExtra(EXTRA_HAS_ANIM, true);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(AnimRes.dx_slide_right_in, AnimRes.dx_slide_hold);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so popping the back stack and finishing happen only
        // as onBackStack decides.
        onBackStack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            StatService.onResume(this);
        } catch (Exception e) {
        }
        // Casting requires a BaseApplication; this activity becomes the current one on every
        // resume.
        if (((BaseApplication) getApplication()).currentActivity != this) {
            ((BaseApplication) getApplication()).currentActivity = this;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            StatService.onPause(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        // The next activity resumes before this stop, so the field is cleared only when it still
        // points here.
        if (((BaseApplication) getApplication()).currentActivity == this) {
            ((BaseApplication) getApplication()).currentActivity = null;
        }
        super.onStop();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Binds after inflation, so ButterKnife finds the new views.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }
}
