/*
 * Pages a fixed list of prebuilt views in a ViewPager, using each view itself as the page key, so
 * isViewFromObject is an identity check.
 */
package ellanix;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class AdPagerAdapter extends PagerAdapter {
    private java.util.List<View> pages;

    public AdPagerAdapter(java.util.List<View> data) {
        pages = data;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    /**
     * Adds the page view at child index 0 and returns that same view as its key; the list must
     * hold a view for every position below getCount.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
