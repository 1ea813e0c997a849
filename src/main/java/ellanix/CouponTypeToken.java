package ellanix;

import com.daldato.wifimgr.model.CouponModel;

/**
 * Only its getType() is used, to parse a coupon response as CouponModel.
 */
class CouponTypeToken extends bgx<CouponModel> {
    final AdCouponFetcher outer;

    CouponTypeToken(AdCouponFetcher adcouponfetcher) {
        super();
        outer = adcouponfetcher;
    }
}
