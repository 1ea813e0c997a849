/*
 * Base activity that normally keeps one live instance per concrete class. onCreate finishes the
 * instance already registered under the same class name unless the launching intent set
 * EXTRA_MULTIPLE, then records itself in a static map of weak references. Each instance is
 * registered with EventBus from onCreate to onDestroy, reports resume and pause to StatService,
 * and marks itself as BaseApplication's current activity while visible. It also binds ButterKnife
 * views whenever content is set, keeps at most one waiting dialog, and plays slide transitions on
 * start, and on finish when EXTRA_HAS_ANIM was set.
 */
package ellanix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SingleActivity extends Activity {
    private static final boolean DEBUG = true;

    public static final String EXTRA_HAS_ANIM = "extra.has_anim";

    public static final String EXTRA_MULTIPLE = "extra.multiple";

    private static final String TAG = "SingleActivity";

    // Values are weak references, so a registered activity can be collected without being removed,
    // and a lookup then returns null.
    private static WeakHashMap<String, WeakReference<SingleActivity>> sInstanceList;

    private String mActivityName;

    private boolean mHasAnimation;

    protected Dialog mWaitingDlg;

    static {
        sInstanceList = new WeakHashMap();
    }

    public SingleActivity() {
        this.mWaitingDlg = null;
        this.mHasAnimation = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "==== onCreate" + getSingleActivity() + this.mActivityName);
        }
        super.onCreate(savedInstanceState);
        // Finish the earlier instance of this activity unless multiple instances were requested
        SingleActivity inst = getSingleActivity();
        // The getSingleActivity call above also fills mActivityName on first use, so the map key
        // used by the put below is already set.
        if (inst != null) {
            boolean multiple = false;
            try {
                // Any exception while reading the extra is ignored and the default false is kept.
                multiple = getIntent().getBooleanExtra(EXTRA_MULTIPLE, false);
            } catch (Exception e) {
            }
            if (!multiple) {
                // The old instance's onDestroy removes its map entry only while the entry still
                // points to it, so the registration below survives that later destroy.
                inst.finish();
            }
        }
        synchronized (sInstanceList) {
            // Replaces any earlier entry even when EXTRA_MULTIPLE was set, so the newest instance
            // is the one later lookups return.
            sInstanceList.put(this.mActivityName, new WeakReference(this));
        }
        try {
            this.mHasAnimation = getIntent().getBooleanExtra(EXTRA_HAS_ANIM, false);
        } catch (Exception e) {
        }
        // The empty onEvent(ActivityEvent) gives every subclass a subscriber method for this
        // registration under EventBus's onEvent naming.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Binding runs after super.setContentView, so the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    public void onEvent(ActivityEvent ev) {
    }

    // Returns the instance registered under this class's name, which may be this activity, an
    // older one, or null if none was registered or it was collected.
    protected SingleActivity getSingleActivity() {
        if (this.mActivityName == null) {
            this.mActivityName = getClass().getName();
        }
        WeakReference<SingleActivity> ref = sInstanceList.get(this.mActivityName);
        return ref != null ? ref.get() : null;
    }

    // Unlike getSingleActivity, this looks up any class name given and never sets mActivityName.
    protected SingleActivity getSingleActivityForName(String activityName) {
        WeakReference<SingleActivity> ref = sInstanceList.get(activityName);
        return ref != null ? ref.get() : null;
    }

    @Override
    protected void onDestroy() {
        if (DEBUG) {
            Log.d(TAG, "==== onDestroy" + getSingleActivity());
        }
        // Owner tasks are cancelled and the EventBus registration is dropped before the platform
        // destroy runs.
        cancelTask();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // A newer instance may already have replaced the entry, and in that case the entry is left
        // in place.
        if (getSingleActivity() == this) {
            synchronized (sInstanceList) {
                sInstanceList.remove(this.mActivityName);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (this.mHasAnimation) {
            // mHasAnimation is true only when this activity was started through one of the
            // WithAnim methods, so the exit slide mirrors the entry slide.
            overridePendingTransition(AnimRes.dx_slide_hold, AnimRes.dx_slide_right_out);
        }
    }

    public void startActivityMultiple(Intent intent) {
        // The flag keeps the started activity from finishing its existing instance, and the start
        // is also animated.
        intent.putExtra(EXTRA_MULTIPLE, true);
        startActivityWithAnim(intent);
    }

    public void startActivityWithAnim(Intent intent) {
        intent.putExtra(EXTRA_HAS_ANIM, true);
        startActivity(intent);
        // Must follow startActivity directly for the entry transition to apply to that start.
        overridePendingTransition(AnimRes.dx_slide_right_in, AnimRes.dx_slide_hold);
    }

    public void startActivityForResultWithAnim(Intent intent, int requestCode) {
        intent.putExtra(EXTRA_HAS_ANIM, true);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(AnimRes.dx_slide_right_in, AnimRes.dx_slide_hold);
    }

    public Dialog showWaitingProgress(int resId) {
        return showWaitingProgress(getString(resId));
    }

    public Dialog showWaitingProgress() {
        // Uses the CommonRes.common_waiting string as the default hint.
        return showWaitingProgress(CommonRes.common_waiting);
    }

    public Dialog showWaitingProgress(String hint) {
        // An earlier dialog still shown is closed, so only the latest one is kept and
        // dismissWaitingProgress closes that one.
        dismissWaitingProgress();
        Dialog dlg = new WaitingDialog(this, hint);
        dlg.show();
        this.mWaitingDlg = dlg;
        return this.mWaitingDlg;
    }

    // Does nothing when no dialog is held, and clearing the field makes a repeated call a no-op.
    public void dismissWaitingProgress() {
        if (this.mWaitingDlg != null) {
            this.mWaitingDlg.dismiss();
            this.mWaitingDlg = null;
        }
    }

    protected void cancelTask() {
        OwnerTaskQueue.getInstance().cancel(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Analytics errors are swallowed so they cannot break the lifecycle callback.
            StatService.onResume(this);
        } catch (Exception e) {
        }
        // The cast requires the application to be a BaseApplication; anything else throws
        // ClassCastException.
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
        // Cleared only if still this activity: the next activity's onResume runs before this
        // onStop, so an unconditional clear would wipe the new one.
        if (((BaseApplication) getApplication()).currentActivity == this) {
            ((BaseApplication) getApplication()).currentActivity = null;
        }
        super.onStop();
    }
}
