/*
 * Click handler that opens the appeal screen for a result, passing the request body and URL held
 * in the given extras and the activity's current shop.
 */
package ellanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldato.wifimgr.activity.AppealWiFiActivity;
import com.daldato.wifimgr.activity.ShopApplyActivity;

/**
 * 申诉点击监听
 */
public class AppealWiFiClickListener implements View.OnClickListener {

    final ShopApplyActivity activity;
    final Bundle extras;

    public AppealWiFiClickListener(ShopApplyActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        Intent appealIntent = new Intent(activity, AppealWiFiActivity.class);
        appealIntent.putExtra("req", extras.getString("req"));
        appealIntent.putExtra("url", extras.getString("url"));
        appealIntent.putExtra("shop", activity.shopInfo);
        // The extras must not be null; a missing "req" or "url" key makes getString return null,
        // and that null is passed on. The result returns under request code 202.
        activity.startActivityForResultWithAnim(appealIntent, 202);
    }
}
