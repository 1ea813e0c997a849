/*
 * Routes update-check messages on the thread whose looper was current when it was created. Code 1
 * calls onUpdateCheckStart, 2 calls onUpdateCheckEnd, and 3 passes the UpdateInfo in obj to
 * UpdateHelper.handleUpdateInfo. Other codes are ignored.
 */
package ellanix;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class UpdateHandler extends Handler {
    final UpdateHelper owner;

    UpdateHandler(UpdateHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                owner.onUpdateCheckEnd();
                break;

            case 1:
                owner.onUpdateCheckStart();
                break;

            case 3:
                UpdateHelper.handleUpdateInfo(owner, (UpdateInfo) message.obj);
                break;

            default:
                break;
        }
    }
}
