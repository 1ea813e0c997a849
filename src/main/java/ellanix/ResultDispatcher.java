/*
 * Keeps ListenerHolders in a list and, on dispatch, delivers one TypedInfo to every live holder
 * while pruning the dead ones. handleBroadcast only builds the TypedInfo and queues it, so
 * listeners are called from TaskExecutor and not from the receiver.
 */
package ellanix;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hands TypedInfo results to weakly held ResultCallbacks. Broadcasts relayed by ReceiverRelay become
 * a TypedInfo (type from the int extra "type") dispatched in the background through TaskRunnable.
 */
public class ResultDispatcher {
    final List<ListenerHolder> listeners = new ArrayList<ListenerHolder>();

    static void dispatch(ResultDispatcher dispatcher, TypedInfo info) {
        // The list's own monitor guards the iteration, so other code that adds holders must lock
        // the same object.
        synchronized (dispatcher.listeners) {
            for (Iterator<ListenerHolder> it = dispatcher.listeners.iterator(); it.hasNext(); ) {
                ListenerHolder holder = it.next();
                ResultCallback listener = holder.listenerRef.get();
                // Collected or finished listeners are dropped.
                if (listener == null || holder.finished) {
                    it.remove();
                } else {
                    listener.onResult(info);
                }
            }
        }
    }

    static void handleBroadcast(ResultDispatcher dispatcher, Context context, Intent intent) {
        TypedInfo info = new TypedInfo();
        // A missing extra gives type 0.
        info.type = intent.getIntExtra("type", 0);
        TaskExecutor.getInstance().execute(new TaskRunnable(dispatcher, info));
    }
}
