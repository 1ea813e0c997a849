/*
 * Shows one of the user's shops and lets them edit it, change its icon, delete it and re-bind its
 * WiFi. onCreate finds the shop by the "business_id" extra in the application's shop list, fills a
 * read-only form and posts a WiFi scan refresh. Edits go into the copy editedShopInfo and are only
 * written back to shopInfo when message 105 arrives. Work running outside the activity reports
 * back through handler as numbered messages: scan results, icon upload success or failure, submit
 * success, connect failure, binding conflict and delete success. handleMessage updates the dialogs
 * and the form for each of them. Static accessors hand fields to the listener and task classes.
 */
package com.daldato.wifimgr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.wifient.R;
import com.baidu.wifient.util.ActivityUtilsKt;
import com.bumptech.glide.Glide;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.model.ShopInfo;
import com.daldato.wifimgr.model.WifiItem;
import com.daldato.wifimgr.widget.WiFiScrollView;

import ellanix.AlertDialogBuilder;
import ellanix.AppealClickListener;
import ellanix.BackStackListener;
import ellanix.ConnectResultListener;
import ellanix.DeleteShopClickListener;
import ellanix.DimensionUtils;
import ellanix.IconTransformation;
import ellanix.ImagePicker;
import ellanix.LoadingDialog;
import ellanix.MessageReceiver;
import ellanix.StringUtils;
import ellanix.ShopWifiScanTask;
import ellanix.SessionManager;
import ellanix.ShopInfoScrollListener;
import ellanix.ShopTypeClickListener;
import ellanix.SingleActivity;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;
import ellanix.ToastUtils;
import ellanix.UploadIconTask;
import ellanix.WeakMessageHandler;
import ellanix.WifiConnector;
import ellanix.WifiHelper;
import ellanix.WifiPickClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageReceiver so handler can deliver messages here, and BackStackListener so the
 * title bar's back action closes the screen.
 */
public class ShopInfoActivity extends SingleActivity implements MessageReceiver,BackStackListener {
    /**
     * These are filled by ShopInfoActivity$$ViewBinder when ButterKnife.bind runs in onCreate.
     * Some are package-private or public because the binder and listeners assign or read them
     * directly.
     */
    @Bind(R.id.frag_shop_manage_icon)                       ImageView iconView;
    @Bind(R.id.line1)                  LinearLayout selectIconView;
    @Bind(R.id.frag_shop_manage_type)                       public TextView typeView;
    @Bind(R.id.frag_shop_manage_name)                       EditText nameView;
    @Bind(R.id.frag_shop_manage_address)                    EditText addressView;
    @Bind(R.id.frag_shop_manage_mobile)                     EditText mobileView;
    @Bind(R.id.frag_shop_manage_ssid)                       public TextView ssidView;
    @Bind(R.id.frag_shop_manage_password)                   EditText pswView;
    @Bind(R.id.frag_shop_manage_submit)                     TextView submitView;
    @Bind(R.id.activity_apply_scroll_view)  WiFiScrollView scrollView;
    @Bind(R.id.frag_shop_manage_fail_msg)                   TextView failMsgView;
    @Bind(R.id.frag_shop_manage_status)                     TextView shopStatusView;
    @Bind(R.id.frag_shop_manage_status_msg)                 TextView shopStatusMsgView;
    @Bind(R.id.frag_shop_manage_auth_status)                TextView shopAuthStatusView;
    @Bind(R.id.frag_shop_manage_auth_msg)                   TextView shopAuthMsgView;
    @Bind(R.id.frag_shop_manage_delete)                     TextView deleteBtn;
    @Bind(R.id.frag_shop_manage_cover)                      ImageView shopCover;
    @Bind(R.id.frag_shop_manage_edit)                       TextView editBtn;
    @Bind(R.id.frag_shop_manage_edit_btn_wrapper)           LinearLayout editBtnWrapper;
    @Bind(R.id.frag_shop_manage_icon_arrow)                 ImageView iconArrow;
    @Bind(R.id.line2)               LinearLayout line2;
    @Bind(R.id.line3)               LinearLayout line3;
    @Bind(R.id.line4)               LinearLayout line4;
    @Bind(R.id.line5)               LinearLayout line5;
    @Bind(R.id.line6)               TableRow line6;
    @Bind(R.id.frag_shop_manage_type_arrow)                 ImageView typeArrowView;
    @Bind(R.id.frag_shop_manage_ssid_arrow)                 ImageView ssidArrowView;
    @Bind(R.id.frag_shop_manage_question_mark)              ImageView questionMarkView;

    /**
     * The shop as last saved. It is the same object found in the application's shop list, so
     * changes made on a successful submit are visible there too.
     */
    private ShopInfo shopInfo;
    /**
     * Working copy that collects the form's edits and the new WiFi data. fillForm rebuilds it from
     * shopInfo, which drops any unsaved edits.
     */
    private ShopInfo editedShopInfo;

    /**
     * Created in onCreate with a 480x480 output size. selectIcon and onActivityResult use it.
     */
    private ImagePicker imagePicker;

    /**
     * Carries the numbered result messages to handleMessage and runs refreshTask. onDestroy clears
     * everything pending on it.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    /**
     * Both lists are replaced as whole objects when message 102 arrives. A caller that kept the
     * old reference keeps seeing the old lists.
     */
    private ArrayList<WifiItem> wifiItems = new ArrayList<WifiItem>();

    private ArrayList<String> ssids = new ArrayList<String>();
    /**
     * One shared task instance. This lets fillForm remove a pending post of it before posting it
     * again.
     */
    private ShopWifiScanTask refreshTask = new ShopWifiScanTask(this, null);
    private boolean shouldRefresh = true;
    private boolean isUploading = false;

    /**
     * Created in onCreate with a fixed "submitting" message and made non-cancelable. It is shown
     * before a WiFi bind and hidden by messages 105, 106, 107 and 109.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created anew for each icon upload and dismissed by message 103 or 104.
     */
    private ProgressDialog progressDialog;

    // Accessors used by the listener and task classes
    public static void dismissKeyboard(ShopInfoActivity activity) {
        activity.hideKeyboard();
    }

    /**
     * Returns the live list, not a copy. After message 102 it is a different list object.
     */
    public static ArrayList<String> getSsids(ShopInfoActivity activity) {
        return activity.ssids;
    }

    public static LoadingDialog getLoadingDialog(ShopInfoActivity activity) {
        return activity.loadingDialog;
    }

    public static ShopInfo getEditedShopInfo(ShopInfoActivity activity) {
        return activity.editedShopInfo;
    }

    public static WeakMessageHandler getHandler(ShopInfoActivity activity) {
        return activity.handler;
    }

    public static ShopWifiScanTask getRefreshTask(ShopInfoActivity activity) {
        return activity.refreshTask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, or the required-view lookups find
        // nothing and throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_shop_manage);
        ButterKnife.bind(this);

        // A missing or non-numeric extra makes parseInt throw here, before the not-found check
        // below can run.
        int shopId = Integer.parseInt(getIntent().getStringExtra("business_id"));
        // The loop has no break, so if several shops share the id, the last one in the list wins.
        for(ShopInfo shop : WifiApplication.getApp().shopList){
            if (shopId == shop.getShopId()) {
                shopInfo = shop;
                editedShopInfo = new ShopInfo().from(shopInfo);
            }
        }

        // An unknown id shows a "shop does not exist" toast and finishes. None of the later setup
        // runs, so imagePicker and loadingDialog stay null.
        if (shopInfo == null) {
            Toast.makeText(this, "此店铺不存在", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // This cover load is replaced by the transformed icon load that fillForm starts for
            // the same ImageView, whenever the icon URL is non-empty.
            Glide.with(this).load(shopInfo.getIconDef()).centerCrop().placeholder(R.drawable.img_place_holder).into(shopCover);
            // Order matters: status views first; then listeners; then read-only mode; then
            // fillForm, which also resets editedShopInfo.
            initStatusViews();
            bindClickListeners();
            setEditable(false);
            fillForm(shopInfo);
            // fillForm has already removed and reposted refreshTask. This post adds one more run
            // of it.
            handler.post(refreshTask);
            imagePicker = new ImagePicker(this,null);
            imagePicker.outputWidth = 480;
            imagePicker.outputHeight = 480;

            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在提交...");
            loadingDialog.setCancelable(false);
            TitleBarHelper.init(this, R.id.titlebar, shopInfo.getName(), this);
            scrollView.setOnScrollChangedListener(new ShopInfoScrollListener(this));
            // In test mode the edit and delete buttons are hidden, so the form cannot leave
            // read-only mode from this screen.
            if (SessionManager.getInstance(this).isTestMode()) {
                editBtn.setVisibility(View.GONE);
                deleteBtn.setVisibility(View.GONE);
                ActivityUtilsKt.addWaterMark(this);
            }
        }
    }

    /**
     * Sets the status and auth labels from shopInfo's codes. It runs on create and again after a
     * successful submit. submitView is hidden every time, because it only appears in edit mode.
     */
    private void initStatusViews() {
        submitView.setVisibility(View.GONE);
        int red = getResources().getColor(R.color.text_red);
        int green = getResources().getColor(R.color.text_green);
        // Submitted and going-online shops are under review, so editing and deleting are disabled.
        // A status code not listed here leaves the label as it is.
        switch (shopInfo.getStatus()) {
            case ShopInfo.STATUS_SUBMITTED:
            case ShopInfo.STATUS_ONLINING:
                shopStatusView.setText("审核中");
                shopStatusView.setTextColor(Color.BLACK);
                editBtn.setEnabled(false);
                deleteBtn.setEnabled(false);
                break;
            case ShopInfo.STATUS_REVIEW_FAIL:
                shopStatusView.setText("审核未通过");
                shopStatusView.setTextColor(red);
                break;
            case ShopInfo.STATUS_OFF_BYAUTH:
            case ShopInfo.STATUS_OFF_BYADMIN:
                shopStatusView.setText("被管理员/投诉下架");
                shopStatusView.setTextColor(red);
                // For taken-down shops, the question-mark icon's left margin is set to 0.
                LinearLayout.LayoutParams ivLayout = (LinearLayout.LayoutParams)questionMarkView.getLayoutParams();
                ivLayout.leftMargin = 0;
                questionMarkView.setLayoutParams(ivLayout);
                break;
            case ShopInfo.STATUS_ONLINE:
                shopStatusView.setText("审核通过");
                shopStatusView.setTextColor(green);
                break;
        }

        // The auth message, the tap target for ShopAuthActivity, is hidden first and shown again
        // only for "not submitted" and "failed".
        shopAuthMsgView.setVisibility(View.GONE);
        switch (shopInfo.getAuth()) {
            case ShopInfo.AUTH_NOT_SUBMIT:
                shopAuthStatusView.setText("未认证");
                shopAuthMsgView.setVisibility(View.VISIBLE);
                break;
            case ShopInfo.AUTH_JUST_SUBMITTED:
                shopAuthStatusView.setText("认证中");
                shopAuthStatusView.setTextColor(Color.BLACK);
                break;
            case ShopInfo.AUTH_FAIL:
                shopAuthStatusView.setText("审核未通过");
                shopAuthStatusView.setTextColor(Color.RED);
                shopAuthMsgView.setVisibility(View.VISIBLE);
                // On auth failure, the shop's review info is written into the status message view,
                // not the auth view.
                shopStatusMsgView.setText(shopInfo.getReviewInfo());
                break;
            case ShopInfo.AUTH_DONE:
                shopAuthStatusView.setText("已认证");
                break;
        }
    }

    @OnClick(R.id.frag_shop_manage_auth_msg)
    public void toShopAuth() {
        ShopAuthActivity.start(this, shopInfo);
    }

    /**
     * Enters edit mode: the edit/delete wrapper is hidden and the submit button is shown.
     * handleMessage case 105 reverses this.
     */
    @OnClick(R.id.frag_shop_manage_edit)
    public void editForm() {
        editBtnWrapper.setVisibility(View.GONE);
        submitView.setVisibility(View.VISIBLE);
        setEditable(true);
    }

    /**
     * The SSID and type fields open pickers through listener classes rather than being typed into.
     * setEditable then turns these fields on or off.
     */
    private void bindClickListeners() {
        ssidView.setOnClickListener(new WifiPickClickListener(this));
        typeView.setOnClickListener(new ShopTypeClickListener(this));
    }

    /**
     * Dispatches the numbered results posted to handler. Codes not listed here are ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 102 brings new scan results in a Bundle: "items" is a serialized list and "ssids" is
            // a string list. Both fields are replaced.
            case 102:
                Bundle results = msg.getData();
                wifiItems = (ArrayList<WifiItem>)results.getSerializable("items");
                ssids = results.getStringArrayList("ssids");
                break;
            // 103 means the icon upload succeeded. The icon views are reloaded from
            // editedShopInfo's local image path, so shopInfo keeps the old icon until a submit.
            case 103:
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                ToastUtils.show(this,"店铺图标上传成功！",Toast.LENGTH_SHORT);
                loadIcon(editedShopInfo.getLocalImg());
                break;
            case 104:
                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                ToastUtils.show(this,"店铺图标上传失败，请重试！",Toast.LENGTH_SHORT);
                break;
            // 105 means the submit succeeded.
            case 105:
                loadingDialog.hideLoading();
                // Commits the edits before fillForm rebuilds editedShopInfo from shopInfo, then
                // leaves edit mode.
                shopInfo.from(editedShopInfo);
                initStatusViews();
                fillForm(shopInfo);
                setEditable(false);
                editBtnWrapper.setVisibility(View.VISIBLE);
                break;
            // 106 means the connect or bind failed. msg.obj, if present, is the text to show;
            // otherwise a generic "check password or network" text is used.
            case 106:
                loadingDialog.hideLoading();
                if (msg.obj == null) {
                    Toast.makeText(this,"连接失败，请检查密码或WiFi网络", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, (String)msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
            // 107 hides the loading dialog and asks whether to appeal, because the WiFi is already
            // bound to another shop.
            case 107:
                loadingDialog.hideLoading();
                showReportDialog();
                break;
            // 109 means the delete succeeded, and the screen closes.
            case 109:
                loadingDialog.hideLoading();
                ToastUtils.showText(this,"删除成功");
                finish();
                break;
        }
    }

    /**
     * Makes the given shop the current one, rebuilds editedShopInfo from it and writes its values
     * into the form. Typed text and a chosen local image are discarded.
     */
    private void fillForm(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
        editedShopInfo = new ShopInfo().from(shopInfo);
        failMsgView.setVisibility(View.GONE);
        ssidView.setText(shopInfo.getWifiSsid());
        loadIcon(shopInfo.getIconDef());
        nameView.setText(shopInfo.getName());
        // Places the cursor after the text in the name and address fields.
        nameView.setSelection(nameView.getText().length());
        addressView.setText(shopInfo.getAddress());
        addressView.setSelection(addressView.getText().length());
        typeView.setText(shopInfo.getType());
        // An empty mobile leaves whatever text the field already has.
        if (!TextUtils.isEmpty(shopInfo.getMobile())) {
            mobileView.setText(shopInfo.getMobile());
        }
        // Sets the SSID view's tag back to -1 each time the form is filled.
        ssidView.setTag(Integer.valueOf(-1));
        // Removing refreshTask before posting it again keeps this path from stacking up duplicate
        // pending runs.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    /**
     * Shows a dialog with no title and no buttons that explains the current status. Its layout
     * holds three sections, and only the one matching the status is made visible.
     */
    @OnClick(R.id.frag_shop_manage_status_wrapper)
    public void showStatusLine() {
        final AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        View parent = getLayoutInflater().inflate(R.layout.dialog_shop_info_state, null);
        dialog.hideTitle();
        dialog.hideButtonBar();
        dialog.setCustomView(parent);
        // Online and review-failed both use section status2; review-failed changes its title and
        // may add the review info.
        if (shopInfo.getStatus() == ShopInfo.STATUS_ONLINE) {
            View s2 = parent.findViewById(R.id.status2);
            s2.setVisibility(View.VISIBLE);
        } else if (shopInfo.getStatus() == ShopInfo.STATUS_SUBMITTED || shopInfo.getStatus() == ShopInfo.STATUS_ONLINING) {
            View s1 = parent.findViewById(R.id.status1);
            s1.setVisibility(View.VISIBLE);
        } else if (shopInfo.getStatus() == ShopInfo.STATUS_OFF_BYAUTH || shopInfo.getStatus() == ShopInfo.STATUS_OFF_BYADMIN) {
            View s3 = parent.findViewById(R.id.status3);
            s3.setVisibility(View.VISIBLE);
            TextView msgView = s3.findViewById(R.id.state3_msg);
            if (!TextUtils.isEmpty(shopInfo.getReviewInfo())) {
                msgView.setText(shopInfo.getReviewInfo());
                msgView.setVisibility(View.VISIBLE);
                // Padding is added only when review info is shown; the four values are passed
                // through DimensionUtils.dipToPx.
                parent.setPadding(DimensionUtils.dipToPx(this, 40.0F),
                        DimensionUtils.dipToPx(this, 15.0F),
                        DimensionUtils.dipToPx(this, 20.0F),
                        DimensionUtils.dipToPx(this, 15.0F));
            }
        } else if (shopInfo.getStatus() == ShopInfo.STATUS_REVIEW_FAIL) {
            View s2 = parent.findViewById(R.id.status2);
            s2.setVisibility(View.VISIBLE);
            TextView title = s2.findViewById(R.id.state2_title);
            title.setText("审核未通过");
            if (!TextUtils.isEmpty(shopInfo.getReviewInfo())) {
                TextView msgView = s2.findViewById(R.id.state2_msg);
                msgView.setText(shopInfo.getReviewInfo());
                msgView.setVisibility(View.VISIBLE);
                parent.setPadding(DimensionUtils.dipToPx(this, 40.0F),
                        DimensionUtils.dipToPx(this, 15.0F),
                        DimensionUtils.dipToPx(this, 20.0F),
                        DimensionUtils.dipToPx(this, 15.0F));
            }
        }
        dialog.show();
    }

    /**
     * Turns every editable field and the icon row on or off together. In edit mode the rows get a
     * white background and the picker arrows appear.
     */
    private void setEditable(boolean flag) {
        typeView.setEnabled(flag);
        nameView.setEnabled(flag);
        addressView.setEnabled(flag);
        mobileView.setEnabled(flag);
        ssidView.setEnabled(flag);
        pswView.setEnabled(flag);
        selectIconView.setEnabled(flag);
        if (flag) {
            selectIconView.setBackgroundResource(R.color.common_white);
            line2.setBackgroundResource(R.color.common_white);
            line3.setBackgroundResource(R.color.common_white);
            line4.setBackgroundResource(R.color.common_white);
            line5.setBackgroundResource(R.color.common_white);
            line6.setBackgroundResource(R.color.common_white);
            iconArrow.setVisibility(View.VISIBLE);
            typeArrowView.setVisibility(View.VISIBLE);
            ssidArrowView.setVisibility(View.VISIBLE);
            pswView.setHint("");
        } else {
            // In read-only mode the password hint is "******".
            pswView.setHint("******");
            iconArrow.setVisibility(View.GONE);
            typeArrowView.setVisibility(View.GONE);
            ssidArrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the gallery through imagePicker. The picked image comes back in onActivityResult.
     */
    @OnClick(R.id.line1)
    public void selectIcon() {
        imagePicker.openGallery();
    }

    @Override
    protected void onDestroy() {
        // The null token removes every pending message and every posted refreshTask, so nothing
        // reaches this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Loads the same URL into the small icon and into the cover, both with IconTransformation. An
     * empty URL leaves both images as they are.
     */
    private void loadIcon(String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide
                    .with(this)
                    .load(url)
                    .placeholder(R.drawable.img_place_holder)
                    .transform(new IconTransformation(this))
                    .into(iconView);

            Glide
                    .with(this)
                    .load(url)
                    .placeholder(R.drawable.img_place_holder)
                    .transform(new IconTransformation(this))
                    .into(shopCover);
        }
    }

    /**
     * Asks for confirmation first. Only the OK button has a listener, and message 109 reports a
     * successful delete.
     */
    @OnClick(R.id.frag_shop_manage_delete)
    public void deleteShop() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.hideTitle();
        dialog.setMessage("\n确定删除该店铺?\n");
        dialog.setPositiveButton(R.string.common_ok,new DeleteShopClickListener(this));
        dialog.setNegativeButton(R.string.common_cancel, null);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // imagePicker turns the result into a file path. An empty path, such as a cancel or
        // another request code, starts no upload.
        String imagePath = imagePicker.onActivityResult(requestCode,resultCode,data);
        if(!TextUtils.isEmpty(imagePath)){
            uploadIcon(imagePath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a spinner and runs the upload on TaskExecutor. The result comes back as message 103 or
     * 104, which dismisses this dialog.
     */
    public void uploadIcon(String path) {
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.uploading_img));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        TaskExecutor.getInstance().execute(new UploadIconTask(this, path));
    }

    /**
     * Compares the form's name, type, address and mobile with the saved shop and checks that no
     * local image is pending. SSID and password are not compared. TextUtils.equals compares text
     * content, so Editable values can be passed directly.
     */
    public boolean isUnchanged() {
        return TextUtils.equals(shopInfo.getName(), nameView.getText())
                && TextUtils.equals(shopInfo.getType(), typeView.getText().toString())
                && TextUtils.equals(shopInfo.getAddress(), addressView.getText())
                && TextUtils.equals(shopInfo.getMobile(), mobileView.getText())
                && (editedShopInfo.getLocalImg() == null);
    }

    /**
     * Checks the fields in a fixed order and shows a toast for only the first problem found. Name
     * and address are required. Mobile is optional, but when given it must be 8 to 12 characters
     * long and numeric: for example, 7 characters fails the length check, and "1234-5678" passes
     * it but fails the numeric check.
     */
    private boolean validateForm() {
        if (nameView.getText().toString().isEmpty()) {
            ToastUtils.show(this,"店铺名称不能为空", Toast.LENGTH_SHORT);
        } else if (addressView.getText().toString().isEmpty()) {
            ToastUtils.show(this,"店铺地址不能为空", Toast.LENGTH_SHORT);
        } else {
            CharSequence mobile = mobileView.getText();
            if (!TextUtils.isEmpty(mobile)) {
                if (mobile.length() < 8 || mobile.length() > 12) {
                    ToastUtils.show(this,"店铺电话需再8-12位之间", Toast.LENGTH_SHORT);
                    return false;
                } else if(!StringUtils.isNumeric(mobile.toString())){
                    ToastUtils.show(this,"店铺电话需要输入数字", Toast.LENGTH_SHORT);
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackStack() {
        finish();
    }

    /**
     * The checks run in order: logged in, password present, form valid, chosen SSID in the current
     * scan. Only when all pass does bindWifi start.
     */
    @OnClick(R.id.frag_shop_manage_submit)
    public void submit() {
        hideKeyboard();
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            ToastUtils.show(this,"请先登录", Toast.LENGTH_SHORT);
        } else if (pswView.getText().toString().isEmpty()) {
            ToastUtils.show(this,"WiFi密码不能为空", Toast.LENGTH_SHORT);
        } else if (validateForm()) {
            WifiItem item = null;
            boolean inWifiRange = false;
            // The SSID must appear in the current unique scan list. If it matches more than one
            // entry, the last match wins.
            List<WifiItem> items = WifiHelper.getInstance(this).getUniqueScanItems();
            if(!TextUtils.isEmpty(ssidView.getText()) && items != null){
                for(WifiItem wifiItem : items){
                    if(TextUtils.equals(wifiItem.ssid, ssidView.getText())){
                        inWifiRange = true;
                        item = wifiItem;
                    }
                }
            }
            if(!inWifiRange){
                ToastUtils.show(this,"该WiFi不在连接范围，请靠近WiFi进行修改", Toast.LENGTH_SHORT);
            }else{
                // When inWifiRange is true, item was set in the same loop step, so it is not null
                // here.
                bindWifi(item.ssid, item.safeLevel, pswView.getText().toString());
            }
        }
    }

    /**
     * Hides the soft keyboard for the focused view. If no view has focus, nothing happens.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The dialog asks whether to appeal. Only the negative button gets a listener,
     * AppealClickListener. Both buttons are passed 0 as their resource id.
     */
    private void showReportDialog() {
        AlertDialogBuilder dialog = new AlertDialogBuilder(this);
        dialog.hideTitle();
        dialog.setMessageText("\n检测到您的WiFi已绑定其他店铺,是否申诉?\n");
        dialog.setPositiveButton(0, null);
        dialog.setNegativeButton(0,new AppealClickListener(this));
        dialog.show();
    }

    /**
     * Any exception is printed, hides the loading dialog and shows the connect-failure text.
     */
    public void bindWifi(String ssid, int safeLevel, String password) {
        // Builds a lookup key from the SSID and security level and swaps it for an equal entry
        // from the unique scan list. If no entry is equal, item stays the key.
        try {
            WifiItem item = new WifiItem();
            item.ssid = ssid;
            item.safeLevel = safeLevel;
            List<WifiItem> items = WifiHelper.getInstance(this).getUniqueScanItems();
            for (WifiItem wifiItem : items) {
                item = wifiItem.equals(item) ? wifiItem : item;
            }

            // No bssid means no usable scan entry was found. The failure toast is shown and the
            // loading dialog is never opened.
            if (item.bssid == null) {
                Toast.makeText(this, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_SHORT).show();
            } else {
                // From here on, editedShopInfo collects the form values and the WiFi data.
                // shopInfo itself only changes when message 105 arrives.
                loadingDialog.showLoading();
                item.password = password;
                editedShopInfo.setWifiSsid(item.ssid);
                editedShopInfo.setWifiPsd(item.password);
                editedShopInfo.setName(nameView.getText().toString());
                editedShopInfo.setType(typeView.getText().toString());
                editedShopInfo.setAddress(addressView.getText().toString());
                editedShopInfo.setMobile(mobileView.getText().toString());

                // Gathers the bssid of every entry in the full scan list that equals the chosen
                // item.
                List<WifiItem> allItems = WifiHelper.getInstance(this).getAllScanItems();
                List<String> bssids = new ArrayList<String>();
                for (WifiItem scanItem : allItems) {
                    if (item.equals(scanItem)) {
                        bssids.add(scanItem.bssid);
                    }
                }
                // The bssids are joined with a trailing comma, which the substring then removes.
                // For example, ["x","y"] becomes "x,y," and then "x,y". If the list is empty,
                // substring(0, -1) throws and the catch block reports the failure.
                StringBuilder sb = new StringBuilder();
                for (String bssid : bssids) {
                    sb.append(bssid).append(",");
                }
                String mac = sb.substring(0, sb.length() - 1);
                editedShopInfo.setWifiMac(mac);
                // Continues the bind asynchronously. The outcome arrives later as a numbered
                // message, such as 105, 106 or 107.
                WifiConnector.getInstance(this).requestPassword(item, new ConnectResultListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.hideLoading();
            Toast.makeText(this, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_SHORT).show();
        }
    }
}
