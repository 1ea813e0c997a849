/*
 * Finds a DxTitleBar in an activity by id and sets its title and back listener. The several find
 * and setup names are aliases that all end in findTitleBar or setupTitleBar, so changing those two
 * changes every form.
 */
package ellanix;

import android.app.Activity;
import android.widget.ImageButton;

import com.baidu.wifient.R;
import com.daldato.optimizer.ui.DxTitleBar;

/**
 * Finds an activity's DxTitleBar by id and sets it up.
 */
public class TitleBarHelper {

    public static DxTitleBar findTitleBar(Activity activity, int id) {
        // The result type is inferred from the return type, so a view of another type under this
        // id fails with ClassCastException at the caller, and an id not in the layout gives null.
        return activity.findViewById(id);
    }

    public static DxTitleBar from(Activity activity, int id) {
        return findTitleBar(activity, id);
    }

    public static DxTitleBar attach(Activity activity, int id) {
        return findTitleBar(activity, id);
    }

    public static DxTitleBar getTitleBar(Activity activity, int id) {
        return findTitleBar(activity, id);
    }

    /**
     * Sets the title and the back listener; returns the bar's right action button (hidden).
     */
    public static ImageButton setupTitleBar(Activity activity, int id, String title, BackStackListener listener) {
        DxTitleBar bar = findTitleBar(activity, id);
        bar.setTitle(title).setBackListener(listener);
        // The button is looked up by R.id.settings inside the bar only, so a view with that id
        // elsewhere in the activity is never returned.
        return bar.findViewById(R.id.settings);
    }

    public static ImageButton setup(Activity activity, int id, String title, BackStackListener listener) {
        return setupTitleBar(activity, id, title, listener);
    }

    public static ImageButton init(Activity activity, int id, String title, BackStackListener listener) {
        return setupTitleBar(activity, id, title, listener);
    }

    public static ImageButton initTitleBar(Activity activity, int id, String title, BackStackListener listener) {
        return setupTitleBar(activity, id, title, listener);
    }
}
