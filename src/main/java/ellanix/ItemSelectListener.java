/*
 * A single-method listener, so it can be given as a lambda or an anonymous class.
 */
package ellanix;

/**
 * Receives the index of the row picked in a ChoiceDialog.
 */
public interface ItemSelectListener {
    void onItemSelected(int position);
}
