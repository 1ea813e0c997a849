/*
 * Callback told whether an update is needed and whether the user acted.
 */
package ellanix;

public interface UpdateShownCallback {
    public abstract void onUpdateShown(boolean updateNeeded, boolean userClick);
}
