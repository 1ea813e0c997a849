/*
 * Starts a fresh coupon of a fixed type on the fragment's ad and opens the coupon editor for it.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditCouponActivity;
import com.daldato.wifimgr.fragment.EditAdPictureFragment;
import com.daldato.wifimgr.model.CouponModel;

public class CouponTypeClickListener implements View.OnClickListener {
    final int couponType;
    final EditAdPictureFragment fragment;

    public CouponTypeClickListener(EditAdPictureFragment fragment, int couponType) {
        this.fragment = fragment;
        this.couponType = couponType;
    }

    @Override
    public void onClick(View view) {
        // Each click replaces any coupon already on the ad, dropping its earlier data.
        EditAdPictureFragment.getAdModel(fragment).coupon = new CouponModel();
        // The new coupon takes the ad's business_id, as fetched coupons do in AdCouponFetcher.
        EditAdPictureFragment.getAdModel(fragment).coupon.business_id = EditAdPictureFragment.getAdModel(fragment).business_id;
        EditAdPictureFragment.getAdModel(fragment).coupon.coupon_type = couponType;
        EditCouponActivity.start(fragment.getActivity(), EditAdPictureFragment.getAdModel(fragment).coupon);
    }
}
