package ellanix;

import android.support.v4.view.PagerAdapter;

/**
 * Support PagerAdapter; its ViewGroup-based instantiateItem and destroyItem hand on to the
 * View-based ones that subclasses override.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
