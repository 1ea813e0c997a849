package ellanix;

import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.ShopAuthActivity;
import com.daldato.wifimgr.model.ShopInfo;

class ShopAuthSuccessTask implements Runnable {
    final ShopAuthSubmitTask parent;

    ShopAuthSuccessTask(ShopAuthSubmitTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Runs on the main thread via postToMain. It marks the activity's shop, and every list
        // entry with the same id, as AUTH_JUST_SUBMITTED.
        parent.activity.statusView.showSubmitted();
        ShopAuthActivity.getShopInfo(parent.activity).setAuth(ShopInfo.AUTH_JUST_SUBMITTED);

        if (WifiApplication.getApp().shopList != null && WifiApplication.getApp().shopList.size() > 0) {
            for (ShopInfo s : WifiApplication.getApp().shopList) {
                if (s.getShopId() == ShopAuthActivity.getShopInfo(parent.activity).getShopId()) {
                    s.setAuth(ShopInfo.AUTH_JUST_SUBMITTED);
                }
            }
            // resetData runs only when the shared list is non-null and non-empty.
            ShopInfo.resetData(WifiApplication.getApp().shopList);
        }
    }
}
