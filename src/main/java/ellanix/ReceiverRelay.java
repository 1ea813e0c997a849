package ellanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Relays every broadcast to ResultDispatcher.handleBroadcast with the dispatcher it was built for,
 * so the dispatcher itself needs no receiver subclass.
 */
class ReceiverRelay extends BroadcastReceiver {
    final ResultDispatcher owner;

    ReceiverRelay(ResultDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent broadcastIntent) {
        ResultDispatcher.handleBroadcast(this.owner, context, broadcastIntent);
    }
}
