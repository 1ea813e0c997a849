/*
 * Drives a two-tap date-range picker for WifiAnalyseActivity. onSelectDate moves through three
 * states held in startDate and endDate: nothing picked, start picked, both picked. Each state is
 * mirrored onto the activity's calendar fragment. onShow and onDismiss toggle the activity's mask
 * view. onConfirm turns the range into eight-digit year-month-day strings, puts them on a
 * WifiStatisTask sent through OwnerTaskQueue, and stores the range on the activity.
 * clearMaskFragment, shared by dismiss and confirm, hides the mask and removes the calendar
 * fragment.
 */
package ellanix;

import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import com.daldato.wifimgr.activity.WifiAnalyseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRangeListener extends DatePickerCallback {
    final WifiAnalyseActivity activity;
    /**
     * Null until the first tap of a range. After a second tap it holds the earlier of the two
     * dates, so startDate never comes after endDate.
     */
    Date startDate;
    /**
     * Null while only one date is picked. A third tap clears it and starts a new range from that
     * tap.
     */
    Date endDate;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public DateRangeListener(WifiAnalyseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        if (startDate == null) {
            startDate = date;
            WifiAnalyseActivity.getCalendarFragment(activity).clearSelectedDates();
            WifiAnalyseActivity.getCalendarFragment(activity).setSelectedDate(date);
        } else if (endDate == null) {
            // A second tap earlier than the first swaps the two. Tapping the 10th and then the 5th
            // gives start 5th, end 10th. A tap on the same day gives a one-day range.
            if (date.before(startDate)) {
                endDate = startDate;
                startDate = date;
            } else {
                endDate = date;
            }
            WifiAnalyseActivity.getCalendarFragment(activity).setSelectedDates(startDate, endDate);
        } else {
            startDate = date;
            WifiAnalyseActivity.getCalendarFragment(activity).clearSelectedDates();
            WifiAnalyseActivity.getCalendarFragment(activity).setSelectedDate(date);
            endDate = null;
        }
        WifiAnalyseActivity.getCalendarFragment(activity).refreshView();
    }

    @Override
    public void onShow() {
        activity.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        clearMaskFragment();
        // Only the tab equal to currentTab stays selected, which restores the tab row after the
        // picker closes.
        activity.firstTab.setSelected(activity.currentTab == activity.firstTab);
        activity.secondTab.setSelected(activity.currentTab == activity.secondTab);
        activity.thirdTab.setSelected(activity.currentTab == activity.thirdTab);
    }

    @Override
    public void onConfirm() {
        // Confirming before any tap keeps the picker open; after a single tap it selects a one-day
        // range.
        if (startDate == null) {
            ToastUtils.show(activity, "请选择日期", Toast.LENGTH_SHORT);
            return;
        }
        if (endDate == null) {
            endDate = startDate;
        }
        // This runs before the 31-day check, so even a refused range cancels requests this
        // listener sent earlier.
        OwnerTaskQueue.getInstance().cancelRequests(this, true);
        String start = dateFormat.format(startDate);
        String end = dateFormat.format(endDate);
        long diffInMillisec = endDate.getTime() - startDate.getTime();
        // Integer division by 86,400,000 ms drops any partial day. The 1st to the 31st of one
        // month gives 30 and passes; a span giving 32 is refused.
        long diffInDays = diffInMillisec / (24 * 60 * 60 * 1000);
        if (diffInDays > 31) {
            ToastUtils.show(activity, "日期段最大可选31天，请调整", Toast.LENGTH_SHORT);
            return;
        }
        // The request from createRequest(2) is cast to WifiStatisTask; any other type there throws
        // ClassCastException.
        WifiStatisTask task = (WifiStatisTask) activity.createRequest(2);
        task.startDate = start;
        task.endDate = end;
        OwnerTaskQueue.getInstance().sendRequest(task, this);
        WifiAnalyseActivity.setDateRange(activity, Pair.create(startDate, endDate));
        clearMaskFragment();
    }

    private void clearMaskFragment() {
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        activity.maskView.setVisibility(View.GONE);
        // The null check lets both dismiss and confirm call this: the fragment is removed once and
        // then set to null on the activity. A transaction with nothing in it still commits.
        if (WifiAnalyseActivity.getCalendarFragment(activity) != null) {
            transaction.remove(WifiAnalyseActivity.getCalendarFragment(activity));
            WifiAnalyseActivity.setCalendarFragment(activity, null);
        }
        transaction.commit();
    }
}
