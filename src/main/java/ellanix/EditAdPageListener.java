package ellanix;

import android.support.v4.view.ViewPager;

import com.daldato.wifimgr.activity.EditAdActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

/**
 * Guards page changes in the ad editor: each selection saves the step-0 page when leaving it,
 * checks the current step before allowing a forward move, and otherwise records the new step and
 * refreshes that page.
 */
public class EditAdPageListener implements ViewPager.OnPageChangeListener {
    final EditAdActivity activity;
    final FragmentPagerItemAdapter pagerAdapter;
    final ViewPager pager;

    public EditAdPageListener(EditAdActivity activity, FragmentPagerItemAdapter pagerAdapter, ViewPager pager) {
        this.activity = activity;
        this.pagerAdapter = pagerAdapter;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        SoftKeyboard.hide(activity);

        // Reselecting the stored step does nothing.
        if (position != EditAdActivity.getStep(activity)) {
            // 保存数据
            if (EditAdActivity.getStep(activity) == 0) {
               BaseAdFragment page = (BaseAdFragment) pagerAdapter.getPage(EditAdActivity.getStep(activity));
               page.saveUi();
            }

            // 检查输入
            if (position > EditAdActivity.getStep(activity) && !EditAdActivity.validateStepOf(activity, EditAdActivity.getStep(activity))) {
                AppHelper.postToMainDelayed(new SwitchPageTask(this), 200);
            } else {
                // The step is stored before the page lookup, so the fragment refreshed is the
                // newly selected one.
                EditAdActivity.setStep(activity, position);
                BaseAdFragment fragment = (BaseAdFragment) pagerAdapter.getPage(EditAdActivity.getStep(activity));
                fragment.refreshUi();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
