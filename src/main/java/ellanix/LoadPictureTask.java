/*
 * Posted to the main thread by UploadImageTask; uses Glide to load the uploaded picture's URL into
 * the edit fragment's picture view.
 */
package ellanix;

import com.bumptech.glide.Glide;
import com.daldato.wifimgr.fragment.EditAdPictureFragment;

class LoadPictureTask implements Runnable {
    final UploadImageTask uploadTask;
    final String url;

    LoadPictureTask(UploadImageTask uploadTask, String url) {
        this.uploadTask = uploadTask;
        this.url = url;
    }

    @Override
    public void run() {
        Glide.with(uploadTask.fragment.getActivity()).load(url).into(EditAdPictureFragment.getPicView(uploadTask.fragment));
    }
}
