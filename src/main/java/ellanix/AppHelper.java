/*
 * Static shortcuts to the application object. They run work on its main-thread message handler,
 * show toasts through that handler, and read the CUID with "|" replaced by "-".
 */
package ellanix;

import com.baidu.android.common.util.CommonParam;
import com.daldato.wifimgr.WifiApplication;

public class AppHelper {

    public static WifiApplication getApplication() {
        return WifiApplication.getApp();
    }

    public static void postToMain(Runnable task) {
        WifiApplication.getApp().getMessageHandler().post(task);
    }

    public static void postToMainDelayed(Runnable task, long delayMillis) {
        WifiApplication.getApp().getMessageHandler().postDelayed(task, delayMillis);
    }

    public static void showToast(CharSequence text, int duration) {
        postToMain(new ToastRunnable(text, duration));
    }

    public static String getCuid() {
        String cuid = "";
        try {
            cuid = CommonParam.getCUID(getApplication());
            // A null CUID becomes empty, and any exception also leaves the initial empty string,
            // so this method does not return null.
            cuid = (cuid == null ? "" : cuid.replace("|", "-"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cuid;
    }

}
