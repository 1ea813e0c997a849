/*
 * Closes ShopImageUploader's progress dialog. It is posted through AppHelper.postToMain when an
 * upload ends.
 */
package ellanix;

class DismissDialogTask implements Runnable {
    final ShopImageUploader uploader;

    DismissDialogTask(ShopImageUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        uploader.dialog.dismiss();
    }
}
