/*
 * Opens a dialog for editing the coupon's detail text and shows the keyboard on its input field.
 */
package ellanix;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.baidu.wifient.R;
import com.daldato.wifimgr.activity.EditCouponActivity;

public class EditDescClickListener implements View.OnClickListener {
    final EditCouponActivity activity;

    public EditDescClickListener(EditCouponActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        // Inflated with a null parent because the dialog, not a view tree, hosts it.
        View view = activity.getLayoutInflater().inflate(R.layout.view_edit_coupon_desc, null);
        builder.setCustomView(view);
        builder.hideTitle();
        builder.hideMessage();

        final EditText desc = view.findViewById(R.id.desc);

        // An empty or null detail leaves the field empty.
        if (!TextUtils.isEmpty(EditCouponActivity.getCoupon(activity).detail))
            desc.setText(EditCouponActivity.getCoupon(activity).detail);

        // The confirm listener gets the field and the builder.
        builder.setPositiveButton(R.string.common_ok, new CouponDetailConfirmListener(this, desc,
                builder));

        // Label id 0; CouponInputListener gets the same field.
        builder.setNegativeButton(0, new CouponInputListener(this, desc));
        builder.setCanceledOnTouchOutside(false);
        // ADJUST_RESIZE makes the dialog window resize when the keyboard appears, so the field
        // stays visible.
        builder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        builder.show();

        // Called after show() so the field is on screen when the keyboard is requested.
        InputHelper.showKeyboard(desc);
    }
}
