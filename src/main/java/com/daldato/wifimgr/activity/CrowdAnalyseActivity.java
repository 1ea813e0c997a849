/*
 * Shows crowd statistics for one business as two bar charts (age, industry) and two pie charts
 * (gender, education). onCreate binds the views, sets the titles and refresh listener, then calls
 * loadData. loadData shows the loading view and queues a CrowdAnalyseTask with the intent's
 * "BUSINESS_ID". The result comes back through handleMessage: what 0 carries a list of CrowdItem
 * that fillCharts spreads over the charts by key, and what 1 reports a network error.
 * buildPieItems reduces each pie's data to at most three slices before colouring them.
 */
package com.daldato.wifimgr.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.wifient.R;
import com.daldato.optimizer.ui.DxTitleBar;
import com.daldato.wifimgr.model.CrowdItem;
import com.daldato.wifimgr.model.DataItem;
import com.daldato.wifimgr.widget.BarLayout;
import com.daldato.wifimgr.widget.LoadingView;
import com.daldato.wifimgr.widget.PieLayout;

import ellanix.BackStackListener;
import ellanix.CrowdAnalyseRefreshListener;
import ellanix.CrowdAnalyseTask;
import ellanix.MessageReceiver;
import ellanix.OwnerTaskQueue;
import ellanix.PieChartItem;
import ellanix.TitleBarHelper;
import ellanix.WeakMessageHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrowdAnalyseActivity extends FragmentActivity implements MessageReceiver, BackStackListener {
    /**
     * Static entry that lets code outside the class reload the data through the private loadData.
     */
    public static void refresh(CrowdAnalyseActivity activity) {
        activity.loadData();
    }

    @Bind(R.id.pie_layout_gender)
    PieLayout genderPie;
    @Bind(R.id.pie_layout_academic)
    PieLayout academicPie;
    @Bind(R.id.bar_layout_age)
    BarLayout ageBar;
    @Bind(R.id.bar_layout_industry)
    BarLayout industryBar;
    @Bind(R.id.loadingView)
    LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crow_layout);
        // Fills the @Bind fields. It must follow setContentView and precede every use of those
        // fields below.
        ButterKnife.bind(this);

        DxTitleBar bar = TitleBarHelper.getTitleBar(this, R.id.titlebar);
        bar.setTitle("人群分析");
        bar.setBackListener(this);

        ageBar.setTitle("年龄分布");
        industryBar.setTitle("行业分布");
        genderPie.setTitle("性别比例");
        academicPie.setTitle("学历分布");

        loadingView.setOnRefreshListener(new CrowdAnalyseRefreshListener(this));

        loadData();

        List<DataItem> testData = new ArrayList<>();
        DataItem item = new DataItem();
        item.item = "性别比例1性别比例1";
        item.rate = 23.0f;
        testData.add(item);
        item = new DataItem();
        item.item = "性别比例2性别比例1";
        item.rate = 23.0f;
        testData.add(item);
        item = new DataItem();
        item.item = "性别比例3性别比例1";
        item.rate = 23.0f;
        testData.add(item);
        item = new DataItem();
        item.item = "性别比例3性别比例1";
        item.rate = 23.0f;
        testData.add(item);
        item = new DataItem();
        item.item = "性别比例1性别比例1";
        item.rate = 23.0f;
        testData.add(item);
        item = new DataItem();
        item.item = "性别比例2性别比例1";
        item.rate = 23.0f;
        testData.add(item);
        item = new DataItem();
        item.item = "性别比例3性别比例1";
        item.rate = 23.0f;
        testData.add(item);
        item = new DataItem();
        item.item = "性别比例3性别比例1";
        item.rate = 23.0f;
        testData.add(item);

        List<DataItem> testBarData = new ArrayList<>(testData);
        DataItem item2 = new DataItem();
        item2.item = "性别比例22";
        item2.rate = 23.0f;
        testBarData.add(item2);
        item2 = new DataItem();
        item2.item = "性别比例33";
        item2.rate = 23.0f;
        testBarData.add(item2);
    }

    private void loadData() {
        loadingView.showLoading();

        // Results reach handleMessage through the handler wrapping this activity. The activity is
        // also passed to the queue together with the task.
        OwnerTaskQueue.getInstance().execute(new CrowdAnalyseTask(new WeakMessageHandler(this), getIntent().getStringExtra("BUSINESS_ID")), this);
    }

    @Override
    public void onBackStack() {
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 0 is success with data and code 1 is a failure. Any other code is ignored.
        switch (msg.what) {
            case 0:
                loadingView.hide();

                // Unchecked cast: the sender must put a List of CrowdItem in obj, or fillCharts
                // fails when it reads the items.
                List<CrowdItem> result = (List<CrowdItem>) msg.obj;
                fillCharts(result);
                break;
            case 1:
                // The error is shown only while the loading view is not GONE.
                if (View.GONE != loadingView.getVisibility()) {
                    loadingView.showNetError();
                }
                break;
        }
    }

    /**
     * Indexes the result by key and feeds each chart whose key is present. Charts whose key is
     * missing keep their previous content.
     */
    void fillCharts(List<CrowdItem> result) {
        Map<String, List<DataItem>> data = new HashMap<>();
        for (CrowdItem item : result) {
            // If two items share a key, the later one replaces the earlier one.
            data.put(item.key, item.value);
        }

        if (data.containsKey("年龄")) {
            List<DataItem> items = data.get("年龄");
            ageBar.setChartData(items, R.color.bar_age, R.color.bar_age_shadow);
        }

        if (data.containsKey("行业")) {
            List<DataItem> items = data.get("行业");
            industryBar.setChartData(items, R.color.bar_industry, R.color.bar_industry_shadow);
        }

        if (data.containsKey("性别")) {
            List<DataItem> items = data.get("性别");
            genderPie.setData(buildPieItems(items));
        }

        if (data.containsKey("学历")) {
            List<DataItem> items = data.get("学历");
            academicPie.setData(buildPieItems(items));
        }
    }

    /**
     * Turns chart items into pie slices. The incoming list is modified: when it has more than two
     * items, the two picked as largest are removed from it. Returns null for a null or empty list.
     */
    List<PieChartItem> buildPieItems(List<DataItem> data) {
        List<DataItem> realData = null;
        if (data != null && data.size() > 2) {
            // Keep the two largest items and merge the rest into "other", placed between them
            realData = new ArrayList<>();

            // Largest is decided by DataItem's own ordering. If that ordering picks A and then B
            // from [A, B, C, D], the result is [A, other, B] with other's rate equal to C.rate +
            // D.rate.
            DataItem firstItem = Collections.max(data);
            // Removing the first pick before the second max ensures the second pick is a different
            // element, even when two items compare equal.
            data.remove(firstItem);
            realData.add(firstItem);

            DataItem secondItem = Collections.max(data);
            data.remove(secondItem);
            realData.add(secondItem);

            DataItem otherItem = new DataItem();
            otherItem.rate = 0.0f;
            otherItem.item = "其他";
            for (int i = 0; i < data.size(); i++) {
                otherItem.rate += data.get(i).rate;
            }
            realData.add(1, otherItem);
        } else {
            // Null, empty and one- or two-item lists are used as they are, without an "other"
            // slice.
            realData = data;
        }

        List<PieChartItem> result = null;
        if (realData != null && realData.size() > 0) {
            result = new ArrayList<>();
            for (int i = 0; i < realData.size(); i++) {
                DataItem item = realData.get(i);
                int color = R.color.chart_blue;
                // realData has exactly three items only after the merge above, so index 1 (the
                // "other" slice) is yellow. Otherwise there are one or two slices, coloured blue
                // and then red.
                if (realData.size() == 3) {
                    switch (i) {
                        case 0:
                            color = R.color.chart_blue;
                            break;
                        case 1:
                            color = R.color.common_yellow;
                            break;
                        case 2:
                            color = R.color.chart_red;
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            color = R.color.chart_blue;
                            break;
                        case 1:
                            color = R.color.chart_red;
                            break;
                    }
                }
                result.add(new PieChartItem(item.item, item.rate, color));
            }
        }
        // Null when there was nothing to show. Callers pass this straight to the pie layouts.
        return result;
    }
}
