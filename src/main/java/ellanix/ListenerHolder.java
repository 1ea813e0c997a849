/*
 * Holds a result callback only weakly, together with its class name taken at construction and a
 * finished flag, so the name stays readable after the callback is collected.
 */
package ellanix;

import java.lang.ref.WeakReference;

class ListenerHolder {
    String className;
    boolean finished = false;
    WeakReference<ResultCallback> listenerRef;

    ListenerHolder(ResultCallback listener) {
        this.className = listener.getClass().getName();
        this.listenerRef = new WeakReference<>(listener);
    }
}
