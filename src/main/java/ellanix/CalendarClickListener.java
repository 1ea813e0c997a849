/*
 * Click listener for the picker's background view; any click hides the CalendarPicker it was built
 * with.
 */
package ellanix;

import android.view.View;

class CalendarClickListener implements View.OnClickListener {
    final CalendarPicker owner;

    CalendarClickListener(CalendarPicker picker) {
        owner = picker;
    }

    @Override
    public void onClick(View view) {
        owner.hide();
    }
}
