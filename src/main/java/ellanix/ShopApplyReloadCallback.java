package ellanix;

import com.daldato.wifimgr.activity.ShopApplyActivity;

public class ShopApplyReloadCallback implements ShopCallback {

    final ShopApplyActivity activity;

    public ShopApplyReloadCallback(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback() {
        ShopApplyActivity.hideKeyboard(activity);
    }
}
