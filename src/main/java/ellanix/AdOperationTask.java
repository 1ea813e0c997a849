/*
 * Runs off the main thread. It builds a request with the ad and business ids, posts it to the URL
 * chosen by operationType, and on success posts OperationDoneUpdater to the main thread.
 */
package ellanix;

import android.widget.Toast;

import com.daldato.wifimgr.model.AdModel;

import org.json.JSONObject;

/**
 * Sends delete (1), resume (2) or stop (3) for one ad. The UI is changed only when the server
 * answers with status 1.
 */
class AdOperationTask implements Runnable {
    final AdListFragment fragment;
    final AdModel adModel;
    final int operationType;

    AdOperationTask(AdListFragment fragment, AdModel adModel, int operationType) {
        this.fragment = fragment;
        this.adModel = adModel;
        this.operationType = operationType;
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject();
            request.put("ad_id", adModel.ad_id);
            request.put("business_id", adModel.business_id);
            String url = null;
            if (1 == operationType) {
                url = ApiConstants.AD_DELETE_URL;
            } else if (2 == operationType) {
                url = ApiConstants.AD_RESUME_URL;
            } else if (3 == operationType) {
                url = ApiConstants.AD_STOP_URL;
            } else {
                // Any other operationType returns before a request is sent, with no log or toast.
                return;
            }
            String response = ApiClient.post(request, url);
            if (StringUtils.isEmpty(response)) {
                // An empty response goes to the catch block. This exception has a null message, so
                // the toast reads "operate error: null".
                throw new Exception();
            } else {
                AppLog.info("AdListFragment", "resp: " + response);
                JSONObject json = new JSONObject(response);
                // toString plus parseInt accepts status both as a number and as a string, for
                // example 1 and "1". A non-numeric value throws into the catch block, and any
                // other number is ignored silently.
                if (json.has("status") && Integer.parseInt(json.opt("status").toString()) == 1) {
                    AppHelper.postToMain(new OperationDoneUpdater(this));
                }
            }
        } catch (Exception e) {
            AppLog.error("AdListFragment", "operate error: " + e.getMessage());
            AppHelper.showToast("operate error: " + e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}
