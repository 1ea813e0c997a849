/*
 * Background job that posts the business id to the crowd analysis API and parses the response's
 * "items" array into CrowdItem records with Gson. The records go to the handler as message what 0.
 * A failure in the request or in parsing sends what 1 instead and is logged.
 */
package ellanix;

import android.os.Handler;
import android.os.Message;

import com.daldato.wifimgr.model.CrowdItem;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 拉取人流分析数据任务
 *
 */
public class CrowdAnalyseTask implements Runnable {

    /**
     * The handler is held weakly, so a pending request does not keep it alive. Once the handler is
     * cleared, the result is dropped.
     */
    private WeakReference<Handler> handlerRef;

    private String businessId;

    public CrowdAnalyseTask(Handler handler, String businessId) {
        this.businessId = businessId;
        handlerRef = new WeakReference<Handler>(handler);
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject();
            request.put("business_id", businessId);
            String json = ApiClient.post(request, ApiConstants.CROWD_ANALYSE_API);
            // Parsing is skipped when no handler remains to receive the result.
            if (handlerRef.get() != null) {
                JSONObject response = new JSONObject(json);
                List<CrowdItem> items = new Gson().fromJson(response.getString("items"), new
                                CrowdTypeToken(this).getType()
                );
                Message.obtain(handlerRef.get(), 0, items).sendToTarget();
            }
        } catch (Exception e) {
            if (handlerRef.get() != null) {
                handlerRef.get().sendEmptyMessage(1);
            }
            AppLog.error("CrowdAnalyseTask", e);
        }
    }

}
