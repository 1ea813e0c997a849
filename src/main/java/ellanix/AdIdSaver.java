/*
 * Main-thread step after a new ad is created: it stores the returned id in the fragment's model,
 * then lets the edit activity confirm finishing.
 */
package ellanix;

import com.daldato.wifimgr.activity.EditAdActivity;

class AdIdSaver implements Runnable {
    final AdSubmitTask task;
    final String adId;

    AdIdSaver(AdSubmitTask task, String adId) {
        this.task = task;
        this.adId = adId;
    }

    public void run() {
        task.fragment.adModel.ad_id = adId;
        ((EditAdActivity) task.fragment.getActivity()).confirmFinish();
    }
}
