/*
 * When the binding web flow finishes, reports a user event of type 106 to the API, records that
 * the mobile number is bound, and closes the activity.
 */
package ellanix;

import com.baidu.sapi2.SapiWebView.OnFinishCallback;
import com.daldato.wifimgr.activity.sapi.BindWidgetActivity;

import org.json.JSONObject;

public class BindWidgetFinishCallback implements OnFinishCallback {

    final BindWidgetActivity activity;

    public BindWidgetFinishCallback(BindWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        try {
            JSONObject data = new JSONObject();
            data.put("type", "106");
            ApiClient.send(data, ApiConstants.USER_REPORT);
            AccountPrefs.setMobileBinded(activity, true);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

}
