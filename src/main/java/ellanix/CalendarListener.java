/*
 * Turns taps on the calendar into a date range: the first tap sets the start, the second sets the
 * end, and a third starts over. Confirming hides the picker and reports the range to the picker's
 * listener, if one is set.
 */
package ellanix;

import android.view.View;

import java.util.Date;

class CalendarListener extends DatePickerCallback {

    final CalendarPicker owner;

    Date startDate;

    Date endDate;

    CalendarListener(CalendarPicker picker) {
        owner = picker;
    }

    @Override
    public void onSelectDate(Date date, View view) {
        if (startDate == null) {
            startDate = date;
            owner.calendar.clearSelectedDates();
            owner.calendar.setSelectedDate(date);
        } else if (endDate == null) {
            // Keeps startDate no later than endDate: picking the 10th and then the 5th gives start
            // 5th and end 10th.
            if (date.before(startDate)) {
                endDate = startDate;
                startDate = date;
            } else {
                endDate = date;
            }
            owner.calendar.setSelectedDates(startDate, endDate);
        } else {
            startDate = date;
            owner.calendar.clearSelectedDates();
            owner.calendar.setSelectedDate(date);
            endDate = null;
        }
        owner.calendar.refreshView();
    }

    @Override
    public void onShow() {
        owner.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDismiss() {
        owner.hide();
    }

    @Override
    public void onConfirm() {
        onDismiss();
        if (startDate != null) {
            // A single tapped date is reported as a one-day range, with start equal to end.
            if (endDate == null) {
                endDate = startDate;
            }
            if (owner.listener != null) {
                owner.listener.onDatesSelected(startDate, endDate);
            }
        }
    }

}
