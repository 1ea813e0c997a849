/*
 * Opens the coupon's calendar range picker after closing the soft keyboard.
 */
package ellanix;

import android.view.View;

import com.baidu.wifient.R;
import com.daldato.wifimgr.activity.EditCouponActivity;

public class DatePickerClickListener implements View.OnClickListener {
    final EditCouponActivity activity;

    public DatePickerClickListener(EditCouponActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        SoftKeyboard.hide(activity);
        // The picker is shown in the calendar view with the mask view behind it;
        // CouponDateRangeCallback receives the result.
        EditCouponActivity.getCalendarPicker(activity).show(R.id.calendar, R.id.mask_view, new CouponDateRangeCallback(this));
    }
}
