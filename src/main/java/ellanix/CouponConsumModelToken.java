package ellanix;

import com.daldato.wifimgr.model.CouponConsumModel;

/**
 * Its getType() result is what VerifyCouponTask hands to the parser.
 */
class CouponConsumModelToken extends bgx<CouponConsumModel> {
    final VerifyCouponTask task;

    CouponConsumModelToken(VerifyCouponTask task) {
        super();
        this.task = task;
    }
}
