/*
 * Hides the ShopApplyActivity's keyboard on every scroll event by passing the stored activity to
 * that activity's static hideKeyboard.
 */
package ellanix;

import com.daldato.wifimgr.activity.ShopApplyActivity;

public class ShopApplyScrollListener implements ScrollChangedListener {

    final ShopApplyActivity activity;

    public ShopApplyScrollListener(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        ShopApplyActivity.hideKeyboard(activity);
    }
}
