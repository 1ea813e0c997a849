/*
 * Application subclass that holds the activity last marked current, which SingleActivity and
 * TabbedActivity set in onResume and clear in onStop.
 */
package ellanix;

import android.app.Activity;
import android.app.Application;

public class BaseApplication extends Application {
    protected Activity currentActivity;

    public Activity getCurrentActivity() {
        return this.currentActivity;
    }
}
