/*
 * Accepts only the rescan action with result state 1, hands any attached item list to the
 * connector and then has it re-broadcast its connection state.
 */
package ellanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;

/**
 * 
 * {@code RescanReceiver} is used by WifiConnector to
 * receive broadcasts from WifiScanner.
 *
 */
class RescanReceiver extends BroadcastReceiver {

    final WifiConnector mConnector;

    RescanReceiver(WifiConnector connector) {
        mConnector = connector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null
            || !"com.wififreekey.wifi.action.RESCAN".equals(intent.getAction())) {
            return;
        }

        final int result = intent.getIntExtra("extra.result_state", 0);
        if (result != 1) {
            return;
        }

        // Without the list extra the connector's list stays as it is, but the state broadcast
        // below still goes out.
        if (intent.hasExtra("extra.obj")) {
            final ArrayList<WifiItem> list =
                (ArrayList<WifiItem>) intent.getSerializableExtra("extra.obj");
            mConnector.updateWifiList(list);
        }

        mConnector.broadcastConnectionState();
    }

}
