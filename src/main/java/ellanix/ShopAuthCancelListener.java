package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.ShopAuthActivity;

public class ShopAuthCancelListener implements View.OnClickListener {

    final ShopAuthActivity activity;
    final AlertDialogBuilder dialog;

    public ShopAuthCancelListener(ShopAuthActivity activity, AlertDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Despite the name, this opens the gallery through the photo helper and then closes the
        // dialog.
        ShopAuthActivity.getImagePicker(activity).openGallery();
        dialog.dismiss();
    }
}
