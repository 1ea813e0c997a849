/*
 * Starts a shop deletion. It shows the loading dialog with a "deleting" text, then runs
 * DeleteShopTask on TaskExecutor, whose handler messages report the result.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.ShopInfoActivity;

public class DeleteShopClickListener implements View.OnClickListener {
    final ShopInfoActivity activity;

    public DeleteShopClickListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShopInfoActivity.getLoadingDialog(activity).showLoading("正在删除");
        TaskExecutor.getInstance().execute(new DeleteShopTask(this));
    }
}
