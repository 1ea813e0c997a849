package ellanix;

import com.daldato.wifimgr.model.CouponModel;

/**
 * Its getType() result is what FetchCouponTask hands to the parser.
 */
class CouponModelToken extends bgx<CouponModel> {
    final FetchCouponTask task;

    CouponModelToken(FetchCouponTask task) {
        super();
        this.task = task;
    }
}
