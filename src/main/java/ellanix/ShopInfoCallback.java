package ellanix;

import com.daldato.wifimgr.activity.ShopInfoActivity;

/**
 * When the callback fires, hides the soft keyboard of the activity.
 */
public class ShopInfoCallback implements ShopCallback {
    final ShopInfoActivity activity;

    public ShopInfoCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        ShopInfoActivity.dismissKeyboard(activity);
    }
}
