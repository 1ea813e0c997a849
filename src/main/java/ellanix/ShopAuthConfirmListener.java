package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.ShopAuthActivity;

public class ShopAuthConfirmListener implements View.OnClickListener {

    final ShopAuthActivity activity;
    final AlertDialogBuilder dialog;

    public ShopAuthConfirmListener(ShopAuthActivity activity, AlertDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Opens the camera through the activity's photo helper, then closes the dialog.
        ShopAuthActivity.getImagePicker(activity).openCamera();
        dialog.dismiss();
    }
}
