/*
 * Drives coupon redemption from a scan. startScan opens the capture activity with request code
 * 8888, and the host activity must forward its onActivityResult calls here. A non-empty scanned
 * code shows the optional loading view and runs CouponVerifyTask in the background. That task
 * calls showCouponDialog on the main thread, and the dialog's use button starts the exchange. The
 * tasks read the activity and the loading view through package access.
 */
package ellanix;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wifient.R;
import com.daldato.wifimgr.model.CouponConsumModel;
import com.daldato.wifimgr.widget.LoadingView;
import com.zbar.lib.CaptureActivity;

public class CouponScanner {
    Activity activity;
    LoadingView loadingView;

    public CouponScanner(Activity activity) {
        this.activity = activity;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * start scanner activity, request code 8888
     */
    public void startScan(){
        Intent intent = new Intent(activity, CaptureActivity.class);
        // The two custom activity types start the scanner with their animation, and any other
        // activity uses the plain framework call. All three paths use the request code that
        // onActivityResult checks.
        if(activity instanceof TabbedActivity){
            ((TabbedActivity)activity).startActivityForResultWithAnim(intent, 8888);
        }else if(activity instanceof SingleActivity){
            ((SingleActivity)activity).startActivityForResultWithAnim(intent, 8888);
        }else{
            activity.startActivityForResult(intent, 8888);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // scan coupon
        if(requestCode == 8888 && resultCode == Activity.RESULT_OK){
            String code = data.getStringExtra("result");
            // An empty or missing result string shows a toast and sends no request.
            if (!TextUtils.isEmpty(code)) {
                if(loadingView != null){
                    loadingView.showLoading();
                }
                TaskExecutor.getInstance().execute(new CouponVerifyTask(this, code));
            } else {
                AppHelper.showToast("卡券号错误", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Builds views, so it must run on the main thread; CouponShowRunnable calls it there.
     */
    final void showCouponDialog(final CouponConsumModel coupon, final String code) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
        View view = this.activity.getLayoutInflater().inflate(R.layout.view_coupon_confirm, null);
        dialog.setView(view);
        dialog.hideTitle();
        dialog.hideButtons();
        View style_bg = view.findViewById(R.id.style_bg);
        TextView disNo = view.findViewById(R.id.style_num);
        TextView disName = view.findViewById(R.id.style_name);
        View disPic = view.findViewById(R.id.style_pic);
        View disPic2 = view.findViewById(R.id.style_pic2);
        final TextView useButton = view.findViewById(R.id.btn_ok);
        TextView titleView = view.findViewById(R.id.name);
        // Templates 1 to 3 each pick a background; any other value keeps the layout's default.
        if (coupon.template == 1) {
            style_bg.setBackgroundResource(R.drawable.template_style1);
        } else if (coupon.template == 2) {
            style_bg.setBackgroundResource(R.drawable.template_style2);
        } else if (coupon.template == 3) {
            style_bg.setBackgroundResource(R.drawable.template_style3);
        }
        // Types 1 and 2 show the numeric rate with a label. Type 3 shows the limited-goods text in
        // a smaller size with a picture, and type 4 shows only the second picture. Any other type
        // leaves the layout as inflated.
        if (coupon.coupon_type == 1) {//代金券样式(金额，代金券)
            disNo.setText(coupon.rate + "");
            disName.setText("代金券");
        } else if (coupon.coupon_type == 2) {//折扣样式(折扣，折扣券)
            disNo.setText(coupon.rate + "");
            disName.setText("折扣券");
        } else if (coupon.coupon_type == 3) {
            disNo.setText(coupon.limit_good);
            disNo.setTextSize(14);
            disName.setVisibility(View.GONE);
            disPic.setVisibility(View.VISIBLE);
        } else if (coupon.coupon_type == 4) {
            disNo.setVisibility(View.GONE);
            disName.setVisibility(View.GONE);
            disPic2.setVisibility(View.VISIBLE);
        }
        titleView.setText(coupon.title);
        // exchange
        useButton.setOnClickListener(new CouponClickListener(this, useButton, coupon,view));
        dialog.show();
    }
}
