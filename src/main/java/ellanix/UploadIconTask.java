/*
 * Uploads a new shop icon in the background and hands the result to ShopInfoActivity's handler.
 * The upload, cookie and decryption steps match ShopImageUploader. On success, the edited shop
 * info records the local path and the returned url, then message 103 carries the url. Any
 * exception sends 104.
 */
package ellanix;

import android.os.Message;

import com.daldato.wifimgr.activity.ShopInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UploadIconTask implements Runnable {
    final ShopInfoActivity activity;
    final String imagePath;

    public UploadIconTask(ShopInfoActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        try {
            List<UploadFile> uploadFiles = new ArrayList<>();
            File file = new File(imagePath);
            uploadFiles.add(new UploadFile(file, file.getName(), "img"));

            Map<String, String> header = new HashMap<>();
            header.put("Cookie", "BDUSS=" + WifiConfigPrefs.getUserBduss(activity));

            String result = HttpClient.uploadFiles(
                    AppHelper.getApplication(),
                    ApiConstants.UPLOAD_IMAGE_URL,
                    null, null, uploadFiles, header);
            JSONObject object = new JSONObject(result);
            JSONObject resHeader = object.getJSONObject("responseHeader");
            long timestamp = resHeader.getLong("time");
            JSONObject body = object.getJSONObject("response");
            String datas = body.getString("datas");
            String resStr = CryptoUtil.decrypt(ApiConstants.DATA_KEY, timestamp, datas);
            // A decrypted reply without url throws here, before any field of the edited shop info
            // changes.
            JSONObject content = new JSONObject(resStr);
            Message msg = new Message();
            msg.what = 103;
            msg.obj = content.getString("url");
            // Both fields are set only after the url has been read, so a bad reply leaves the
            // edited shop info untouched. They are set before sendMessage, so they are already in
            // place when 103 is sent.
            ShopInfoActivity.getEditedShopInfo(activity).setLocalImg(imagePath);
            ShopInfoActivity.getEditedShopInfo(activity).setIconDef(content.getString("url"));
            ShopInfoActivity.getHandler(activity).sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, from a missing file to an unreadable reply, sends 104 with no detail.
            ShopInfoActivity.getHandler(activity).sendEmptyMessage(104);
        }
    }
}
