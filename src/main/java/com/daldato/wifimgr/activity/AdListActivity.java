/*
 * Shows the user's ads in a seven-tab pager where every tab is an AdListFragment, with an add
 * button in the title bar. onCreate chooses the first tab from an explicit POSITION extra, from a
 * status code mapped by mapStatus, or from the saved tab position. Each onResume shows the loading
 * view and runs AdListLoadTask on TaskExecutor. When the load event arrives, the shared public
 * adList decides between the content and the empty layout. onDestroy saves the current tab so that
 * a later launch without an intent can restore it.
 */
package com.daldato.wifimgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.baidu.wifient.R;
import com.baidu.wifient.util.ActivityUtilsKt;
import com.daldato.wifimgr.model.AdModel;
import com.daldato.wifimgr.widget.LoadingView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import ellanix.AdListAddClickListener;
import ellanix.AdListFragment;
import ellanix.AdListLoadTask;
import ellanix.AdListLoadedEvent;
import ellanix.AdListRefreshListener;
import ellanix.AdPageChangeListener;
import ellanix.BackStackListener;
import ellanix.Flags;
import ellanix.SingleActivity;
import ellanix.TabbedActivity;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;
import ellanix.WifiConfigPrefs;
import ellanix.WifiStatCollector;

import java.util.List;

public class AdListActivity extends TabbedActivity
        implements View.OnClickListener, BackStackListener {

    private static final boolean debug = Flags.debugMode;

    /**
     * The array order fixes the tab indices 0 to 6 that POSITION, mapStatus and the saved position
     * all refer to, so reordering the titles changes the tab each of them opens.
     */
    private static final String[] TAB_TITLES = new String[]{
            "全部",
            "待投放",
            "投放中",
            "暂停中",
            "未审核",
            "审核未通过",
            "投放结束"
    };

    private ImageButton titleButton;
    /**
     * This list is public and is read in onEventMainThread. It must be filled before the load
     * event is delivered, or the empty layout is shown.
     */
    public List<AdModel> adList;
    public LoadingView loadingView;

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtilsKt.addWaterMark(this);

        Intent intent = getIntent();
        // A value of -1 means that no tab is chosen and the pager stays on its first page.
        int tabPos = -1;
        if (intent != null) {
            // POSITION takes precedence. The status path runs only when POSITION is absent.
            if(intent.hasExtra("POSITION")) {
                tabPos = intent.getIntExtra("POSITION", -1);
            } else if (intent.hasExtra("status")) {
                try {
                    boolean start = false;
                    if (intent.hasExtra("start")) {
                        // The start and end extras count as true only when they are the string
                        // "true" in any letter case with surrounding spaces ignored. Any other
                        // value counts as false.
                        String s = intent.getStringExtra("start").trim().toLowerCase();
                        start = "true".equals(s);
                    }
                    boolean end = false;
                    if (intent.hasExtra("end")) {
                        String s = intent.getStringExtra("end").trim().toLowerCase();
                        end = "true".equals(s);
                    }
                    // A status that is not numeric throws before tabPos is reassigned. The catch
                    // then leaves tabPos at -1, so the first tab is shown.
                    tabPos = Integer.parseInt(intent.getStringExtra("status"));
                    tabPos = mapStatus(tabPos, start, end);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The saved tab is used only when there is no intent at all.
            tabPos = WifiConfigPrefs.getAdTabPos(this);
        }

        titleButton = TitleBarHelper.setupTitleBar(this, R.id.titlebar, "广告", this);
        titleButton.setImageResource(R.drawable.ic_add);
        titleButton.setVisibility(View.VISIBLE);
        titleButton.setTag(false);
        titleButton.setOnClickListener(this);

        FragmentPagerItems items = new FragmentPagerItems(this);
        for (String title : TAB_TITLES) {
            items.add(FragmentPagerItem.of(title, AdListFragment.class));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        SmartTabLayout tabLayout = findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(new AdPageChangeListener(this, adapter));
        // setCurrentItem is skipped for -1, so the adapter's default first page stays selected.
        if (tabPos >= 0) {
            viewPager.setCurrentItem(tabPos, true);
        }

        loadingView = findViewById(R.id.loading);
        loadingView.setOnRefreshListener(new AdListRefreshListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_list;
    }

    @Override
    protected String getDefaultTab() {
        return "DefaultFragment";
    }

    @Override
    public void onClick(View v) {
        // Only a view with the settings id reacts to a click. It opens EditAdActivity with a null
        // argument and records the "a_n" event.
        switch (v.getId()) {
            case R.id.settings:
                EditAdActivity.start(this, null);
                WifiStatCollector.getInstance(this).countEvent("a_n");
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackStack() {
        finish();
    }

    /**
     * Swaps the content for the empty layout and makes the empty layout clickable. hideEmpty
     * reverses both steps and removes the listener, so a hidden empty layout no longer takes
     * clicks.
     */
    public void showEmpty() {
        findViewById(R.id.content).setVisibility(View.GONE);
        findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.empty_layout).setOnClickListener(new AdListAddClickListener(this));
    }

    public void hideEmpty() {
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        findViewById(R.id.empty_layout).setVisibility(View.GONE);
        findViewById(R.id.empty_layout).setOnClickListener(null);
    }


    @Override
    protected void onDestroy() {
        // The current tab is saved before teardown. onCreate reads it back only on the path with
        // no intent.
        WifiConfigPrefs.setAdTabPos(this, viewPager.getCurrentItem());
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, including a return from EditAdActivity, so edits show
        // up without a manual refresh.
        loadAds();
    }

    private void loadAds() {
        loadingView.showLoading();
        // The loading state is shown first because the task runs off the calling thread. The
        // result comes back through the load event.
        TaskExecutor.getInstance().execute(new AdListLoadTask(this));
    }

    /**
     * A static entry point that lets other classes trigger the private loadAds.
     */
    public static void refreshAds(AdListActivity activity) {
        activity.loadAds();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(AdListLoadedEvent event) {
        // A null or empty adList both lead to showEmpty.
        if (adList != null && adList.size() > 0) {
            hideEmpty();
        } else {
            showEmpty();
        }
    }

    // Maps an ad status code passed in the intent to the tab index to show.
    private int mapStatus(int adStatus, boolean start, boolean end) {
        // For example, status "6" with start "true" and end absent gives tab 2. Status 1 or 10
        // gives tab 4, 8 gives tab 3, 3 gives tab 5, and any other code gives tab 0.
        switch (adStatus) {
            case 1:
            case 10:
                return 4;
            case 6:
                // Status 6 checks start before end, so start=false gives tab 1 even when end is
                // true.
                if (start == false) {
                    return 1;
                } else if (end == true) {
                    return 6;
                } else {
                    return 2;
                }
            case 8:
                return 3;
            case 3:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Passing -1 leaves out POSITION. The intent is still non-null and has no status, so tabPos
     * stays -1 and the first tab opens instead of the saved one.
     */
    public static void launchDefault(Context context) {
        launch(context, -1);
    }

    public static void launch(Context context, int tab) {
        Intent intent = new Intent(context, AdListActivity.class);
        if (tab >= 0) {
            intent.putExtra("POSITION", tab);
        }
        if (context instanceof TabbedActivity) {
            ((TabbedActivity)context).startActivityWithAnim(intent);
        } else if (context instanceof SingleActivity) {
            ((SingleActivity)context).startActivityWithAnim(intent);
        } else {
            context.startActivity(intent);
        }
    }
}
