/*
 * Confirm handler for the coupon usage-note dialog. Non-blank input is stored on the activity's
 * coupon and shown in its desc view, then the keyboard and dialog are closed. Blank input keeps
 * the dialog open and shows a toast.
 */
package ellanix;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daldato.wifimgr.activity.EditCouponActivity;

/**
 * 卡券使用说明确认按钮监听器
 */
class CouponDetailConfirmListener implements View.OnClickListener {

    final EditDescClickListener owner;
    final EditText input;
    final AlertDialogBuilder dialog;

    CouponDetailConfirmListener(EditDescClickListener owner, EditText input, AlertDialogBuilder dialog) {
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(input.getText().toString().trim())) {//如果输入框中不为空，则更新并显示使用说明
            // The stored value is the trimmed text, so "  abc " becomes "abc". Text made only of
            // spaces trims to "" and takes the toast branch instead.
            EditCouponActivity.getCoupon(owner.activity).detail = input.getText().toString().trim();
            owner.activity.desc.setText(EditCouponActivity.getCoupon(owner.activity).detail);
            KeyboardHelper.hideSoftInput(owner.activity, input);
            dialog.dismiss();
        } else {
            AppHelper.showToast("请输入使用说明", Toast.LENGTH_SHORT);
        }
    }
}
