/*
 * A single-method callback; the implementer decides what refresh reloads.
 */
package ellanix;

/**
 * Called by WiFiScrollView on a tap that did not scroll.
 */
public interface Refreshable {
    void refresh();
}
