package ellanix;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.daldato.wifimgr.fragment.EditAd2Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Uploads the chosen picture in the background and stores the returned URL in the ad model. The
 * progress dialog always closes.
 */
public class UploadImageTask implements Runnable {
    final EditAd2Fragment fragment;
    final String path;
    final ProgressDialog dialog;

    public UploadImageTask(EditAd2Fragment editad2fragment1, String s, ProgressDialog progressdialog) {
        fragment = editad2fragment1;
        path = s;
        dialog = progressdialog;
    }

    @Override
    public void run() {
        try {
            List<UploadFile> list = new ArrayList<UploadFile>();
            File file = new File(path);
            list.add(new UploadFile(file, file.getName(), "img"));
            Map<String, String> headers = new HashMap<String, String>();
            // The user's BDUSS is sent as a cookie.
            headers.put("Cookie", (new StringBuilder()).append("BDUSS=").append(WifiConfigPrefs.getUserBduss(EditAd2Fragment.getHostActivity(fragment))).toString());
            String s = HttpClient.upload(AppHelper.getApplication(), ApiConstants.UPLOAD_URL, null, null, list, headers);
            JSONObject jsonobject = new JSONObject(s);
            // The payload is decrypted with the key and the response's own time value.
            String s1 = CryptoUtil.decrypt(ApiConstants.ENCRYPT_KEY, jsonobject.getJSONObject("responseHeader").getLong("time"), jsonobject.getJSONObject("response").getString("datas"));
            String s2 = (new JSONObject(s1)).getString("url");
            if (!TextUtils.isEmpty(s2)) {
                // The URL is stored first. Only the image load needs the main thread.
                EditAd2Fragment.getAdModel(fragment).picture = s2;
                AppHelper.postToMain(new LoadPictureTask(this, s2));
            }
            AppHelper.showToast("\u4E0A\u4F20\u56FE\u7247\u6210\u529F", 0);
        } catch (Exception exception) {
            exception.printStackTrace();
            // The failure toast differs depending on whether the network is connected.
            if (NetworkUtils.isNetworkConnected(fragment.getActivity())) {
                AppHelper.showToast("\u4E0A\u4F20\u56FE\u7247\u5931\u8D25", 0);
            } else {
                AppHelper.showToast("\u5F53\u524D\u7F51\u7EDC\u4E0D\u53EF\u7528", 0);
            }
        } finally {
            // Posting from finally closes the dialog after both success and failure.
            AppHelper.postToMain(new DismissDialogTask2(this));
        }

    }
}
