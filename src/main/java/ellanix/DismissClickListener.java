package ellanix;

import android.view.View;

import com.daldato.wifimgr.fragment.EditAd2Fragment;

/**
 * Closes the picture chooser without choosing a source.
 */
public class DismissClickListener  implements android.view.View.OnClickListener {
    final EditAd2Fragment fragment;
    final AlertDialogBuilder dialog;

    public DismissClickListener(EditAd2Fragment editad2fragment1, AlertDialogBuilder alertdialogbuilder) {
        fragment = editad2fragment1;
        dialog = alertdialogbuilder;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
