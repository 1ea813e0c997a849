package ellanix;

import android.content.Intent;

import com.daldato.wifimgr.activity.ShopApplyGuideActivity;
import com.daldato.wifimgr.model.ShopInfo;

class ShopGuideNavigationTask implements Runnable {
    final ShopRequestTask parent;

    ShopGuideNavigationTask(ShopRequestTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // With an online shop and a target class, the guide opens that class and finishes.
        // Otherwise it stays and only hides the loading view.
        if (ShopInfo.hasOnlineShop() && ShopApplyGuideActivity.getTargetClass(parent.activity) != null) {
            parent.activity.startActivityWithAnim(new Intent(parent.activity, ShopApplyGuideActivity.getTargetClass(parent.activity)));
            parent.activity.finish();
        } else {
            parent.activity.loading.hide();
        }
    }
}
