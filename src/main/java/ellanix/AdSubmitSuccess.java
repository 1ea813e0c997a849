/*
 * Main-thread step after an existing ad is edited successfully; it only asks the edit activity to
 * confirm finishing.
 */
package ellanix;

import com.daldato.wifimgr.activity.EditAdActivity;

class AdSubmitSuccess implements Runnable {
    final AdSubmitTask task;

    AdSubmitSuccess(AdSubmitTask task) {
        this.task = task;
    }

    public void run() {
        ((EditAdActivity) task.fragment.getActivity()).confirmFinish();
    }
}
