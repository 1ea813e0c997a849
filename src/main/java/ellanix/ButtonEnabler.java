/*
 * Main-thread step that re-enables the ad confirm button once a submit attempt ends.
 */
package ellanix;

class ButtonEnabler implements Runnable {
    final AdSubmitTask task;

    ButtonEnabler(AdSubmitTask task) {
        this.task = task;
    }

    public void run() {
        task.fragment.confirmButton.setEnabled(true);
    }
}
