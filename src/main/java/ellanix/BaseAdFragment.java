/*
 * Subclasses override refreshUi, called on each resume, and saveUi, called on each pause. Both run
 * after the superclass call.
 */
package ellanix;

public class BaseAdFragment extends LifecycleFragment {
    public void refreshUi() {
    }

    public void saveUi() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUi();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveUi();
    }
}
