package ellanix;

import android.view.View;

import com.daldato.wifimgr.fragment.EditAd2Fragment;

/**
 * Chooser button that opens the camera for the ad picture and then closes the chooser.
 */
public class AdCameraClickListener implements android.view.View.OnClickListener {
    final EditAd2Fragment fragment;
    final AlertDialogBuilder dialog;

    public AdCameraClickListener(EditAd2Fragment fragment, AlertDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EditAd2Fragment.getPhotoHelper(fragment).openCamera();
        dialog.dismiss();
    }
}
