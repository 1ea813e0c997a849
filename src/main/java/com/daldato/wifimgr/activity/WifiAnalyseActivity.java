/*
 * Shows Wi-Fi connection statistics for one business as a line chart plus a per-day list, with
 * tabs for two fixed ranges and a third that opens a calendar. Each load builds a WifiStatisTask
 * that carries the handler and is queued in OwnerTaskQueue with this activity as owner. Results
 * come back through handleMessage as what 0 with a list or what 1 on failure, and updateChart then
 * redraws chart and list from statisItems. The radio group switches the chart between the
 * once-count and three-count series without reloading. Title, labels, layout, request and event
 * key sit in protected methods that subclasses can replace.
 */
package com.daldato.wifimgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.wifient.R;
import com.daldato.optimizer.ui.DxTitleBar;
import com.daldato.wifimgr.model.WifiStatisItem;
import com.daldato.wifimgr.widget.LineChartLayout;
import com.daldato.wifimgr.widget.LoadingView;

import android.support.v4.app.FragmentTransaction;
import ellanix.WeakMessageHandler;
import ellanix.MessageReceiver;
import ellanix.SingleActivity;
import ellanix.TabbedActivity;
import ellanix.OwnerTaskQueue;
import ellanix.AppHelper;
import ellanix.TitleBarHelper;
import ellanix.WifiAnalyseRefreshListener;
import ellanix.WifiStatisAdapter;
import ellanix.DateRangeListener;
import ellanix.WifiStatCollector;
import ellanix.WifiStatisTask;
import ellanix.CalendarFragment;
import ellanix.BackStackListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WifiAnalyseActivity extends FragmentActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, MessageReceiver, BackStackListener {

    @Bind(R.id.listview)
    ListView listView;

    @Bind(R.id.first)
    public TextView firstTab;

    @Bind(R.id.second)
    public TextView secondTab;

    @Bind(R.id.third)
    public TextView thirdTab;

    @Bind(R.id.rg_conn_times)
    RadioGroup connTimesLayout;

    @Bind(R.id.mask_view)
    public View maskView;

    @Bind(R.id.rb_single)
    RadioButton rb_single;

    @Bind(R.id.rb_threee)
    RadioButton rb_threee;

    @Bind(R.id.scroll_layout)
    ScrollView scrollView;

    @Bind(R.id.line_chart_layout)
    LineChartLayout chartLayout;

    @Bind(R.id.loadingView)
    LoadingView loadingView;

    protected WeakMessageHandler handler;
    /**
     * Set in updateChart to the first selected tab in first, second, third order, or null if none
     * is selected.
     */
    public View currentTab;
    private WifiStatisAdapter adapter;
    private CalendarFragment calendarFragment;

    /**
     * Last list delivered by a task; null before the first success and after a failed reload.
     */
    private List<WifiStatisItem> statisItems;
    /**
     * When set, createCalendarFragment preselects this range; within this class only the static
     * setter writes it.
     */
    private Pair<Date, Date> dateRange;

    // 供外部类访问私有成员
    public static Pair setDateRange(WifiAnalyseActivity activity, Pair dateRange) {
        activity.dateRange = dateRange;
        return dateRange;
    }

    public static CalendarFragment getCalendarFragment(WifiAnalyseActivity activity) {
        return activity.calendarFragment;
    }

    public static CalendarFragment setCalendarFragment(WifiAnalyseActivity activity, CalendarFragment fragment) {
        activity.calendarFragment = fragment;
        return fragment;
    }

    public static void loadData(WifiAnalyseActivity activity, boolean today) {
        activity.loadData(today);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults used when there is no intent: load the first tab and chart single connections.
        boolean today = false;
        boolean conn1 = true;
        if (getIntent() != null) {
            today = getIntent().getBooleanExtra("TODAY", false);
            conn1 = getIntent().getBooleanExtra("CONN1", true);
        }

        // The handler must exist before loadData at the end of onCreate, because createRequest
        // hands it to every task.
        handler = new WeakMessageHandler(this);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);

        DxTitleBar titleBar = TitleBarHelper.getTitleBar(this, R.id.titlebar);
        titleBar.setTitle(getTitleText());

        rb_single.setText(getOnceCountLabel());
        rb_threee.setText(getThreeCountLabel());

        titleBar.setOnBackListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        currentTab = firstTab;

        // The initial radio check is made before the listener is attached, so it does not call
        // updateChart before any data has arrived.
        connTimesLayout.check(conn1 ? R.id.rb_single : R.id.rb_threee);
        connTimesLayout.setOnCheckedChangeListener(this);

        // The list header reuses the once_count and three_count ids as column titles, taking the
        // same labels as the radio buttons.
        View headerView = View.inflate(this, R.layout.header_wifi_analyse, null);
        ((TextView) headerView.findViewById(R.id.once_count)).setText(getOnceCountLabel());
        ((TextView) headerView.findViewById(R.id.three_count)).setText(getThreeCountLabel());
        listView.addHeaderView(headerView);

        adapter = new WifiStatisAdapter(this);
        listView.setAdapter(adapter);

        // Retrying from the loading view repeats the load with the same today flag as the first
        // one.
        loadingView.setOnRefreshListener(new WifiAnalyseRefreshListener(this, today));
        loadData(today);
    }

    /**
     * 载入数据
     *
     * @param today 是否显示当前日期
     */
    private void loadData(boolean today) {
        loadingView.showLoading();
        //如果是当前日期, 直接查询当日数据
        if (today) {
            // With today set, the third tab is marked and a type 2 request asks for a single day:
            // start and end are both today's date as an eight-digit year, month, day string.
            thirdTab.setSelected(true);
            String date = new SimpleDateFormat("yyyyMMdd").format(new Date(System
                    .currentTimeMillis()));
            // The cast holds only while createRequest returns a WifiStatisTask; an override
            // returning another Runnable would fail here.
            WifiStatisTask task = (WifiStatisTask) createRequest(2);
            task.startDate = date;
            task.endDate = date;
            OwnerTaskQueue.getInstance().request(task, this);
        } else {
            firstTab.setSelected(true);
            // Otherwise the first tab's type 0 request loads with no explicit dates.
            OwnerTaskQueue.getInstance().request(createRequest(0), this);
        }
    }

    protected int getLayoutResId() {
        return R.layout.line_chart_view;
    }

    /**
     * 标题文字
     *
     * @return 标题文字
     */
    protected String getTitleText() {
        return "wifi数据";
    }

    protected String getOnceCountLabel() {
        return "连接用户数";
    }

    protected String getThreeCountLabel() {
        return "三次以上用户数";
    }

    /**
     * 通过接口获取数据
     *
     * @param type 数据类型
     * @return 需要传递的请求参数
     */
    public Runnable createRequest(int type) {
        // BUSINESS_ID comes from the launching intent, and is null if it was not set; the task
        // also gets the handler, so its results reach handleMessage.
        return new WifiStatisTask(handler, type, getIntent()
                .getStringExtra("BUSINESS_ID"));
    }

    /**
     * 使用caldroid日历控件
     *
     * @return 日历控件
     */
    protected CalendarFragment createCalendarFragment() {
        CalendarFragment fragment = new CalendarFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();

        args.putInt("themeResource", R.style.CaldroidDefaultRed);
        args.putBoolean("showNavigationArrows", true);
        // Calendar.MONTH counts from zero, so the +1 gives the usual month number: March is 2 and
        // is passed as 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableClickOnDisabledDates", false);

        fragment.setArguments(args);
        // The maximum date is now, so days after today cannot be chosen.
        fragment.setMaxDate(cal.getTime());

        if (dateRange != null) {
            fragment.setSelectedDates(dateRange.first, dateRange.second);
        }
        // Date picks are reported to DateRangeListener, which is given this activity.
        fragment.setListener(new DateRangeListener(this));
        return fragment;
    }

    @Override
    public void onBackStack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // One transaction is begun for every click and committed at the end, even when no case
        // changes anything.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.first:
                // Tapping an already selected tab does nothing. Otherwise the mask is hidden and
                // any open calendar is removed. Pending tasks owned by this activity are cancelled
                // before the new request, so an older result cannot overwrite the new tab's data.
                if (!firstTab.isSelected()) {
                    maskView.setVisibility(View.GONE);
                    if (calendarFragment != null) {
                        trans.remove(calendarFragment);
                        calendarFragment = null;
                    }
                    firstTab.setSelected(true);
                    secondTab.setSelected(false);
                    thirdTab.setSelected(false);

                    OwnerTaskQueue.getInstance().cancel(this, true);
                    OwnerTaskQueue.getInstance().request(createRequest(0), this);
                }
                break;
            case R.id.second:
                // Same steps as the first tab, with request type 1.
                if (!secondTab.isSelected()) {
                    maskView.setVisibility(View.GONE);
                    if (calendarFragment != null) {
                        trans.remove(calendarFragment);
                        calendarFragment = null;
                    }
                    firstTab.setSelected(false);
                    secondTab.setSelected(true);
                    thirdTab.setSelected(false);

                    OwnerTaskQueue.getInstance().cancel(this, true);
                    OwnerTaskQueue.getInstance().request(createRequest(1), this);
                }
                break;
            case R.id.third:
                // The calendar is added when the third tab is not selected, or when it is selected
                // without a calendar. That second case happens after a launch with TODAY set,
                // which marks the third tab without opening one. No data is requested here.
                if (!thirdTab.isSelected() || calendarFragment == null) {
                    calendarFragment = createCalendarFragment();
                    trans.add(R.id.calendar, calendarFragment);
                    firstTab.setSelected(false);
                    secondTab.setSelected(false);
                    thirdTab.setSelected(true);
                }
                break;
        }

        trans.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        updateChart();
    }

    protected void updateChart() {
        // For example, with only secondTab selected the first step gives null, the second gives
        // secondTab, and the third keeps it.
        currentTab = (firstTab.isSelected() ? firstTab : null);
        currentTab = (currentTab != null ? currentTab : (secondTab
                .isSelected() ? secondTab : null));
        currentTab = (currentTab != null ? currentTab : (thirdTab.isSelected() ? thirdTab : null));
        // A checked rb_single means the single-connection series; any other checked id, including
        // -1 when nothing is checked, counts as the three-connection one.
        boolean conn1 = connTimesLayout.getCheckedRadioButtonId() == R.id.rb_single;
        // Each redraw, including one triggered by the radio group, counts an event under the key
        // from getChartKey.
        WifiStatCollector.getInstance(AppHelper.getApplication()).countEvent(
                getChartKey(conn1));

        // statisItems may be null here after a failed reload.
        chartLayout.setStatisData(statisItems, conn1);
        adapter.setItems(statisItems);
        adapter.notifyDataSetChanged();
        // Returns the scroll view to its top after every redraw.
        scrollView.smoothScrollTo(0, 0);
    }

    protected String getChartKey(boolean conn1) {
        return conn1 ? "wd_1" : "wd_3";
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                loadingView.hide();
                // The success message carries the list in obj; the cast is unchecked, so any other
                // object type would fail only when the list is used.
                statisItems = (List<WifiStatisItem>) msg.obj;
                updateChart();
                break;
            case 1:
                // While the loading view is still showing, the failure is shown there as a network
                // error. Once an earlier success has hidden it, the old items are dropped and the
                // chart and list are redrawn without data, so they are not shown for a range they
                // do not belong to.
                if (View.GONE != loadingView.getVisibility()) {
                    loadingView.showNetError();
                } else {
                    statisItems = null;
                    updateChart();
                }
                break;
        }
    }

    /**
     * Packs the three extras that onCreate and createRequest read. The animated start of either
     * base activity type is used when the context is one of them, and a plain startActivity
     * otherwise.
     */
    public static void start(Context context, boolean today, boolean conn1,
            String businessId) {
        Intent intent = new Intent(context, WifiAnalyseActivity.class);
        intent.putExtra("TODAY", today);
        intent.putExtra("CONN1", conn1);
        intent.putExtra("BUSINESS_ID", businessId);

        if (context instanceof TabbedActivity) {
            ((TabbedActivity) context).startActivityWithAnim(intent);
        } else if (context instanceof SingleActivity) {
            ((SingleActivity) context).startActivityWithAnim(intent);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Row holder for the statistics list: binds the row's three text views through ButterKnife and
     * stores itself as the row view's tag, so code holding only the view can get the holder back.
     */
    public static class Holder {

        final WifiAnalyseActivity activity;

        View rootView;

        @Bind(R.id.date)
        TextView date;

        @Bind(R.id.once_count)
        TextView once;

        @Bind(R.id.three_count)
        TextView three;

        public Holder(WifiAnalyseActivity activity, View view) {
            this.activity = activity;
            this.rootView = view;
            ButterKnife.bind(this, rootView);
            rootView.setTag(this);
        }

        public void bind(WifiStatisItem item, int position) {
            // Even and odd rows get alternating light grays: position 0 gets 0xFFFAFAFA, position
            // 1 gets 0xFFF3F3F3.
            if (position % 2 == 0) {
                rootView.setBackgroundColor(0xFFFAFAFA);
            } else {
                rootView.setBackgroundColor(0xFFF3F3F3);
            }

            date.setText(item.date);
            // The long cast drops any fractional part before the number is turned into text, so
            // 12.0 is shown as 12.
            once.setText("" + (long) item.wifi_conn);
            three.setText("" + (long) item.wifi_3conn);
        }
    }
}
