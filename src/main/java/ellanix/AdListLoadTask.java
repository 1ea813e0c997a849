/*
 * Runs twice for each instance. The first run, on a worker thread, posts an empty JSON body to the
 * ad list endpoint and parses the reply into ads. It then queues itself on the UI thread, where
 * the second run publishes the result. The fetched flag tells the two runs apart, and ads carries
 * the result from one to the other. Because fetched never resets, an instance performs one network
 * load only.
 */
package ellanix;

import com.daldato.wifimgr.activity.AdListActivity;
import com.daldato.wifimgr.model.AdModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/**
 * Loads the signed-in owner's ads in the background, then runs again on the main thread to hand
 * them over. The reply is a JSON array of ads, or an object holding it under "items". On failure
 * the old list stays and the loading view shows the network error with its refresh button.
 */
public class AdListLoadTask implements Runnable {
    final AdListActivity activity;
    private List<AdModel> ads;
    /**
     * Set once the network step ends, whether it worked or not; from then on, run only publishes.
     */
    private boolean fetched;

    public AdListLoadTask(AdListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!fetched) {
            try {
                String res = ApiClient.post(new JSONObject(), ApiConstants.AD_LIST_URL);
                if (res != null) {
                    res = res.trim();
                    if (res.startsWith("{")) {
                        // Example: an object reply {"items":[...]} is cut down to its array text,
                        // so Gson below always sees an array. An object without "items" throws,
                        // which leaves ads null.
                        res = new JSONObject(res).getJSONArray("items").toString();
                    }
                    ads = new Gson().fromJson(res, new TypeToken<List<AdModel>>() {
                    }.getType());
                }
            } catch (Exception e) {
                AppLog.error("AdListLoadTask", "load ads: " + e);
            }
            fetched = true;
            activity.runOnUiThread(this);
            return;
        }
        // A finishing activity gets neither the list nor the loaded event.
        if (activity.isFinishing()) {
            return;
        }
        // An empty array parses to an empty list, which still counts as success and hides the
        // loading view.
        if (ads != null) {
            activity.adList = ads;
            activity.loadingView.hide();
        } else {
            activity.loadingView.showNetError();
        }
        EventBus.getDefault().post(new AdListLoadedEvent());
    }
}
