package ellanix;

/**
 * Re-enables the preview's save button.
 */
class EnableSaveButtonTask implements Runnable {
    final SaveCouponTask task;

    EnableSaveButtonTask(SaveCouponTask task) {
        this.task = task;
    }

    public void run() {
        task.activity.btnSave.setEnabled(true);
    }
}
