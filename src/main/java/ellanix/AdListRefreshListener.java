/*
 * Passes the loading view's refresh callback on to AdListActivity.refreshAds for the activity
 * given at construction.
 */
package ellanix;

import com.daldato.wifimgr.activity.AdListActivity;

/**
 * The loading view's refresh button reloads the ads.
 */
public class AdListRefreshListener implements OnRefreshListener {
    final AdListActivity activity;

    public AdListRefreshListener(AdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        AdListActivity.refreshAds(activity);
    }
}
