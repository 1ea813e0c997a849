package ellanix;

import android.content.DialogInterface;

class UpdateCancelListener implements android.content.DialogInterface.OnCancelListener {
    final WifiStartupTasks owner;
    final UpdateInfo updateInfo;

    UpdateCancelListener(WifiStartupTasks owner, UpdateInfo updateInfo) {
        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (WifiStartupTasks.DEBUG) {
            Logger.d("UpdateHelper", "back key pressed");
        }
        if (!updateInfo.updateRequired) {
            UpdatePrefs.setIgnoredVersion(owner.context, updateInfo.versionCode);
        }
        WifiStartupTasks.notifyUpdateShown(owner, updateInfo.updateRequired, true);
    }
}
