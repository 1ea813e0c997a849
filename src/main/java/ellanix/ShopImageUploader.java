/*
 * Uploads one shop-authentication photo in the background. run sends the file at imagePath as a
 * multipart "img" part with a cookie header, reads the server time and the datas field from the
 * JSON reply, decrypts datas and takes the url inside. The type field picks which of
 * ShopAuthActivity's three photo paths receives that url and which loader task is posted for it.
 * Every run ends by posting DismissDialogTask, so the progress dialog closes whether or not the
 * upload worked.
 */
package ellanix;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.daldato.wifimgr.activity.ShopAuthActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopImageUploader implements Runnable {
    final ShopAuthActivity activity;
    final String imagePath;
    final int type;
    final ProgressDialog dialog;

    public ShopImageUploader(ShopAuthActivity activity, String imagePath, int type, ProgressDialog dialog) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            List<UploadFile> uploadFiles = new ArrayList<>();
            File file = new File(imagePath);
            uploadFiles.add(new UploadFile(file, file.getName(), "img"));

            Map<String, String> header = new HashMap<>();
            // The cookie value comes from WifiConfigPrefs on each run, so it reflects the stored
            // user at upload time.
            header.put("Cookie", "BDUSS=" + WifiConfigPrefs.getUserBduss(activity));

            String result = HttpClient.uploadFiles(
                    AppHelper.getApplication(),
                    ApiConstants.UPLOAD_IMAGE_URL,
                    null, null, uploadFiles, header);
            // A reply missing responseHeader, response, datas or url throws here or in the next
            // lines and ends in the catch block.
            JSONObject object = new JSONObject(result);
            JSONObject resHeader = object.getJSONObject("responseHeader");
            long timestamp = resHeader.getLong("time");
            JSONObject body = object.getJSONObject("response");
            String datas = body.getString("datas");
            // Decryption takes the time from the same reply's responseHeader together with
            // DATA_KEY.
            String resStr = CryptoUtil.decrypt(ApiConstants.DATA_KEY, timestamp, datas);
            JSONObject content = new JSONObject(resStr);
            String url = content.getString("url");
            if(!TextUtils.isEmpty(url)) {
                // Types 1, 2 and 3 each set their own photo path and post their own loader with
                // the url. Any other type, or an empty url, stores nothing, and the success toast
                // below still shows.
                switch (type) {
                    case 1:
                        ShopAuthActivity.setPhotoPath1(activity, url);
                        AppHelper.postToMain(new LoadBusinessLicensePhotoTask(this, url));
                        break;
                    case 2:
                        ShopAuthActivity.setPhotoPath2(activity, url);
                        AppHelper.postToMain(new LoadIdCardPhotoTask(this, url));
                        break;
                    case 3:
                        ShopAuthActivity.setPhotoPath3(activity, url);
                        AppHelper.postToMain(new LoadShopFrontPhotoTask(this, url));
                        break;
                }
            }
            AppHelper.showToast("上传图片成功", Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure text depends on connectivity at the moment of the error. With no network
            // available the toast says so instead of reporting a generic upload failure.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                AppHelper.showToast("上传图片失败", Toast.LENGTH_SHORT);
            } else {
                AppHelper.showToast("当前网络不可用", Toast.LENGTH_SHORT);
            }
        } finally {
            // Posting from finally dismisses the dialog after success and after any caught
            // exception, always through postToMain.
            AppHelper.postToMain(new DismissDialogTask(this));
        }
    }
}
