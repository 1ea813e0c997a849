package ellanix;

import android.content.DialogInterface;

class UpdateCancelListener implements android.content.DialogInterface.OnCancelListener {
    final WifiStartupTasks owner;
    final UpdateInfo sUpdateInfo;

    UpdateCancelListener(WifiStartupTasks wifistartuptasks, UpdateInfo updateinfo) {
        owner = wifistartuptasks;
        sUpdateInfo = updateinfo;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface) {
        if (WifiStartupTasks.DEBUG) {
            Logger.d("UpdateHelper", "back key pressed");
        }
        if (!sUpdateInfo.updateRequired) {
            UpdatePrefs.setIgnoredVersion(owner.context, sUpdateInfo.versionCode);
        }
        WifiStartupTasks.notifyUpdateShown(owner, sUpdateInfo.updateRequired, true);
    }
}
