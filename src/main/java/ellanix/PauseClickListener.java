/*
 * Pauses an ad from the detail dialog by asking the fragment to set its status to 3; the button is
 * offered only for status 6.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.model.AdModel;

class PauseClickListener implements View.OnClickListener {

    final AdListFragment owner;
    final AdModel model;

    PauseClickListener(AdListFragment owner, AdModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        owner.updateAdStatus(model, 3);
    }
}
