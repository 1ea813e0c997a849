package ellanix;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

/**
 * Tab items for the ad pagers. The adapter stores each page's tab index in its arguments, and
 * AdListFragment reads it back as its filter mode.
 */
public class AdFilterHelper {

    public static FragmentPagerItem createItem(CharSequence title, Class<? extends Fragment> page) {
        return FragmentPagerItem.of(title, page);
    }

    public static int getFilterMode(Bundle args) {
        return FragmentPagerItem.getPosition(args);
    }
}
