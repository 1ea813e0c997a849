/*
 * Shows a calendar fragment inside a given container and removes it again. The calendar's listener
 * makes a background view visible on show, and any click on that view hides everything. show must
 * run before hide, because hide uses the view that show looks up.
 */
package ellanix;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.baidu.wifient.R;

import java.util.Calendar;
import java.util.Date;

public class CalendarPicker {

    private FragmentActivity activity;

    DateRangeCallback listener;

    CalendarFragment calendar;

    View view;

    public CalendarPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public void show(int containerViewId, int backgroundId,
            DateRangeCallback listener) {
        this.listener = listener;
        this.view = activity.findViewById(backgroundId);
        this.view.setOnClickListener(new CalendarClickListener(this));

        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A calendar left over from an earlier show is removed in the same transaction, so only
        // one stays attached.
        if (calendar != null) {
            transaction.remove(calendar);
            calendar = null;
        }
        calendar = createCalendar();
        transaction.add(containerViewId, calendar);
        transaction.commit();
    }

    private CalendarFragment createCalendar() {
        CalendarFragment calendar = new CalendarFragment();

        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();

        args.putInt("themeResource", R.style.CaldroidDefaultRed);
        args.putBoolean("showNavigationArrows", true);
        // Calendar.MONTH is 0-based, so March reads 2 and is stored as 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));

        args.putBoolean("enableClickOnDisabledDates", false);

        calendar.setArguments(args);
        // The minimum date is now plus 24 * 3600 * 1000 = 86,400,000 ms, one day ahead.
        calendar.setMinDate(new Date(cal.getTimeInMillis() + 24 * 3600 * 1000));
        calendar.setListener(new CalendarListener(this));

        return calendar;
    }

    /**
     * Hides the background view and detaches the calendar. With no calendar attached, it still
     * commits an empty transaction.
     */
    public void hide() {
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        view.setVisibility(View.GONE);
        if (calendar != null) {
            transaction.remove(calendar);
            calendar = null;
        }
        transaction.commit();
    }

}
