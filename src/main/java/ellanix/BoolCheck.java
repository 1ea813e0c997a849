/*
 * Availability check whose default answer is false unless a subclass overrides it.
 */
package ellanix;

public abstract class BoolCheck {

    public boolean isAvailable() {
        return false;
    }

}
