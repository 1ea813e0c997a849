/*
 * Applies a confirmed ad operation on the main thread. A delete removes the ad from the activity's
 * list, and the other two set status 6 or 8. The list is then reloaded and any open detail dialog
 * closed.
 */
package ellanix;

import com.daldato.wifimgr.activity.AdListActivity;

class OperationDoneUpdater implements Runnable {
    final AdOperationTask parent;

    OperationDoneUpdater(AdOperationTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The removal casts the host to AdListActivity, so the fragment must live in one.
        if (1 == parent.operationType) {
            ((AdListActivity) parent.fragment.getActivity()).adList.remove(parent.adModel);
        } else if (2 == parent.operationType) {
            parent.adModel.status = 6;
        } else if (3 == parent.operationType) {
            parent.adModel.status = 8;
        }
        parent.fragment.loadAds();
        if (parent.fragment.detailDialog != null && parent.fragment.detailDialog.isShowing()) {
            parent.fragment.detailDialog.dismiss();
        }
    }
}
