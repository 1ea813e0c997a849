/*
 * Subclasses Gson's TypeToken, since a subclass is how getType() captures the CouponModel type
 * argument.
 */
package ellanix;

import com.daldato.wifimgr.model.CouponModel;
import com.google.gson.reflect.TypeToken;

/**
 * Only its getType() is used, to parse a coupon response as CouponModel.
 */
class AdCouponModelToken extends TypeToken<CouponModel> {
    final AdCouponFetcher fetcher;

    AdCouponModelToken(AdCouponFetcher fetcher) {
        super();
        this.fetcher = fetcher;
    }
}
