/*
 * Handles tab switches in the ad list's ViewPager by asking the selected page's fragment to reload
 * from the ads the activity already holds. The scroll callbacks are left empty.
 */
package ellanix;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.daldato.wifimgr.activity.AdListActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

/**
 * Fills the selected tab's list from the ads already loaded; pages not created yet fill
 * themselves on resume.
 */
public class AdPageChangeListener implements ViewPager.OnPageChangeListener {
    final AdListActivity activity;
    final FragmentPagerItemAdapter adapter;

    public AdPageChangeListener(AdListActivity activity, FragmentPagerItemAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        Fragment page = adapter.getPage(position);
        // getPage gives null for a page that has not been created, and instanceof is false for
        // null, so such a page is skipped here.
        if (page instanceof AdListFragment) {
            ((AdListFragment) page).loadAds();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
