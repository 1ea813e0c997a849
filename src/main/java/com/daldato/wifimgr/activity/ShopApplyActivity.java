/*
 * A shop application form: the activity binds its views, reads launch extras, starts a location
 * lookup that fills the address, and posts a Wi-Fi list refresh onto its message handler. Work
 * done off this class reports back through handleMessage by message code: image upload success or
 * failure, apply success, apply failure, a fresh Wi-Fi list, or a Wi-Fi already bound elsewhere.
 * connectWifi resolves the chosen SSID against scan results and records SSID, password and the
 * joined BSSIDs in shopInfo before requesting the password check. The static accessors near the
 * end expose private state to the listener and task classes that drive the form.
 */
package com.daldato.wifimgr.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.wifient.R;
import com.baidu.wifient.util.ActivityUtilsKt;
import com.bumptech.glide.Glide;
import com.daldato.wifimgr.activity.sapi.RegisterActivity;
import com.daldato.wifimgr.model.ShopInfo;
import com.daldato.wifimgr.model.WifiItem;
import com.daldato.wifimgr.widget.WiFiScrollView;

import ellanix.AlertDialogBuilder;
import ellanix.AppealWiFiClickListener;
import ellanix.BackStackListener;
import ellanix.IconTransformation;
import ellanix.ImagePicker;
import ellanix.LoadingDialog;
import ellanix.LocationCallback;
import ellanix.LocationHelper;
import ellanix.LoginRedirectAltListener;
import ellanix.LoginRedirectListener;
import ellanix.MessageReceiver;
import ellanix.SessionManager;
import ellanix.ShopApplyFormSubmitListener;
import ellanix.ShopApplyNetworkCallback;
import ellanix.ShopApplyScrollListener;
import ellanix.ShopApplySubmitClickListener;
import ellanix.ShopImageUploadTask;
import ellanix.SingleActivity;
import ellanix.StringUtils;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;
import ellanix.ToastUtils;
import ellanix.WeakMessageHandler;
import ellanix.WifiChooserClickListener;
import ellanix.WifiConnector;
import ellanix.WifiHelper;
import ellanix.WifiListLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * handleMessage is the MessageReceiver entry point, and onLocationReady is the LocationCallback
 * one; both run against the same shopInfo and view fields.
 */
public class ShopApplyActivity extends SingleActivity implements View.OnClickListener,
    MessageReceiver, LocationCallback, BackStackListener {
    private static String logTag = "ApplyActivity";

    @Bind(R.id.tv_username)
    TextView mTvUname;
    @Bind(R.id.spn_wifi)
    public TextView mSpnWifi;
    @Bind(R.id.edt_wifi_psd)
    public EditText mEdtWifiPsd;
    @Bind(R.id.spn_shop_type)
    Spinner mSpnShopType;
    @Bind(R.id.edt_shop_name)
    EditText mEdtShopName;
    @Bind(R.id.edt_shop_address)
    EditText mEdtShopAddress;
    @Bind(R.id.edt_shop_mobile)
    EditText mEdtShopMobile;
    @Bind(R.id.iv_shop_img)
    ImageView mIvShopImg;
    @Bind(R.id.btn_submit)
    TextView mBtnSubmit;

    @Bind(R.id.line1)
    LinearLayout mLayoutChangeIcon;

    @Bind(R.id.layout_to_login)
    LinearLayout mLayoutToLogin;
    @Bind(R.id.layout_is_login)
    LinearLayout mLayoutIsLogin;

    @Bind(R.id.btn_login)
    TextView mBtnLogin;
    @Bind(R.id.btn_change_account)
    TextView mBtnChangeAccount;

    @Bind(R.id.activity_apply_scroll_view)
    WiFiScrollView scrollView;
    @Bind(R.id.activity_apply_step_container)
    LinearLayout stepContainerView;
    @Bind(R.id.btn_sign_up)
    TextView btnSignUp;
    @Bind(R.id.activity_apply_login_wraper)
    LinearLayout loginWraper;
    @Bind(R.id.activity_apply_title_logo_2)
    ImageView titleLogo2;
    @Bind(R.id.activity_apply_title_logo_3)
    ImageView titleLogo3;


    /**
     * Accumulates the application data: Wi-Fi fields from connectWifi and form fields from
     * isFormValid. Its local image path drives loadShopImage. It is public so the listener classes
     * can read and fill it.
     */
    public ShopInfo shopInfo = new ShopInfo();

    private LoadingDialog loadingDialog;
    /**
     * Stays null unless the launching intent carries a "macs" extra.
     */
    private ArrayList<String> macs;

    private ProgressDialog progressDialog;
    private ImagePicker imagePicker;

    /**
     * Built with this activity at field initialisation; refreshTask and the result messages all
     * pass through it, and onDestroy clears it.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);
    private LocationHelper locationHelper;
    private boolean moreShop = false;
    private boolean retry = false;
    private String userId = "";


    /**
     * Both lists are replaced wholesale when message 106 arrives; until then they are empty.
     */
    private List<WifiItem> wifiItems = new ArrayList();
    private List<String> wifiSsids = new ArrayList<>();
    private WifiListLoadTask refreshTask = new WifiListLoadTask(this, null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apply);
        ButterKnife.bind(this);

        this.getIntent().getIntExtra("status", 0);
        if (this.getIntent().hasExtra("macs")) {
            macs = this.getIntent().getStringArrayListExtra("macs");
        }

        if (SessionManager.getInstance(this).isTestMode()) {
            ActivityUtilsKt.addWaterMark(this);
        }

        // The picker is asked for a 480 by 480 output image, which is the shop icon later uploaded
        // by uploadImage.
        imagePicker = new ImagePicker(this, null);
        imagePicker.outputWidth = 480;
        imagePicker.outputHeight = 480;
        retry = this.getIntent().getBooleanExtra("retry", false);
        moreShop = this.getIntent().getBooleanExtra("more_shop", false);
        initTitleBar();

        // When applying for an additional shop, the login block is hidden and both step logos
        // switch to the ic_cycle drawable.
        if (moreShop) {
            loginWraper.setVisibility(View.GONE);
            titleLogo2.setImageResource(R.drawable.ic_cycle);
            titleLogo3.setImageResource(R.drawable.ic_cycle);
        }

        // Each control gets a listener built with this activity, so the listener classes act
        // through the public fields and static accessors below.
        mBtnLogin.setOnClickListener(new LoginRedirectListener(this));
        mBtnChangeAccount.setOnClickListener(new LoginRedirectAltListener(this));
        mLayoutChangeIcon.setOnClickListener(new ShopApplySubmitClickListener(this));
        mBtnSubmit.setOnClickListener(new ShopApplyFormSubmitListener(this));
        scrollView.setOnScrollChangedListener(new ShopApplyScrollListener(this));
        mSpnWifi.setOnClickListener(new WifiChooserClickListener(this));

        scheduleRefresh();

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在提交...");
        // Submission cannot be dismissed by the user; only the hideLoading calls in handleMessage
        // close it.
        loadingDialog.setCanCancel(false);
        // The located address arrives later in onLocationReady and overwrites whatever is in the
        // address field at that moment.
        locationHelper = new LocationHelper(this);
        locationHelper.setCallback(this);
        locationHelper.start();
        userId = SessionManager.getInstance(this).getBduss();
    }

    private void initTitleBar() {
        TitleBarHelper.setup(this, R.id.titlebar, "店铺申请", this);
    }

    @OnClick(R.id.btn_sign_up)
    public void signUp() {
        startActivityWithAnim(new Intent(this, RegisterActivity.class));
    }

    /**
     * Nothing happens when no view has focus. All views in the activity share one window token, so
     * passing the shop name field's token hides the keyboard whichever field is focused.
     */
    private void hideSoftInput() {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEdtShopName.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On first creation shopInfo has no local image yet, so loadShopImage does nothing; the
     * refresh task's result comes back as message 106.
     */
    private void scheduleRefresh() {
        loadShopImage();

        handler.post(refreshTask);
    }

    @Override
    public void onBackStack() {
        finish();
    }

    /**
     * Back goes through onBackStack, which only finishes, so the title bar's back action and the
     * hardware back key behave the same.
     */
    @Override
    public void onBackPressed() {
        onBackStack();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds a probe item from the SSID and security level, then takes the last unique scan item
     * equal to it under WifiItem.equals. If nothing matched, the probe is still in place and its
     * null bssid is treated as not found, which shows a failure toast and sends no request.
     */
    public void connectWifi(String ssid, int safeLevel, String password) {
        try {
            WifiItem currentWifi = new WifiItem();
            currentWifi.ssid = ssid;
            currentWifi.safeLevel = safeLevel;
            List<WifiItem> results = WifiHelper.getInstance(this).getUniqueScanItems();
            for (WifiItem scanItem : results) {
                if (scanItem.equals(currentWifi)) {
                    currentWifi = scanItem;
                }
            }
            if (currentWifi.bssid == null) {
                Toast.makeText(this, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_SHORT).show();
            } else {
                currentWifi.password = password;
                shopInfo.setWifiSsid(currentWifi.ssid);
                shopInfo.setWifiPsd(currentWifi.password);
                // Gathers the BSSID of every scan item equal to the chosen network, since one SSID
                // can be served by several access points. Example: matches "aa" and "bb" build
                // "aa,bb," and the substring trims it to "aa,bb". With no match, substring(0, -1)
                // throws, the catch below swallows it, and no request is sent.
                List<WifiItem> allResults = WifiHelper.getInstance(this).getAllScanItems();
                List<String> macList = new ArrayList<>();
                for (WifiItem allWifiItem : allResults) {
                    if (currentWifi.equals(allWifiItem)) {
                        macList.add(allWifiItem.bssid);
                    }
                }
                StringBuilder sb = new StringBuilder();
                for (String mac : macList) {
                    sb.append(mac).append(",");
                }
                String macString = sb.substring(0, sb.length() - 1);
                shopInfo.setWifiMac(macString);
                // The loading dialog is shown before the asynchronous request; handleMessage cases
                // 104, 105 and 107 are the places that hide it.
                loadingDialog.showLoading();
                WifiConnector.getInstance(this).requestPassword(currentWifi, new ShopApplyNetworkCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // For request codes 201 and 202, a non-null result intent replaces the activity's intent.
        // Any other code is handed to the image picker, and a non-empty path it returns starts an
        // upload.
        if (requestCode == 201) {
            if (intent != null) {
                intent.getIntExtra("status", -100);

                setIntent(intent);
            }
        } else if (requestCode == 202) {
            if (intent != null) {
                intent.getIntExtra("status", -100);

                setIntent(intent);
            }
        } else {
            final String picAbsolutePath = imagePicker.onActivityResult(requestCode, resultCode,
                intent);
            if (!TextUtils.isEmpty(picAbsolutePath)) {
                uploadImage(picAbsolutePath);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Creates a new progress dialog for each call and runs the upload task on TaskExecutor.
     * Messages 102 and 103 dismiss the dialog if it is still showing.
     */
    public void uploadImage(String path) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.uploading_img));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        TaskExecutor.getInstance().execute(new ShopImageUploadTask(this, path));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // After a successful upload the icon is redrawn from shopInfo's local image path.
            case 102: // 上传成功
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showToast(this, "店铺图标上传成功！", Toast.LENGTH_SHORT);
                loadShopImage();
                break;
            case 103: // 上传失败
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.showToast(this, "店铺图标上传失败，请重试！", Toast.LENGTH_SHORT);
                break;
            // The shop id is turned into a string by concatenation and passed as "business_id".
            // finish() removes the form so back does not return to it.
            case 104:
                loadingDialog.hideLoading();
               //用户申请店铺成功,显示店铺信息
                Intent intent = new Intent(this, ShopInfoActivity.class);
                intent.putExtra("business_id", "" + shopInfo.getShopId());
                startActivity(intent);
                finish();
                break;
            // A null payload falls back to a generic connection failure text; otherwise the
            // payload is shown as the message.
            case 105:
                loadingDialog.hideLoading();
                if (msg.obj == null) {
                    Toast.makeText(this, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, (String) msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
            // The bundle's "items" and "ssids" entries replace both lists; the cast to ArrayList
            // is unchecked.
            case 106:
                Bundle results = msg.getData();
                wifiItems = (ArrayList) results.getSerializable("items");
                wifiSsids = results.getStringArrayList("ssids");
                break;
            // The message's bundle is handed through to the conflict dialog, whose appeal action
            // receives it.
            case 107:
                loadingDialog.hideLoading();
                showConflictDialog(msg.getData());
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: icon path, name, address,
     * then phone. The phone is optional; when given it must be 8 to 12 characters and numeric. For
     * example, "1234567" fails on length and "12345678a" fails as non-numeric. Only when every
     * check passes are type, name, address and phone copied into shopInfo.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(shopInfo.getLocalImg())){
            ToastUtils.showToast(this, "店铺图标不能为空", Toast.LENGTH_SHORT);
            return false;
        }else if (mEdtShopName.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "店铺名称不能为空", Toast.LENGTH_SHORT);
            return false;
        }else if (mEdtShopAddress.getText().toString().isEmpty()) {
            ToastUtils.showToast(this, "店铺地址不能为空", Toast.LENGTH_SHORT);
            return false;
        }
        CharSequence text = mEdtShopMobile.getText();
        if(!TextUtils.isEmpty(text)){
            if(text.length() < 8 || text.length() > 12){
                ToastUtils.showToast(this, "店铺电话需再8-12位之间", Toast.LENGTH_SHORT);
                return false;
            }else if (!StringUtils.isNumeric(text.toString())) {
                ToastUtils.showToast(this, "店铺电话需要输入数字", Toast.LENGTH_SHORT);
                return false;
            }
        }
        shopInfo.setType(mSpnShopType.getSelectedItem().toString());
        shopInfo.setName(mEdtShopName.getText().toString());
        shopInfo.setAddress(mEdtShopAddress.getText().toString());
        shopInfo.setMobile(mEdtShopMobile.getText().toString());
        return true;
    }

    /**
     * These static accessors give the listener and task classes access to private fields and
     * methods of the activity.
     */
    public static WeakMessageHandler getHandler(ShopApplyActivity activity) {
        return activity.handler;
    }

    public static LoadingDialog getLoadingDialog(ShopApplyActivity activity) {
        return activity.loadingDialog;
    }

    public static ArrayList getMacs(ShopApplyActivity activity) {
        return activity.macs;
    }

    public static WifiListLoadTask getRefreshTask(ShopApplyActivity activity) {
        return activity.refreshTask;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static void hideKeyboard(ShopApplyActivity activity) {
        activity.hideSoftInput();
    }

    public static ImagePicker getImagePicker(ShopApplyActivity activity) {
        return activity.imagePicker;
    }

    public static boolean checkFormValid(ShopApplyActivity activity) {
        return activity.isFormValid();
    }

    public static List getWifiSsids(ShopApplyActivity activity) {
        return activity.wifiSsids;
    }

    @Override
    protected void onDestroy() {
        // Removes the pending refreshTask and any upload or apply messages before teardown, so an
        // upload's progress dialog is closed here.
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The dialog has no title. The negative action has no listener, so it only closes; the
     * positive action starts an appeal with the conflict data.
     */
    private void showConflictDialog(Bundle bundle) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.hideTitle();
        builder.setDialogMessage("\n检测到您的WiFi已绑定其他店铺,是否申诉?\n");
        builder.setNegativeAction(0, null);
        builder.setPositiveAction(0, new AppealWiFiClickListener(this, bundle));
        builder.show();
    }

    /**
     * Skips loading when no local image path is set. Otherwise Glide loads the file with a
     * placeholder and applies IconTransformation before showing it in mIvShopImg.
     */
    private void loadShopImage() {
        if (!TextUtils.isEmpty(shopInfo.getLocalImg())) {
            Glide.with(this).load(new File(shopInfo.getLocalImg()))
                .placeholder(R.drawable.img_place_holder)
                .transform(new IconTransformation(this)).into(mIvShopImg);
        }
    }

    @Override
    public void onLocationReady(final String address) {
        mEdtShopAddress.setText(address);
    }
}
