package ellanix;

import com.daldato.wifimgr.activity.CrowdAnalyseActivity;

/**
 * Pull-to-refresh listener that delegates to the static CrowdAnalyseActivity.refresh for the
 * activity it holds.
 */
public class CrowdAnalyseRefreshListener implements OnRefreshListener {
    final CrowdAnalyseActivity activity;

    public CrowdAnalyseRefreshListener(CrowdAnalyseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        CrowdAnalyseActivity.refresh(activity);
    }
}
