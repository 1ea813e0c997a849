/*
 * Clears the connector's shared input-dialog reference when the password dialog is cancelled, so a
 * later prompt can open.
 */
package ellanix;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final WifiConnector mConnector;

    CancelListener(WifiConnector connector) {
        mConnector = connector;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mConnector.mInputDialog = null;
    }

}
