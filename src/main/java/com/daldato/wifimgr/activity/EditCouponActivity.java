/*
 * Edits a coupon passed in the intent. onCreate shows the section and sample texts for the
 * coupon's type (1 to 4), marks the chosen style template, and copies saved values into the
 * inputs. Separate listener classes handle taps on a style, the dates and the description,
 * reaching the coupon and the calendar picker through the static getters. onPreviewClick validates
 * the inputs, writes them back into the same CouponModel, and opens the preview when every check
 * passes. A missing coupon, an unknown type or a CouponHolder event closes the screen through
 * confirmFinish.
 */
package com.daldato.wifimgr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.wifient.R;
import com.baidu.wifient.util.ActivityUtilsKt;
import com.daldato.wifimgr.model.CouponModel;

import ellanix.AppHelper;
import ellanix.BackStackListener;
import ellanix.CalendarPicker;
import ellanix.CouponHolder;
import ellanix.DatePickerClickListener;
import ellanix.EditDescClickListener;
import ellanix.EditCouponPreviewListener;
import ellanix.SingleActivity;
import ellanix.StyleOneClickListener;
import ellanix.StyleThreeClickListener;
import ellanix.StyleTwoClickListener;
import ellanix.TabbedActivity;
import ellanix.TitleBarHelper;

public class EditCouponActivity extends TabbedActivity implements BackStackListener {
    @Bind(R.id.btn_preview)
    TextView btnPreview;
    /**
     * Created at the end of onCreate, so getCalendarPicker returns null on a screen that closed
     * early.
     */
    private CalendarPicker calendarPicker;

    /**
     * The three style containers act as a single-choice group through their selected state.
     */
    @Bind(R.id.style1)
    public View style1;

    public @Bind(R.id.style2)
    View style2;
    public @Bind(R.id.style3)
    View style3;

    /**
     * Extra picture views, made visible only for type 4, where they replace the number and name
     * texts.
     */
    @Bind(R.id.style1_pic2)
    View style1Pic2;
    @Bind(R.id.style2_pic2)
    View style2Pic2;
    @Bind(R.id.style3_pic2)
    View style3Pic2;

    /**
     * Pictures made visible only for type 3, next to the product-name sample.
     */
    @Bind(R.id.style1_pic)
    View style1Pic;
    @Bind(R.id.style2_pic)
    View style2Pic;
    @Bind(R.id.style3_pic)
    View style3Pic;

    @Bind(R.id.style1_num)
    TextView style1Num;
    @Bind(R.id.style1_name)
    TextView style1Name;
    @Bind(R.id.style2_num)
    TextView style2Num;
    @Bind(R.id.style2_name)
    TextView style2Name;
    @Bind(R.id.style3_num)
    TextView style3Num;
    @Bind(R.id.style3_name)
    TextView style3Name;

    /**
     * Entry fields for quota, amount, discount and product name; onPreviewClick reads and checks
     * them.
     */
    @Bind(R.id.person_num)
    EditText personNum;
    @Bind(R.id.money_num)
    EditText moneyNum;
    @Bind(R.id.zhekou_num)
    EditText zhekouNum;
    @Bind(R.id.thing_name)
    EditText thingName;
    @Bind(R.id.coupon_title)
    EditText title;
    @Bind(R.id.desc)
    public TextView desc;
    @Bind(R.id.valid_time)
    public TextView validTime;

    /**
     * onCreate reads this object and onPreviewClick updates it in place, so values written before
     * a failed check stay on it.
     */
    private CouponModel coupon;
    private boolean finishConfirmed = false;

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);
        ActivityUtilsKt.addWaterMark(this);

        // A missing extra leaves coupon null, and the screen closes before any view is touched.
        if (getIntent().hasExtra("DATA")) {
            coupon = (CouponModel) getIntent().getSerializableExtra("DATA");
        }
        if (coupon == null) {
            confirmFinish();
            return;
        }

        // Type 1 shows the amount section with "10元" samples. Type 2 shows the discount section
        // with "9.5折". Type 3 shows the product section with a dish-name sample at 14sp and
        // pictures in place of the names. Type 4 shows pictures only. Any other value closes the
        // screen.
        int mode = coupon.coupon_type;

        TitleBarHelper.initTitleBar(this, R.id.titlebar, coupon.getTypeName(), this);

        if (mode == 1) {
            findViewById(R.id.youhui).setVisibility(View.VISIBLE);
            style1Num.setText("10元");
            style2Num.setText("10元");
            style3Num.setText("10元");
            style1Name.setText("代金券");
            style2Name.setText("代金券");
            style3Name.setText("代金券");
            // A rate of 0 or less leaves the field empty rather than showing 0.
            if (coupon.rate > 0) {
                moneyNum.setText("" + coupon.rate);
            }
        } else if (mode == 2) {
            findViewById(R.id.zhekou).setVisibility(View.VISIBLE);

            style1Num.setText("9.5折");
            style2Num.setText("9.5折");
            style3Num.setText("9.5折");
            style1Name.setText("折扣券");
            style2Name.setText("折扣券");
            style3Name.setText("折扣券");
            if (coupon.rate > 0) {
                zhekouNum.setText("" + coupon.rate);
            }
        } else if (mode == 3) {
            findViewById(R.id.qianggou).setVisibility(View.VISIBLE);

            style1Num.setText("酸菜鱼");
            style2Num.setText("酸菜鱼");
            style3Num.setText("酸菜鱼");
            style1Num.setTextSize(14);
            style2Num.setTextSize(14);
            style3Num.setTextSize(14);
            style1Name.setVisibility(View.GONE);
            style2Name.setVisibility(View.GONE);
            style3Name.setVisibility(View.GONE);
            style1Pic.setVisibility(View.VISIBLE);
            style2Pic.setVisibility(View.VISIBLE);
            style3Pic.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(coupon.limit_good)) {
                thingName.setText(coupon.limit_good);
            }
        } else if (mode == 4) {
            style1Num.setVisibility(View.GONE);
            style2Num.setVisibility(View.GONE);
            style3Num.setVisibility(View.GONE);

            style1Name.setVisibility(View.GONE);
            style2Name.setVisibility(View.GONE);
            style3Name.setVisibility(View.GONE);

            style1Pic2.setVisibility(View.VISIBLE);
            style2Pic2.setVisibility(View.VISIBLE);
            style3Pic2.setVisibility(View.VISIBLE);
        } else {
            confirmFinish();
            return;
        }

        // Templates 1 to 3 select exactly one style; any other value selects none, and
        // onPreviewClick then asks for a style because template is not above 0.
        if (coupon.template == 1) {
            style1.setSelected(true);
            style2.setSelected(false);
            style3.setSelected(false);
        } else if (coupon.template == 2) {
            style1.setSelected(false);
            style2.setSelected(true);
            style3.setSelected(false);
        } else if (coupon.template == 3) {
            style1.setSelected(false);
            style2.setSelected(false);
            style3.setSelected(true);
        } else {
            style1.setSelected(false);
            style2.setSelected(false);
            style3.setSelected(false);
        }
        if (coupon.total_quota > 0) {
            personNum.setText("" + coupon.total_quota);
        }
        if (!TextUtils.isEmpty(coupon.title)) {
            title.setText(coupon.title);
        }
        if (!TextUtils.isEmpty(coupon.detail)) {
            desc.setText(coupon.detail);
        }
        // The validity text is filled only when both ends are set, joined with a hyphen.
        if (!TextUtils.isEmpty(coupon.start_day) && !TextUtils.isEmpty(coupon.end_day)) {
            validTime.setText(coupon.start_day + "-" + coupon.end_day);
        }

        style1.setOnClickListener(new StyleOneClickListener(this));
        style2.setOnClickListener(new StyleTwoClickListener(this));
        style3.setOnClickListener(new StyleThreeClickListener(this));

        calendarPicker = new CalendarPicker(this);
        validTime.setOnClickListener(new DatePickerClickListener(this));
        desc.setOnClickListener(new EditDescClickListener(this));
        btnPreview.setOnClickListener(new EditCouponPreviewListener(this));
    }

    public static CouponModel getCoupon(EditCouponActivity activity)
    {
        return activity.coupon;
    }

    public static CalendarPicker getCalendarPicker(EditCouponActivity activity)
    {
        return activity.calendarPicker;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_template;
    }

    @Override
    protected String getDefaultTab() {
        return "DefaultFragment";
    }

    /**
     * Back closes at once; there is no exit confirmation on this screen.
     */
    @Override
    public void onBackStack() {
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast: quota, validity
     * dates, the type-specific value, title, description, then style. Each accepted value is
     * written to the coupon as soon as it passes, so a valid quota is kept even when the title is
     * missing.
     */
    public void onPreviewClick(View view) {
        String personNumStr = personNum.getEditableText().toString().trim();
        if (TextUtils.isEmpty(personNumStr)) {
            AppHelper.showToast("请输入领用人数", Toast.LENGTH_SHORT);
            return;
        }
        int personNumInt;
        try {
            // Parses the trimmed text: "12" gives 12, while "abc" or a number beyond int range
            // shows the correction toast.
            personNumInt = Integer.parseInt(personNum.getEditableText().toString().trim());
        } catch (NumberFormatException e) {
            AppHelper.showToast("请输入正确的领用人数", Toast.LENGTH_SHORT);
            return;
        }
        if (personNumInt <= 0) {
            AppHelper.showToast("领用人数必须大于0", Toast.LENGTH_SHORT);
            return;
        }
        coupon.total_quota = personNumInt;

        // The dates are taken from the coupon itself, not from a text field on this screen.
        if (TextUtils.isEmpty(coupon.start_day) || TextUtils.isEmpty(coupon.end_day)) {
            AppHelper.showToast("请选择有效期", Toast.LENGTH_SHORT);
            return;
        }

        if (coupon.coupon_type == 1) {
            if (TextUtils.isEmpty(moneyNum.getEditableText().toString().trim())) {
                AppHelper.showToast("请输入优惠金额", Toast.LENGTH_SHORT);
                return;
            }
            try {
                // Any text that parses as a double is stored as the amount.
                coupon.rate = Double.parseDouble(moneyNum.getEditableText().toString().trim());
            } catch (NumberFormatException e) {
                AppHelper.showToast("请输入正确的优惠金额", Toast.LENGTH_SHORT);
                return;
            }
        } else if (coupon.coupon_type == 2) {
            if (TextUtils.isEmpty(zhekouNum.getEditableText().toString().trim())) {
                AppHelper.showToast("请输入折扣数额", Toast.LENGTH_SHORT);
                return;
            }
            try {
                double rateZhekou = Double.parseDouble(zhekouNum.getEditableText().toString().trim());
                String str = String.valueOf(rateZhekou);
                // The range is tested before the split, so the split runs only for values in (0,
                // 10). For example, "9.5" becomes "9.5" with one decimal digit and passes; "9.555"
                // has three digits and fails; "10" fails the range; "8" becomes "8.0" and passes.
                if (!(rateZhekou > 0) || !(rateZhekou < 10) || str.split("\\.")[1].length() > 2) {
                    AppHelper.showToast("折扣请输入0.01-9.99数字", Toast.LENGTH_SHORT);
                    return;
                }
                coupon.rate = rateZhekou;
            } catch (NumberFormatException e) {
                AppHelper.showToast("折扣请输入0.01-9.99数字", Toast.LENGTH_SHORT);
                return;
            }
        } else if (coupon.coupon_type == 3){
            if (TextUtils.isEmpty(thingName.getEditableText().toString().trim())) {
                AppHelper.showToast("请输入商品名称", Toast.LENGTH_SHORT);
                return;
            }
            coupon.limit_good = thingName.getEditableText().toString().trim();
        }
        if (TextUtils.isEmpty(title.getEditableText().toString().trim())) {
            AppHelper.showToast("请输入标题", Toast.LENGTH_SHORT);
            return;
        } else {
            coupon.title = title.getEditableText().toString().trim();
        }

        // The description comes from the coupon, not read from the desc view here, and template
        // must be above 0 for the preview to open.
        if (!TextUtils.isEmpty(coupon.detail)) {
            if (coupon.template > 0) {
                CouponPreviewActivity.start(this, coupon);
            } else {
                AppHelper.showToast("请选择样式", Toast.LENGTH_SHORT);
            }
        } else {
            AppHelper.showToast("请输入使用说明", Toast.LENGTH_SHORT);
        }
    }

    /**
     * The coupon goes in as a serializable extra under "DATA", which onCreate reads back. The
     * custom activity types launch it with their animated start.
     */
    public static void start(Context ctx, CouponModel coupon)
    {
        Intent intent = new Intent(ctx, EditCouponActivity.class);
        intent.putExtra("DATA", coupon);
        if (ctx instanceof TabbedActivity) {
            ((TabbedActivity) ctx).startActivityWithAnim(intent);
        } else if (ctx instanceof SingleActivity) {
            ((SingleActivity) ctx).startActivityWithAnim(intent);
        } else {
            ctx.startActivity(intent);
        }
    }

    /**
     * Any CouponHolder received closes the editor, with no further checks.
     */
    public void onEvent(CouponHolder event)
    {
        confirmFinish();
    }

    /**
     * Marks the exit as confirmed before finishing; onCreate also uses it to leave when the
     * incoming coupon is missing or of an unknown type.
     */
    public void confirmFinish() {
        finishConfirmed = true;
        finish();
    }

    @Override
    public void finish() {
        if (finishConfirmed) {
            super.finish();
        } else {
            super.finish();
        }
    }
}
