package ellanix;

import android.view.View;

/**
 * Handles a click on the update prompt and reports it to the owner as a user action.
 */
class UpdateClickListener implements View.OnClickListener {
    final WifiStartupTasks owner;
    final UpdateInfo sUpdateInfo;

    UpdateClickListener(WifiStartupTasks wifistartuptasks, UpdateInfo updateinfo) {
        owner = wifistartuptasks;
        sUpdateInfo = updateinfo;
    }

    @Override
    public void onClick(View view) {
        // Only an optional update's version code is stored as ignored. A required update is never
        // recorded.
        if (!sUpdateInfo.updateRequired) {
            UpdatePrefs.setIgnoredVersion(owner.context, sUpdateInfo.versionCode);
        }
        WifiStartupTasks.notifyUpdateShown(owner, sUpdateInfo.updateRequired, true);
    }
}
