package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditCouponActivity;
import com.daldato.wifimgr.fragment.EditAd2Fragment;
import com.daldato.wifimgr.model.CouponModel;

/**
 * Starts a coupon of one type for the ad and opens its editor.
 */
public class CouponTypeClickListener implements View.OnClickListener {
    final int couponType;
    final EditAd2Fragment fragment;

    public CouponTypeClickListener(EditAd2Fragment fragment, int couponType) {
        this.fragment = fragment;
        this.couponType = couponType;
    }

    @Override
    public void onClick(View view) {
        // Any existing coupon is replaced. The new one carries the ad's shop id and the chosen
        // type.
        EditAd2Fragment.getAdModel(fragment).coupon = new CouponModel();
        EditAd2Fragment.getAdModel(fragment).coupon.business_id = EditAd2Fragment.getAdModel(fragment).business_id;
        EditAd2Fragment.getAdModel(fragment).coupon.coupon_type = couponType;
        EditCouponActivity.start(fragment.getActivity(), EditAd2Fragment.getAdModel(fragment).coupon);
    }
}
