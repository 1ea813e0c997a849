/*
 * On click, records an optional update's version as ignored and reports to UpdateHelper that the
 * update was shown, just as cancelling does.
 */
package ellanix;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final UpdateHelper owner;
    final UpdateInfo updateInfo;

    UpdateClickListener(UpdateHelper owner, UpdateInfo updateInfo) {
        this.owner = owner;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View view) {
        if (!updateInfo.updateRequired) {
            UpdatePrefs.setIgnoredVersion(owner.context, updateInfo.versionCode);
        }
        UpdateHelper.notifyUpdateShown(owner, updateInfo.updateRequired, true);
    }
}
