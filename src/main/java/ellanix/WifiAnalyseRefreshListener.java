package ellanix;

import com.daldato.wifimgr.activity.WifiAnalyseActivity;

/**
 * Pull-to-refresh hook; passes the refreshing flag fixed at construction to loadData.
 */
public class WifiAnalyseRefreshListener implements OnRefreshListener {
    final WifiAnalyseActivity activity;
    final boolean refreshing;

    public WifiAnalyseRefreshListener(WifiAnalyseActivity activity, boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void onRefresh() {
        WifiAnalyseActivity.loadData(activity, refreshing);
    }
}
