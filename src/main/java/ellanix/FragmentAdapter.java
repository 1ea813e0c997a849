package ellanix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Tab pages built from FragmentPagerItems; getFragment returns the live page, or null before it
 * exists.
 */
public class FragmentAdapter extends FragmentPagerItemAdapter {

    public FragmentAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm, pages);
    }

    public Fragment getFragment(int position) {
        return getPage(position);
    }
}
