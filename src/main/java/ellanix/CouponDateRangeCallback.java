/*
 * Writes the dates chosen in the coupon range picker into the edited coupon's start and end days,
 * then updates the validity label.
 */
package ellanix;

import android.text.TextUtils;

import com.daldato.wifimgr.activity.EditCouponActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

class CouponDateRangeCallback implements DateRangeCallback {
	/**
	 * The coupon and the label are both reached through this listener's activity.
	 */
	final DatePickerClickListener listener;

	CouponDateRangeCallback(DatePickerClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDatesSelected(Date start, Date end) {
		// A null date leaves the stored day as it was, so choosing only an end keeps the earlier
		// start.
		if (start != null) {
			// Dates are stored as yyyy/MM/dd text, with a new formatter for each call.
			EditCouponActivity.getCoupon(listener.activity).start_day = new SimpleDateFormat(
					"yyyy/MM/dd").format(start);
		}
		if (end != null) {
			EditCouponActivity.getCoupon(listener.activity).end_day = new SimpleDateFormat(
					"yyyy/MM/dd").format(end);
		}

		// The label changes only once both days are set and shows them joined as "start-end".
		if (!TextUtils.isEmpty(EditCouponActivity.getCoupon(listener.activity).start_day)
				&& !TextUtils
						.isEmpty(EditCouponActivity.getCoupon(listener.activity).end_day)) {
			// The label takes the form yyyy/MM/dd-yyyy/MM/dd, built from the two stored strings.
			listener.activity.validTime.setText(EditCouponActivity
					.getCoupon(listener.activity).start_day
					+ "-"
					+ EditCouponActivity.getCoupon(listener.activity).end_day);
		}
	}
}
