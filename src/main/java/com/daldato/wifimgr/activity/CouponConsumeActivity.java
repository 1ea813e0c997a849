/*
 * Lets the user enter a coupon code, verifies it in the background and then asks for confirmation
 * in a dialog built from the coupon's data. onCreate attaches a refresh listener to the scan view,
 * a save listener to the OK button and a text watcher to the code field. The OK button starts
 * disabled. The scanner created in the constructor gets the loading view and every activity
 * result. onClickSave checks the trimmed code, disables the button and hands a VerifyCouponTask to
 * the shared executor. Static helpers expose the private scanner, confirm dialog and warning
 * setter to code outside the class.
 */
package com.daldato.wifimgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.wifient.R;
import com.daldato.wifimgr.model.CouponConsumModel;
import com.daldato.wifimgr.widget.LoadingView;

import ellanix.AlertDialogBuilder;
import ellanix.BackStackListener;
import ellanix.BaseActivity;
import ellanix.ConsumeConfirmClickListener;
import ellanix.ConsumeRefreshClickListener;
import ellanix.ConsumeSaveClickListener;
import ellanix.CouponCodeTextWatcher;
import ellanix.CouponScanner;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;
import ellanix.VerifyCouponTask;

public class CouponConsumeActivity extends BaseActivity implements BackStackListener {
    @Bind(R.id.btn_ok)
    public TextView btn_ok;
    @Bind(R.id.warn)
    public TextView warn;
    @Bind(R.id.code)
    public EditText code;
    @Bind(R.id.loading)
    LoadingView loading;
    @Bind(R.id.scan)
    View scan;

    /**
     * Created in the constructor, so it exists before onCreate gives it the loading view and
     * before any result is forwarded to it.
     */
    private CouponScanner scanner;

    /**
     * Static accessor that reaches the private scanner of the given activity.
     */
    public static CouponScanner getScanner(CouponConsumeActivity activity) {
        return activity.scanner;
    }

    public CouponConsumeActivity() {
        scanner = new CouponScanner(this);
    }

    /**
     * Static entry to the private showConfirmDialog, taking the verified model and the code that
     * was checked.
     */
    public static void openConfirmDialog(CouponConsumeActivity activity, CouponConsumModel model, String couponCode) {
        activity.showConfirmDialog(model, couponCode);
    }

    public static void showWarning(CouponConsumeActivity activity, String text) {
        activity.setWarn(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_consume);
        TitleBarHelper.setup(this, R.id.titlebar, "验证卡券", this);
        scanner.setLoadingView(loading);
        scan.setOnClickListener(new ConsumeRefreshClickListener(this));
        // The button stays unusable until something else enables it. onClickSave disables it again
        // while a verification runs.
        btn_ok.setEnabled(false);
        btn_ok.setOnClickListener(new ConsumeSaveClickListener(this));
        code.addTextChangedListener(new CouponCodeTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the scanner after the base class has handled it, whatever the
        // request code.
        scanner.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackStack() {
        finish();
    }

    public void onClickSave(View v) {
        // Clears the previous warning before checking, so only the newest message is shown.
        warn.setText("");
        String couponCode = code.getText().toString().trim();
        // Input that is only spaces, such as "  ", trims to "" and shows the input error without
        // starting a task.
        if (TextUtils.isEmpty(couponCode)) {
            setWarn("输入有误");
            return;
        }

        // Disabled before the task starts, so another tap cannot queue a second verification of
        // the same code.
        btn_ok.setEnabled(false);
        TaskExecutor.getInstance().execute(new VerifyCouponTask(this, couponCode));
    }

    private void setWarn(String text) {
        warn.setText(text);
    }

    /**
     * Builds a dialog with no title and no button bar from a custom layout, styles it like a
     * coupon card from the model, and shows it.
     */
    private void showConfirmDialog(CouponConsumModel data, final String couponCode) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        View view = getLayoutInflater().inflate(R.layout.view_coupon_confirm, null);
        dialog.setCustomView(view);
        dialog.hideTitle();
        dialog.hideButtonBar();

        View styleBg = view.findViewById(R.id.style_bg);
        TextView styleNum = view.findViewById(R.id.style_num);
        TextView styleName = view.findViewById(R.id.style_name);
        View stylePic = view.findViewById(R.id.style_pic);
        View stylePic2 = view.findViewById(R.id.style_pic2);
        TextView name = view.findViewById(R.id.name);

        // Templates 1 to 3 pick a background drawable. Any other value keeps the background
        // defined in the layout.
        if (data.template == 1) {
            styleBg.setBackgroundResource(R.drawable.template_style1);
        } else if (data.template == 2) {
            styleBg.setBackgroundResource(R.drawable.template_style2);
        } else if (data.template == 3) {
            styleBg.setBackgroundResource(R.drawable.template_style3);
        }
        // Types 1 and 2 show the rate as text with a label. Type 3 shows limit_good in 14sp text
        // with a picture instead of the label. Type 4 hides both texts and shows the second
        // picture. Any other type leaves the layout as inflated.
        if (data.coupon_type == 1) {
            styleNum.setText("" + data.rate);
            styleName.setText("代金券");
        } else if (data.coupon_type == 2) {
            styleNum.setText("" + data.rate);
            styleName.setText("折扣券");
        } else if (data.coupon_type == 3) {
            styleNum.setText(data.limit_good);
            styleNum.setTextSize(14);
            styleName.setVisibility(View.GONE);
            stylePic.setVisibility(View.VISIBLE);
        } else if (data.coupon_type == 4) {
            styleNum.setVisibility(View.GONE);
            styleName.setVisibility(View.GONE);
            stylePic2.setVisibility(View.VISIBLE);
        }
        name.setText(data.title);
        // This is the dialog's own confirm button from the inflated view, not the activity's
        // btn_ok field.
        TextView ok = view.findViewById(R.id.btn_ok);
        ok.setOnClickListener(
                new ConsumeConfirmClickListener(this, ok, data, view));

        dialog.show();
    }
}
