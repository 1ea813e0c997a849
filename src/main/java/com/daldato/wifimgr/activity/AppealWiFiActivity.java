/*
 * Lets the user pick a nearby WiFi by SSID, enter its password and submit an appeal. onCreate
 * schedules a scan task, reads the request, url and shop extras and prepares a non-cancellable
 * progress dialog. submit checks the password and whether the SSID is still visible. submitAppeal
 * gathers every BSSID that shares the network and asks WifiConnector to verify the password. The
 * results return as messages to handleMessage, which finishes the screen, returns a status, or
 * runs SubmitAppealTask when a url was given. Static accessors expose the private state to the
 * helper tasks and listeners.
 */
package com.daldato.wifimgr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.wifient.R;
import com.daldato.wifimgr.model.ShopInfo;
import com.daldato.wifimgr.model.WifiItem;
import com.daldato.wifimgr.widget.ApplyFAQView;

import ellanix.AppealSsidPickListener;
import ellanix.AppealVerifyCallback;
import ellanix.AppealWifiScanTask;
import ellanix.BackStackListener;
import ellanix.ChoiceDialog;
import ellanix.LoadingDialog;
import ellanix.MessageReceiver;
import ellanix.SingleActivity;
import ellanix.SubmitAppealTask;
import ellanix.TaskExecutor;
import ellanix.TitleBarHelper;
import ellanix.ToastUtils;
import ellanix.WeakMessageHandler;
import ellanix.WifiConnector;
import ellanix.WifiHelper;

import java.util.ArrayList;
import java.util.List;

public class AppealWiFiActivity extends SingleActivity implements MessageReceiver, BackStackListener {

    /**
     * Messages posted through this handler arrive in handleMessage. onDestroy clears everything
     * still pending on it.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);

    private LoadingDialog progressDialog;
    private AppealWifiScanTask scanTask = new AppealWifiScanTask(this, null);

    /**
     * The static setters replace both lists from outside. ssidList is the source for the SSID
     * picker.
     */
    private List<WifiItem> wifiItems = new ArrayList<WifiItem>();
    private List<String> ssidList = new ArrayList<String>();

    @Bind(R.id.frag_appeal_website)
    TextView websiteView;

    @Bind(R.id.frag_appeal_wifi_ssid)
    public TextView ssidView;

    @Bind(R.id.frag_appeal_wifi_psd)
    public EditText psdView;

    @Bind(R.id.frag_appeal_faq)
    ApplyFAQView faqView;

    private ShopInfo shopInfo;

    private String request, url;

    /**
     * These static getters and setters let the helper classes reach otherwise private fields
     * without making the fields public.
     */
    public static List<WifiItem> getWifiItems(AppealWiFiActivity activity) {
        return activity.wifiItems;
    }

    public static List<WifiItem> setWifiItems(AppealWiFiActivity activity, List<WifiItem> wifiItems) {
        activity.wifiItems = wifiItems;
        return wifiItems;
    }

    public static ShopInfo getShopInfo(AppealWiFiActivity activity) {
        return activity.shopInfo;
    }

    public static List<String> setSsidList(AppealWiFiActivity activity, List<String> ssidList) {
        activity.ssidList = ssidList;
        return ssidList;
    }

    public static WeakMessageHandler getHandler(AppealWiFiActivity activity) {
        return activity.handler;
    }

    public static LoadingDialog getProgressDialog(AppealWiFiActivity activity) {
        return activity.progressDialog;
    }

    public static String getRequest(AppealWiFiActivity activity) {
        return activity.request;
    }

    public static String getUrl(AppealWiFiActivity activity) {
        return activity.url;
    }

    public static AppealWifiScanTask getScanTask(AppealWiFiActivity activity) {
        return activity.scanTask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_appeal_wifi);
        ButterKnife.bind(this);

        // First runs 1s after creation. onDestroy clears all pending callbacks, so it never runs
        // after the activity is destroyed.
        handler.postDelayed(scanTask, 1000L);
        // The HTML builds coloured links. LinkMovementMethod is what makes them respond to taps.
        websiteView.setText(Html.fromHtml(
                "地址输入 <a href=\"http://192.168.1.1\"><font color=\"#f14d39\">http://192.168.1.1</font></a>"
                        + " 或 <a href=\"http://192.168.0.1\"><font color=\"#f14d39\">http://192.168.0.1</font></a>"
        ));
        websiteView.setMovementMethod(LinkMovementMethod.getInstance());
        TitleBarHelper.setupTitleBar(this, R.id.titlebar, "申诉WiFi", this);

        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("正在提交...");
        // The dialog cannot be cancelled, so it stays up until a handled message hides it.
        progressDialog.setCanCancel(false);

        request = getIntent().getStringExtra("req");
        // A null url decides the 104 branch of handleMessage: the screen finishes at once instead
        // of running SubmitAppealTask.
        url = getIntent().getStringExtra("url");
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shop");
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick(R.id.frag_appeal_faq_1)
    public void showFaq() {
        faqView.show();
    }

    @OnClick(R.id.frag_appeal_submit)
    public void submit() {
        // The password is checked first. Then the SSID must match an entry in the current unique
        // scan results, so a network that has dropped out of range since it was picked is
        // rejected.
        if (TextUtils.isEmpty(psdView.getText())) {
            ToastUtils.show(this, "WiFi密码不能为空", Toast.LENGTH_SHORT);
        } else {
            List<WifiItem> scanResults = WifiHelper.getInstance(this).getUniqueScanItems();
            boolean ok = false;
            WifiItem toAppealWifi = null;
            if (!TextUtils.isEmpty(ssidView.getText()) && scanResults != null) {
                for (WifiItem w : scanResults) {
                    if(TextUtils.equals(w.ssid, ssidView.getText())) {
                        ok = true;
                        toAppealWifi = w;
                        break;
                    }
                }
            }


            if(!ok) {
                ToastUtils.show(this,
                        "该WiFi不在连接范围，请靠近WiFi进行修改", Toast.LENGTH_SHORT);
            } else {
                // ok is set together with toAppealWifi, so toAppealWifi is non-null here.
                submitAppeal(toAppealWifi.ssid, toAppealWifi.safeLevel,
                        psdView.getText().toString());
            }
        }
    }

    @OnClick(R.id.frag_appeal_wifi_ssid)
    public void selectSsid() {
        // A null or empty ssidList shows a toast instead of the dialog. Otherwise the list is
        // copied into an array that is shared by the dialog and the pick listener.
        if (ssidList != null && ssidList.size() != 0) {
            CharSequence[] items = new CharSequence[ssidList.size()];
            for (int i = 0; i < ssidList.size(); i++) {
                items[i] = ssidList.get(i);
            }
            ChoiceDialog choiceDialog = new ChoiceDialog(this);
            choiceDialog.setItems(items);
            choiceDialog.setOnItemSelectedListener(new AppealSsidPickListener(this, items));
            choiceDialog.show();
            choiceDialog.adjustLayout();
            choiceDialog.refreshList();
        } else {
            ToastUtils.show(this, "附近没有符合条件的WiFi", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes 107, 105 and 106 hide the progress dialog. Code 105 shows msg.obj as the toast
        // text when it is present, and a default text otherwise.
        switch (msg.what) {
            case 107:
                Toast.makeText(this, "连接失败，请检查WiFi网络是否正常", Toast.LENGTH_LONG).show();
                progressDialog.hideLoading();
                break;
            case 105:
                progressDialog.hideLoading();
                if (msg.obj == null) {
                    Toast.makeText(this, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, (String)msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
            case 106:
                progressDialog.hideLoading();

                Intent data = new Intent();
                // msg.arg1 is returned to the caller under "status" with RESULT_OK.
                data.putExtra("status", msg.arg1);
                setResult(RESULT_OK, data);

                finish();
                break;
            case 104:
                if (url == null) {
                    ToastUtils.show(this, "申诉成功", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    startSubmitTask();
                }
                break;
            default:
                break;
        }
    }


    /**
     * A probe item with the SSID and safe level is swapped for a matching unique scan item, so
     * that it gains a BSSID. The last match wins. When nothing matches, bssid stays null and the
     * method returns before the dialog is shown.
     */
    public void submitAppeal(String ssid, int safeLevel, String password) {
        try {
            WifiItem wifi = new WifiItem();
            wifi.ssid = ssid;
            wifi.safeLevel = safeLevel;

            List<WifiItem> scanInfos = WifiHelper.getInstance(this).getUniqueScanItems();
            for (WifiItem w : scanInfos) {
                if (w.equals(wifi)) {
                    wifi = w;
                }
            }


            if (wifi.bssid == null) {
                Toast.makeText(this, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_SHORT).show();
                return;
            }

            wifi.password = password;
            progressDialog.showLoading();

            // Every scan entry equal to the chosen network adds its BSSID. For two entries "a" and
            // "b", the builder holds "a,b," and the substring drops the trailing comma to give
            // "a,b". An empty list makes substring throw, and the catch turns that into the
            // failure toast.
            scanInfos = WifiHelper.getInstance(this).getAllScanItems();
            List<String> bssids = new ArrayList<String>();
            for (WifiItem w : scanInfos) {
                if (wifi.equals(w)) {
                    bssids.add(w.bssid);
                }
            }
            StringBuilder bssidListStringBuilder = new StringBuilder();
            for (String bssid : bssids) {
                bssidListStringBuilder.append(bssid).append(",");
            }
            String bssidListString = bssidListStringBuilder.substring(0, bssidListStringBuilder.length()-1);

            // The comma-joined BSSIDs travel with the verify callback, and the outcome reaches
            // handleMessage.
            WifiConnector.getInstance(this).requestPassword(wifi,
                    new AppealVerifyCallback(this, bssidListString));
        } catch (Exception ex) {
            ex.printStackTrace();
            progressDialog.hideLoading();
            Toast.makeText(this, "连接失败，请检查密码或WiFi网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void startSubmitTask() {
        TaskExecutor.getInstance().execute(new SubmitAppealTask(this));
    }


    @Override
    public void onBackPressed() {
        // Back first closes a visible FAQ view, and only a second press leaves the screen.
        if (faqView.getVisibility() == View.VISIBLE) {
            faqView.hide();
        } else {
            finish();
        }
    }

    @Override
    public void onBackStack() {
        finish();
    }

}
