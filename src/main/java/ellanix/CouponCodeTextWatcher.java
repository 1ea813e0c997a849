/*
 * Keeps the OK button in step with the coupon code field: enabled only while the field holds text,
 * and the warning text cleared once it is empty.
 */
package ellanix;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldato.wifimgr.activity.CouponConsumeActivity;

public class CouponCodeTextWatcher implements TextWatcher {
    final CouponConsumeActivity activity;

    public CouponCodeTextWatcher(CouponConsumeActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads activity.code rather than s; typing "A" enables OK, and deleting back to ""
        // disables it again.
        if (activity.code.getText() != null && activity.code.getText().length() > 0) {
            activity.btn_ok.setEnabled(true);
        } else {
            activity.btn_ok.setEnabled(false);
            activity.warn.setText("");
        }
    }


    public void afterTextChanged(Editable s) {
    }
}
