/*
 * Background job that uploads one local image file as form field "img" with the user's BDUSS
 * cookie. It decrypts the server reply and stores the returned URL on the activity's shopInfo. The
 * handler then gets code 102 with the URL as obj, or 103 on any failure.
 */
package ellanix;

import android.os.Message;

import com.daldato.wifimgr.activity.ShopApplyActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShopImageUploadTask implements Runnable {

    final ShopApplyActivity activity;
    final String imagePath;

    public ShopImageUploadTask(ShopApplyActivity activity, String path) {
        this.activity = activity;
        this.imagePath = path;
    }

    @Override
    public void run() {
        try {
            List<UploadFile> list = new ArrayList<UploadFile>();
            File file = new File(imagePath);
            list.add(new UploadFile(file, file.getName(), "img"));

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Cookie", "BDUSS="
                    + WifiConfigPrefs.getUserBduss(activity));

            String response = HttpClient.uploadFiles(AppHelper.getApplication(), ApiConstants.IMAGE_UPLOAD_URL, null, null, list, headers);
            JSONObject jsonObject = new JSONObject(response);
            // The reply's responseHeader.time value is passed with the response key to decrypt
            // response.datas. The decrypted text must itself be JSON with a url field.
            long timestamp = jsonObject.getJSONObject("responseHeader").getLong("time");
            String decodeResponse = CryptoUtil.decrypt(ApiConstants.RESPONSE_KEY, timestamp, jsonObject.getJSONObject("response").getString("datas"));

            JSONObject object = new JSONObject(decodeResponse);
            Message message = new Message();
            message.what = 102;
            message.obj = object.getString("url");
            // shopInfo is updated before the message is sent, so when the handler gets code 102
            // the local path and remote URL are already set.
            activity.shopInfo.setLocalImg(imagePath);
            activity.shopInfo.setIconDef(object.getString("url"));

            ShopApplyActivity.getHandler(activity).sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
            ShopApplyActivity.getHandler(activity).sendEmptyMessage(103);
        }
    }
}
