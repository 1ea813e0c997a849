package ellanix;

import android.view.View;

import com.daldato.wifimgr.fragment.EditAd2Fragment;

/**
 * Chooser button that opens the camera for the ad picture and then closes the chooser.
 */
public class ConfirmClickListener implements android.view.View.OnClickListener {
    final EditAd2Fragment fragment;
    final AlertDialogBuilder dialog;

    public ConfirmClickListener(EditAd2Fragment editad2fragment1, AlertDialogBuilder alertdialogbuilder) {
        fragment = editad2fragment1;
        dialog = alertdialogbuilder;
    }

    @Override
    public void onClick(View view) {
        EditAd2Fragment.getPhotoHelper(fragment).openCamera();
        dialog.dismiss();
    }
}
