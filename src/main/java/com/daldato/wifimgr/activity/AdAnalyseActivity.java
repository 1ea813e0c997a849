/*
 * Reuses the WifiAnalyseActivity chart screen for ad statistics. The overrides supply the layout,
 * the title, the two count labels and a chart key. createRequest builds an AdStatisTask that
 * carries the shared handler, the requested type and the business id read back from the launching
 * intent.
 */
package com.daldato.wifimgr.activity;

import android.content.Context;
import android.content.Intent;

import com.baidu.wifient.R;

import ellanix.AdStatisTask;
import ellanix.SingleActivity;
import ellanix.TabbedActivity;

public class AdAnalyseActivity extends WifiAnalyseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.line_chart_view;
    }

    @Override
    protected String getTitleText() {
        return "广告数据";
    }

    @Override
    protected String getOnceCountLabel() {
        return "曝光量";
    }

    @Override
    protected String getThreeCountLabel() {
        return "点击量";
    }

    @Override
    protected String getChartKey(boolean today) {
        // The TODAY flag chooses the key, so the two views of the chart are kept under different
        // keys.
        return today ? "ad_s" : "ad_c";
    }

    @Override
    public Runnable createRequest(int type) {
        return new AdStatisTask(handler, type,
                getIntent().getStringExtra("BUSINESS_ID"));
    }

    /**
     * Puts the three extras on the intent. BUSINESS_ID is later read by createRequest, so a null
     * businessId reaches AdStatisTask as null. Activities of the app's base types start with their
     * animation, and any other Context uses a plain startActivity.
     */
    public static void start(Context context, boolean today, boolean connect, String businessId) {
        Intent intent = new Intent(context, AdAnalyseActivity.class);
        intent.putExtra("TODAY", today);
        intent.putExtra("CONN1", connect);
        intent.putExtra("BUSINESS_ID", businessId);
        if (context instanceof TabbedActivity) {
            ((TabbedActivity)context).startActivityWithAnim(intent);
        } else
        if (context instanceof SingleActivity) {
            ((SingleActivity)context).startActivityWithAnim(intent);
        } else {
            context.startActivity(intent);
        }
    }
}
