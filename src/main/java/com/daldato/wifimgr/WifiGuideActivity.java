/*
 * Shows a three-page guide of full-screen images in a ViewPager and then leaves for the home or
 * demo screen. Both exits save the guide version, start the next activity with an animation and
 * finish. The user can leave by tapping the last image, by the apply or demo buttons, or by
 * swiping past the last page. The buttons show only while the last page is selected. The static
 * openHome and openDemo methods expose the private navigation methods to outside callers.
 */
package com.daldato.wifimgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.baidu.wifient.R;
import com.baidu.wifient.ui.DemoHomeActivity;
import com.baidu.wifient.ui.HomeActivity;

import ellanix.BaseActivity;
import ellanix.WifiGuideImageClickListener;
import ellanix.WifiGuideApplyClickListener;
import ellanix.WifiGuideDemoClickListener;
import ellanix.AdPagerAdapter;
import ellanix.SessionManager;
import ellanix.WifiConfigPrefs;
import ellanix.WifiStatCollector;

import java.util.ArrayList;
import java.util.List;

public class WifiGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Sets the number and order of pages; the last entry is the page that gets the click listener
     * and the buttons.
     */
    private int[] guideImages = {R.drawable.guide1, R.drawable.guide2, R.drawable.guide3};

    private ViewPager pager;
    private AdPagerAdapter adapter;

    private List<View> pageViews;

    /**
     * Cleared when a drag starts and set on settling or idle. goToHome therefore fires only when
     * idle follows a drag with no settling in between while the last page is current, which is a
     * swipe past the end.
     */
    private boolean reachedLastPage;

    private int fromSource;

    public static void openHome(WifiGuideActivity activity) {
        activity.goToHome();
    }

    public static void openDemo(WifiGuideActivity activity) {
        activity.goToDemo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is missing; if there is no intent, the field keeps its
            // default of 0.
            fromSource = intent.getIntExtra("extra.from", -1);
        }

        setContentView(R.layout.wifi_guide_layout);
        pageViews = new ArrayList<View>();

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageViews.add(imageView);

            // Only the last image gets a click listener; tapping earlier pages does nothing.
            if (i == guideImages.length - 1) {
                imageView.setOnClickListener(new WifiGuideImageClickListener(this));
            }
        }

        pager = findViewById(R.id.viewpager);
        adapter = new AdPagerAdapter(pageViews);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);

        findViewById(R.id.apply_btn).setOnClickListener(new WifiGuideApplyClickListener(this));
        findViewById(R.id.demo_btn).setOnClickListener(new WifiGuideDemoClickListener(this));

    }

    @Override
    public void onPageScrollStateChanged(int status) {
        switch (status) {
            case ViewPager.SCROLL_STATE_IDLE:
                // 手势滑动时，滑过最后一页会跳转到首页（向左滑）
                if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1
                        && !reachedLastPage) {
                    // Arriving on the last page from page two goes drag, then settle, then idle.
                    // Settling sets the flag, so this branch is skipped on arrival.
                    goToHome();
                }
                reachedLastPage = true;
                break;

            case ViewPager.SCROLL_STATE_DRAGGING:
                reachedLastPage = false;
                break;

            case ViewPager.SCROLL_STATE_SETTLING:
                reachedLastPage = true;
                break;
        }
    }

    private void goToHome() {
        // The guide version is saved on both exit paths before the next screen starts.
        WifiConfigPrefs.saveWifiGuideVersion(getApplication());
        startActivityWithAnim(new Intent(this, HomeActivity.class));
        finish();
    }

    private void goToDemo() {
        WifiConfigPrefs.saveWifiGuideVersion(getApplication());
        // Test mode is turned on in the session before the demo screen is launched.
        SessionManager.getInstance(this).setTestMode(true);
        Intent intent = new Intent(this, DemoHomeActivity.class);
        intent.putExtra("extra.from", 13);
        startActivityWithAnim(intent);
        // Counts one "m_dm" event for each entry into the demo.
        WifiStatCollector.getInstance(this).countEvent("m_dm");
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images, only position 2 shows the buttons. The first page is not reported
        // through this callback, so the buttons keep their layout visibility until the first page
        // change.
        if (position == pager.getAdapter().getCount() - 1) {
            findViewById(R.id.apply_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.demo_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.apply_btn).setVisibility(View.GONE);
            findViewById(R.id.demo_btn).setVisibility(View.GONE);
        }
    }
}
