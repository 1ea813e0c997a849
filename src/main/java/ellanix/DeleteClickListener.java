/*
 * Asks for confirmation before deleting an ad: a tap shows a dialog quoting the ad name, and only
 * its positive button goes on to DeleteConfirmListener.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.model.AdModel;

class DeleteClickListener implements View.OnClickListener {

    final AdListFragment owner;
    final AdModel model;

    DeleteClickListener(AdListFragment owner, AdModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(owner.activity);
        dialog.hideTitle();
        dialog.setMessage("\n确定删除广告" + "\"" + model.adname
                + "\"?\n");
        dialog.setNegativeButton(0, null);
        dialog.setPositiveButton(0, new DeleteConfirmListener(this));
        dialog.show();
    }
}
