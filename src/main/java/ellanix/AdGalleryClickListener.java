/*
 * Handles the chooser's gallery button. It gets the fragment's picker through the static accessor,
 * opens the gallery, then dismisses the dialog it was given.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.fragment.EditAdPictureFragment;

/**
 * Chooser button that opens the gallery for the ad picture and then closes the chooser.
 */
public class AdGalleryClickListener implements android.view.View.OnClickListener {
    final EditAdPictureFragment fragment;
    final AlertDialogBuilder dialog;

    public AdGalleryClickListener(EditAdPictureFragment fragment, AlertDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EditAdPictureFragment.getImagePicker(fragment).openGallery();
        dialog.dismiss();
    }
}
