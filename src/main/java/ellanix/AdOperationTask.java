package ellanix;

import com.daldato.wifimgr.model.AdModel;

import org.json.JSONObject;

/**
 * Sends delete (1), stop (2) or resume (3) for one ad. The UI is changed only when the server
 * answers with status 1.
 */
class AdOperationTask implements Runnable {
    final AdListFragment outer;
    final AdModel adModel;
    final int operationType;

    AdOperationTask(AdListFragment adListFragment, AdModel admodel, int i) {
        outer = adListFragment;
        adModel = admodel;
        operationType = i;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("ad_id", adModel.ad_id);
            jsonobject.put("business_id", adModel.business_id);
            String s = null;
            if (1 == operationType) {
                s = ApiConstants.AD_DELETE_URL;
            } else if (2 == operationType) {
                s = ApiConstants.AD_RESUME_URL;
            } else if (3 == operationType) {
                s = ApiConstants.AD_STOP_URL;
            } else {
                // Any other operation type returns without a request, a toast or a UI change.
                return;
            }
            String s1 = ApiClient.post(jsonobject, s);
            if (NumberUtils.isEmpty(s1)) {
                // An empty reply becomes an exception so the error toast is shown.
                throw new Exception();
            } else {
                AppLog.info("AdListFragment", (new StringBuilder()).append("resp: ").append(s1).toString());
                JSONObject jsonobject1 = new JSONObject(s1);
                // The status is parsed from its string form, so both 1 and "1" match. A
                // non-numeric status throws and reaches the error toast.
                if (jsonobject1.has("status") && Integer.parseInt(jsonobject1.opt("status").toString()) == 1) {
                    AppHelper.postToMain(new OperationDoneUpdater(this));
                }
            }
        } catch (Exception e) {
            AppLog.error("AdListFragment", (new StringBuilder()).append("operate error: ").append(e.getMessage()).toString());
            AppHelper.showToast((new StringBuilder()).append("operate error: ").append(e.getMessage()).toString(), 0);
        }
    }
}
