/*
 * Keeps one ShopInfoActivity and passes it to that activity's static dismissKeyboard on each
 * scroll change, so any scroll closes an open keyboard.
 */
package ellanix;

import com.daldato.wifimgr.activity.ShopInfoActivity;

/**
 * When the callback fires, hides the soft keyboard of the activity.
 */
public class ShopInfoScrollListener implements ScrollChangedListener {
    final ShopInfoActivity activity;

    public ShopInfoScrollListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        ShopInfoActivity.dismissKeyboard(activity);
    }
}
