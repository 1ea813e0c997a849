package ellanix;

import android.view.View;

import com.daldato.wifimgr.fragment.EditAd2Fragment;

/**
 * Closes the picture chooser without choosing a source.
 */
public class DismissClickListener  implements android.view.View.OnClickListener {
    final EditAd2Fragment fragment;
    final AlertDialogBuilder dialog;

    public DismissClickListener(EditAd2Fragment fragment, AlertDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
