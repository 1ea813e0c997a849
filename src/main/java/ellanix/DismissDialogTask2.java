package ellanix;

/**
 * Closes the upload progress dialog on the main thread.
 */
class DismissDialogTask2 implements Runnable {
    final UploadImageTask uploadTask;

    DismissDialogTask2(UploadImageTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void run() {
        uploadTask.dialog.dismiss();
    }
}
