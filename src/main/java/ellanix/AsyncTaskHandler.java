/*
 * Dispatches AsyncTaskV11 messages on this handler's thread. A message with what 1 passes the
 * first data element to AsyncTaskV11.finish, and what 2 passes the whole data array to the task's
 * onProgressUpdate. Other codes are ignored.
 */
package ellanix;

import android.os.Handler;
import android.os.Message;

import com.daldato.optimizer.utils.AsyncTaskV11;

public class AsyncTaskHandler extends Handler {

    private AsyncTaskHandler() {
    }

    public AsyncTaskHandler(AsyncTaskThreadFactory factory) {
        this();
    }

    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    @Override
    public void handleMessage(Message msg) {
        AsyncTaskResult result = (AsyncTaskResult) msg.obj;
        switch (msg.what) {
            case 1:
                AsyncTaskV11.finish(result.task, result.data[0]);
                break;

            case 2:
                result.task.onProgressUpdate(result.data);
                break;
            default:
                break;
        }
    }

}
