/*
 * Opens a single-choice dialog listing the SSIDs the activity has collected, then writes the
 * picked SSID into the WiFi field through a select listener.
 */
package ellanix;

import android.view.View;
import android.widget.Toast;

import com.daldato.wifimgr.activity.ShopApplyActivity;

/**
 * WiFi选择点击监听器
 */
public class WifiChooserClickListener implements View.OnClickListener {
    final ShopApplyActivity activity;

    public WifiChooserClickListener(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty SSID list shows a "no WiFi nearby" toast and opens no dialog.
        if(ShopApplyActivity.getWifiSsids(activity)==null||ShopApplyActivity.getWifiSsids(activity).size()==0){
            ToastUtils.show(activity, "附近没有 WiFi", Toast.LENGTH_SHORT);
            return;
        }

        CharSequence[] ssidItems = new CharSequence[ShopApplyActivity.getWifiSsids(activity).size()];
        for (int i = 0; i < ShopApplyActivity.getWifiSsids(activity).size(); i++) {
            ssidItems[i]=(CharSequence) ShopApplyActivity.getWifiSsids(activity).get(i);
        }
        ChoiceDialog choiceDialog=new ChoiceDialog(activity);
        choiceDialog.setChoiceItems(ssidItems);
        // The select listener gets the same array that is shown, so index which maps straight to
        // the SSID the user tapped.
        choiceDialog.setOnItemSelectListener(new WifiSpinnerSelectListener(this,ssidItems));
        choiceDialog.show();
        // The title bar and buttons are hidden after show, leaving only the list of SSIDs visible.
        choiceDialog.hideTitleBar();
        choiceDialog.hideButtons();
    }
}
