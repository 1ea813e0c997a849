/*
 * Uploads one local image on a background thread and records the returned URL as the ad's picture.
 * The response's datas field is decrypted with ApiConstants.ENCRYPT_KEY and the header's time
 * value, then parsed for url, and LoadPictureTask shows the image on the main thread. The progress
 * dialog is closed through DismissAdUploadDialogTask after success or failure.
 */
package ellanix;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.daldato.wifimgr.fragment.EditAdPictureFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadImageTask implements Runnable {
    final EditAdPictureFragment fragment;
    final String path;
    final ProgressDialog dialog;

    public UploadImageTask(EditAdPictureFragment fragment, String path, ProgressDialog dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            List<UploadFile> list = new ArrayList<UploadFile>();
            File file = new File(path);
            list.add(new UploadFile(file, file.getName(), "img"));
            Map<String, String> headers = new HashMap<String, String>();
            // The user's BDUSS value goes with the upload as a cookie.
            headers.put("Cookie", "BDUSS=" + WifiConfigPrefs.getUserBduss(EditAdPictureFragment.getHostActivity(fragment)));
            String response = HttpClient.upload(AppHelper.getApplication(), ApiConstants.UPLOAD_URL, null, null, list, headers);
            JSONObject json = new JSONObject(response);
            // A missing responseHeader, time, response or datas field throws JSONException into
            // the catch block.
            String data = CryptoUtil.decrypt(ApiConstants.ENCRYPT_KEY, json.getJSONObject("responseHeader").getLong("time"), json.getJSONObject("response").getString("datas"));
            String url = (new JSONObject(data)).getString("url");
            // An empty url leaves the picture unchanged, yet the success toast still shows.
            if (!TextUtils.isEmpty(url)) {
                EditAdPictureFragment.getAdModel(fragment).picture = url;
                AppHelper.postToMain(new LoadPictureTask(this, url));
            }
            AppHelper.showToast("\u4E0A\u4F20\u56FE\u7247\u6210\u529F", Toast.LENGTH_SHORT);
        } catch (Exception e) {
            e.printStackTrace();
            // Which toast appears depends on whether a network connection exists when the failure
            // is handled.
            if (NetworkUtils.isNetworkConnected(fragment.getActivity())) {
                AppHelper.showToast("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25", Toast.LENGTH_SHORT);
            } else {
                AppHelper.showToast("\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528", Toast.LENGTH_SHORT);
            }
        } finally {
            // Posted from finally, so the dialog closes on success and on any exception.
            AppHelper.postToMain(new DismissAdUploadDialogTask(this));
        }

    }
}
