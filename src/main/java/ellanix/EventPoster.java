package ellanix;

import de.greenrobot.event.EventBus;

/**
 * The application's event bus: subscribers receive posted events in their onEvent(T) and
 * onEventMainThread(T) methods, and a subscriber without one is refused.
 */
public class EventPoster {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
