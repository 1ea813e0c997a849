/*
 * Confirms a delete by asking the owning fragment to set the ad's status to 1.
 */
package ellanix;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {

    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.owner.updateAdStatus(parent.model, 1);
    }
}
