/*
 * When the update dialog is cancelled, an optional update's version is recorded as ignored in
 * UpdatePrefs. UpdateHelper is then told the update was shown, with the required flag and true.
 */
package ellanix;

import android.content.DialogInterface;

class UpdateCancelListener implements android.content.DialogInterface.OnCancelListener {
    final UpdateHelper owner;
    final UpdateInfo updateInfo;

    UpdateCancelListener(UpdateHelper owner, UpdateInfo updateInfo) {
        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (UpdateHelper.DEBUG) {
            Logger.d("UpdateHelper", "back key pressed");
        }
        if (!updateInfo.updateRequired) {
            UpdatePrefs.setIgnoredVersion(owner.context, updateInfo.versionCode);
        }
        UpdateHelper.notifyUpdateShown(owner, updateInfo.updateRequired, true);
    }
}
