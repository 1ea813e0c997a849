/*
 * Opens AppealWiFiActivity for the shop being edited. A click builds an Intent that carries the
 * activity's edited shop info under the "shop" extra, then starts it through the activity's
 * animated launcher.
 */
package ellanix;

import android.content.Intent;
import android.view.View;

import com.daldato.wifimgr.activity.AppealWiFiActivity;
import com.daldato.wifimgr.activity.ShopInfoActivity;

public class AppealClickListener implements View.OnClickListener {
    final ShopInfoActivity activity;

    public AppealClickListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AppealWiFiActivity.class);
        intent.putExtra("shop", ShopInfoActivity.getEditedShopInfo(activity));
        activity.startActivityWithAnim(intent);
    }
}
