/*
 * Offers the SSIDs that ShopInfoActivity has collected in a single-choice dialog. The pick is
 * written into the activity's ssidView through SsidSelectListener.
 */
package ellanix;

import android.view.View;
import android.widget.Toast;

import com.daldato.wifimgr.activity.ShopInfoActivity;

public class WifiPickClickListener implements View.OnClickListener {
    final ShopInfoActivity activity;

    public WifiPickClickListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ShopInfoActivity.getSsids(activity) != null && ShopInfoActivity.getSsids(activity).size() != 0) {
            // The list is copied into an array so the dialog and SsidSelectListener share one
            // fixed order. Position i in the dialog maps to options[i]; with three SSIDs, picking
            // the second writes options[1].
            CharSequence[] options = new CharSequence[ShopInfoActivity.getSsids(activity).size()];
            for (int i = 0; i < ShopInfoActivity.getSsids(activity).size(); i++) {
                options[i] = ShopInfoActivity.getSsids(activity).get(i);
            }
            ChoiceDialog dialog = new ChoiceDialog(activity);
            dialog.setItems(options);
            dialog.setOnItemSelectListener(new SsidSelectListener(this, options));
            dialog.show();
            dialog.initWindow();
            dialog.adjustLayout();
        } else {
            // A null or empty SSID list shows a toast saying there is no WiFi nearby instead of an
            // empty dialog.
            ToastUtils.show(activity, "附近没有 WiFi", Toast.LENGTH_SHORT);
        }
    }
}
