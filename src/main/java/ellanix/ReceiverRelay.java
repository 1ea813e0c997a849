package ellanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Relays every broadcast to EventBus.handleBroadcast with the bus it was built for, so the bus
 * itself needs no receiver subclass.
 */
class ReceiverRelay extends BroadcastReceiver {
    final EventBus owner;

    ReceiverRelay(EventBus eventBus) {
        this.owner = eventBus;
    }

    @Override
    public void onReceive(Context context, Intent broadcastIntent) {
        EventBus.handleBroadcast(this.owner, context, broadcastIntent);
    }
}
