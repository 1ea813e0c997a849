/*
 * Click handler that only dismisses the AlertDialogBuilder it was built with.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.fragment.EditAdPictureFragment;

public class DismissClickListener  implements android.view.View.OnClickListener {
    final EditAdPictureFragment fragment;
    final AlertDialogBuilder dialog;

    public DismissClickListener(EditAdPictureFragment fragment, AlertDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
