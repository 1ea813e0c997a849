/*
 * Starts camera, gallery and crop activities and tracks the file each one should write. Camera and
 * crop output goes to a new timestamped JPEG in a temp folder on external storage, and lastPath
 * remembers that file. So cropCurrentImage and getImagePath depend on the most recent
 * createOutputUri call. Gallery picks clear lastPath, so getImageUri then reads the returned
 * intent's data instead.
 */
package ellanix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

public class PhotoPicker {

    private Activity activity;

    private Fragment fragment;

    private String lastPath = "";

    private String tempDir = "";

    public PhotoPicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * Results go to the fragment when one was given, so its onActivityResult receives them;
     * otherwise the activity gets them.
     */
    private void startActivity(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds the folder path once, creating it on first use, and caches it with a trailing
     * separator, such as "<external storage>/temp/".
     */
    private String getTempDirectory() {
        if (TextUtils.isEmpty(tempDir)) {
            File dir = new File(Environment.getExternalStorageDirectory()
                    .getPath() + File.separator + "temp");
            dir.mkdirs();
            tempDir = dir.getAbsolutePath() + File.separator;
        }
        return tempDir;
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (hasFrontCamera()) {
            // The "camerasensortype" extra with value 2 is added only when a front-facing camera
            // exists.
            intent.putExtra("camerasensortype", 2);
        }
        // createOutputUri also sets lastPath to the camera's target file; the URI is null when
        // storage is not mounted.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createOutputUri());

        startActivity(intent, 11001);
    }

    /**
     * 从相册选择
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void openGallery() {
        // Clearing lastPath makes getImageUri fall back to the returned intent's data.
        lastPath = "";
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser lets the user pick among apps that can return an image.
        startActivity(Intent.createChooser(intent, "请选择"), 11002);
    }

    /**
     * Crop.
     * 
     * @param imageUri
     *            the image uri
     * @param width
     *            the output width
     * @param height
     *            the output height
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void cropImage(Uri imageUri, int width, int height) {
        // On API 19 and later, a media document URI is mapped to a file URI by looking up the media
        // _ID after the ":" in its document ID. For example, "image:42" queries _ID 42. If no row
        // matches, or the URI is another provider's document, the original URI is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(activity, imageUri)
                && isMediaImageDocument(imageUri)) {
            String docId = DocumentsContract.getDocumentId(imageUri);
            String mediaId = docId.split(":")[1];
            String[] filePathColumn = {
                MediaStore.Images.Media.DATA
            };
            String selection = MediaStore.Images.Media._ID + "=?";
            String[] selectionArgs = {
                mediaId
            };
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    filePathColumn, selection, selectionArgs, null);
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst()) {
                String picturePath = cursor.getString(columnIndex);
                // The crop then works on the file URI instead of the document URI.
                imageUri = Uri.fromFile(new File(picturePath));
            }
            cursor.close();
        }

        // The crop writes to a fresh output file, so after request 11003 getImagePath returns the
        // cropped image.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createOutputUri());
        intent.putExtra("crop", "true");
        // Aspect and output size both use width and height, so 480 by 480 asks for a 1:1 crop of
        // 480 pixels square.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivity(intent, 11003);
    }

    /**
     * Open a file and crop.
     * 
     * @param width
     *            the output width
     * @param height
     *            the output height
     */
    public void cropCurrentImage(int width, int height) {
        // Crops the file from the last camera capture, which relies on lastPath still holding the
        // camera's output.
        cropImage(Uri.fromFile(new File(lastPath)), width, height);
    }

    /**
     * Gives a file URI for lastPath when it is set. Otherwise it uses the intent's data, and a
     * media-provider image document is mapped to a file URI by its _ID, as cropImage does.
     */
    public Uri getImageUri(Intent intent) {
        Uri imageUri;
        if (!TextUtils.isEmpty(lastPath)) {
            imageUri = Uri.fromFile(new File(lastPath));
        } else {
            imageUri = intent.getData();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && DocumentsContract.isDocumentUri(activity, imageUri)
                    && isMediaImageDocument(imageUri)) {
                final String[] filePathColumn = {
                    MediaStore.Images.Media.DATA
                };
                String docId = DocumentsContract.getDocumentId(imageUri);

                String mediaId = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = {
                    mediaId
                };
                final Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        filePathColumn, selection, selectionArgs, null);
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // With no matching row, the document URI from the intent is returned as is.
                if (cursor.moveToFirst()) {
                    String picturePath = cursor.getString(columnIndex);
                    imageUri = Uri.fromFile(new File(picturePath));
                }
                cursor.close();
            }
        }
        return imageUri;
    }

    /** Whether the document is an image of the media provider, whose document ID is "image:<_ID>". */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean isMediaImageDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority())
                && DocumentsContract.getDocumentId(uri).startsWith("image:");
    }

    /**
     * Returns a file URI for a new JPEG in the temp folder and stores that path in lastPath. If
     * external storage is not mounted, it shows a toast and returns null.
     */
    private Uri createOutputUri() {
        Uri outputUri;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File dir = new File(getTempDirectory());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file is named by System.currentTimeMillis(), so two calls in the same
            // millisecond would share one name.
            lastPath = getTempDirectory() + String.valueOf(System.currentTimeMillis()) + ".jpg";
            outputUri = Uri.fromFile(new File(lastPath));
        } else {
            // Without mounted storage, lastPath is left unchanged.
            Toast.makeText(activity, "保存图像失败", Toast.LENGTH_SHORT).show();
            outputUri = null;
        }
        return outputUri;
    }

    /**
     * Path of the newest output file, or empty after openGallery or before any output.
     */
    public String getImagePath() {
        return lastPath;
    }

    /**
     * Checks each camera's info and returns true at the first front-facing one; with no cameras it
     * returns false.
     */
    public Boolean hasFrontCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }
}
