/*
 * Holds the UploadImageTask whose dialog field it dismisses when run, so that task must have
 * created its dialog before this runs.
 */
package ellanix;

/**
 * Closes the upload progress dialog on the main thread.
 */
class DismissAdUploadDialogTask implements Runnable {
    final UploadImageTask uploadTask;

    DismissAdUploadDialogTask(UploadImageTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        uploadTask.dialog.dismiss();
    }
}
