/*
 * Dismisses the ad list fragment's current detail dialog.
 */
package ellanix;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AdListFragment owner;

    CancelClickListener(AdListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.detailDialog.dismiss();
    }
}
