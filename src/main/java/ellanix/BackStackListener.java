/*
 * A single callback method that callers invoke to go back one step.
 */
package ellanix;

/**
 * Called by the title bar's back arrow (and by TabbedActivity on back press).
 */
public interface BackStackListener {
    void onBackStack();
}
