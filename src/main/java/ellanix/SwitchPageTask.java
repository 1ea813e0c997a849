package ellanix;

import com.daldato.wifimgr.activity.EditAdActivity;

/**
 * Scrolls the ad editor pager back to the stored step, with smooth scrolling.
 */
class SwitchPageTask implements Runnable {
    final EditAdPageListener listener;

    SwitchPageTask(EditAdPageListener listener) {
        this.listener = listener;
    }

    public void run() {
        // The step was not updated by the rejected move, so this returns the pager to the page
        // that failed validation.
        listener.pager.setCurrentItem(EditAdActivity.getStep(listener.activity), true);
    }
}
