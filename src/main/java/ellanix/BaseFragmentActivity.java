package ellanix;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Base of the fragment-hosting activities; f() and getFragmentManagerCompat() are short names
 * for the support fragment manager.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    public FragmentManager getFragmentManagerCompat() {
        return getSupportFragmentManager();
    }

    public FragmentManager f() {
        return getSupportFragmentManager();
    }
}
