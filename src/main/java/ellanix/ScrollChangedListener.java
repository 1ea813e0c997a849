/*
 * No arguments are passed, so an implementer cannot see the scroll offset.
 */
package ellanix;

/**
 * Called by WiFiScrollView whenever its content scrolls.
 */
public interface ScrollChangedListener {
    void onScrollChanged();
}
