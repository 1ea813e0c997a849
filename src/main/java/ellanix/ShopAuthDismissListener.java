/*
 * Click handler that only dismisses the given dialog, unlike the sibling listeners that open the
 * camera or gallery before dismissing.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.ShopAuthActivity;

public class ShopAuthDismissListener implements View.OnClickListener {
    final ShopAuthActivity activity;
    final AlertDialogBuilder dialog;

    public ShopAuthDismissListener(ShopAuthActivity activity, AlertDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
