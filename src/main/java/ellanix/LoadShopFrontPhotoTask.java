/*
 * Reads imagePath and ivPic3 through the uploader only when it runs, so later changes to the
 * uploader are what get shown.
 */
package ellanix;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Runs on the main thread: shows the local file in ivPic3 first, then loads the uploaded URL into
 * it.
 */
class LoadShopFrontPhotoTask implements Runnable {
    final ShopImageUploader uploader;
    final String url;

    LoadShopFrontPhotoTask(ShopImageUploader uploader, String url) {
        this.uploader = uploader;
        this.url = url;
    }

    @Override
    public void run() {
        ImageLoader.getInstance().displayImage("file://" + uploader.imagePath, uploader.activity.ivPic3, new DisplayImageOptions.Builder().build());
        ImageLoader.getInstance().displayImage(url, uploader.activity.ivPic3, new DisplayImageOptions.Builder().build());
    }
}
