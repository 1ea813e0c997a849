/*
 * Abstract base whose three binding hooks are empty, so a subclass overrides only the ones it
 * needs; calling a hook that is not overridden does nothing.
 */
package ellanix;

import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class ViewBinderBase {
    private static int bufferSize = 1024*1024;

    public void bindViews(List<String> permissionList, List<View> failurePer, List<View> overPer) {

    }

    public void unbindViews(List<String> permissionList, List<View> failurePer, List<View> overPer) {

    }

    public void bindViewMap(List<String> mWantedPermissions, Map<String, View> overPer) {

    }
}
