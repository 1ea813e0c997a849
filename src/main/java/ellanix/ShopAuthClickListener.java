/*
 * Positive-button handler from ShopChooseListener's prompt; opens authentication for the picked,
 * not yet authenticated shop.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.ShopAuthActivity;
import com.daldato.wifimgr.model.ShopInfo;

class ShopAuthClickListener implements android.view.View.OnClickListener {
    final ShopChooseListener chooser;
    final ShopInfo shop;

    ShopAuthClickListener(ShopChooseListener chooser, ShopInfo shop) {
        this.chooser = chooser;
        this.shop = shop;
    }

    @Override
    public void onClick(View view) {
        ShopAuthActivity.start(chooser.fragment.getActivity(), shop);
    }
}
