/*
 * Wraps PhotoPicker to run a camera or gallery pick, optionally followed by a crop to outputWidth
 * by outputHeight (480 by 480 by default). The caller forwards onActivityResult here. With
 * cropping, the camera or gallery result starts a crop, and a path comes back only from the crop
 * result. Without cropping, the first result gives the path directly.
 */
package ellanix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

public class ImagePicker {

    private PhotoPicker photoPicker;

    private boolean cropEnabled = true;

    public int outputWidth = 480;

    public int outputHeight = 480;

    private Activity activity;

    public ImagePicker(Activity activity, Fragment fragment) {
        photoPicker = new PhotoPicker(activity, fragment);
        this.activity = activity;
    }

    /**
     * 是否启用裁切.
     * 
     * @param enabled
     */
    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
    }

    public void openCamera() {
        photoPicker.openCamera();
    }

    public void openGallery() {
        photoPicker.openGallery();
    }

    /**
     * @param requestCode 从onActivityResult传递过来
     * @param resultCode 从onActivityResult传递过来
     * @param data 从onActivityResult传递过来
     * @return 返回图片的Path，若不满足条件则返回空
     */
    public String onActivityResult(int requestCode, int resultCode, Intent data) {
        String imagePath = null;
        // Any cancelled or failed result yields null.
        if (resultCode != Activity.RESULT_OK) {
            return imagePath;
        }

        if (cropEnabled) {
            switch (requestCode) {
                // The camera result (11001) crops the captured file and the gallery result (11002)
                // crops the chosen image; both return null for now. The crop result (11003) gives
                // the path.
                case 11001:
                    photoPicker.cropCurrentImage(outputWidth, outputHeight);
                    break;
    
                case 11002:
                    photoPicker.cropImage(data.getData(), outputWidth,
                            outputHeight);
                    break;
    
                case 11003:
                    try {
                        // Returns PhotoPicker's latest output path; an exception leaves null.
                        imagePath = photoPicker.getImagePath();
                    } catch (Exception e) {
                    }
                    break;
                }
        } else {
            switch (requestCode) {
                case 11001:
                case 11002:
                    Uri uri = photoPicker.getImageUri(data);
                    imagePath = FilePathResolver.getFilePath(activity, uri);
                    break;

                default:
            }
        }

        return imagePath;
    }
}
