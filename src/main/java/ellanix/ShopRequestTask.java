package ellanix;

import com.baidu.wifient.service.ShopListService;
import com.daldato.wifimgr.activity.ShopApplyGuideActivity;

/**
 * 加载商户数据任务
 */
public class ShopRequestTask implements Runnable {

    final ShopApplyGuideActivity activity;

    public ShopRequestTask(ShopApplyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // requestShops returns, or fails with the shops unchanged, before the navigation task is
        // posted to the main thread, and that task then checks the shops.
        try {
            ShopListService.INSTANCE.requestShops();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppHelper.postToMain(new ShopGuideNavigationTask(this));
    }
}
