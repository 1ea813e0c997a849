/*
 * Opens the edit screen for the ad in the detail dialog and then dismisses the dialog; the
 * fragment shows this button only for status 3 outside test mode.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditAdActivity;
import com.daldato.wifimgr.model.AdModel;

class EditClickListener implements View.OnClickListener {

    final AdListFragment owner;
    final AdModel model;

    EditClickListener(AdListFragment owner, AdModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        EditAdActivity.start(owner.getActivity(), model);
        owner.detailDialog.dismiss();
    }
}
