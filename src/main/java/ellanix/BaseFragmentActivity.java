package ellanix;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the fragment-hosting activities.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
}
