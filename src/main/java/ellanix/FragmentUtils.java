/*
 * Gives framework (android.app) fragments one place to get a Context from their host activity.
 */
package ellanix;

import android.app.Fragment;
import android.content.Context;

public class FragmentUtils {

    /**
     * The hosting activity, or null while the fragment is detached.
     */
    public static Context getContext(Fragment fragment) {
        return fragment.getActivity();
    }
}
