/*
 * Reads and writes EditAdFragment's adModel and timeView fields directly, so the fragment must
 * have both set before a range arrives.
 */
package ellanix;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the picked date range into the ad model and the time field.
 */
class AdDateRangeCallback implements DateRangeCallback {
    final EditAdFragment fragment;

    AdDateRangeCallback(EditAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatesSelected(Date startDate, Date endDate) {
        // A null date keeps the earlier value for that end.
        if (startDate != null) {
            // Each end is formatted by a new yyyy/MM/dd formatter in the default locale.
            fragment.adModel.showStart = (new SimpleDateFormat("yyyy/MM/dd")).format(startDate);
        }
        if (endDate != null) {
            fragment.adModel.showEnd = (new SimpleDateFormat("yyyy/MM/dd")).format(endDate);
        }
        // The text is updated only once both ends are known. Each end is a slash-separated date
        // with a four-digit year.
        if (!TextUtils.isEmpty(fragment.adModel.showStart) && !TextUtils.isEmpty(fragment.adModel.showEnd)) {
            // Example: a first call with only a start stores it and leaves the text alone; a later
            // call with the end fills in both as start-end.
            fragment.timeView.setText(fragment.adModel.showStart + "-" + fragment.adModel.showEnd);
        }
    }
}
