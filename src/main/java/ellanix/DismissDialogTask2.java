package ellanix;

/**
 * Closes the upload progress dialog on the main thread.
 */
class DismissDialogTask2 implements Runnable {
    final UploadImageTask uploadTask;

    DismissDialogTask2(UploadImageTask uploadimagetask) {
        uploadTask = uploadimagetask;
    }

    @Override
    public void run() {
        uploadTask.dialog.dismiss();
    }
}
