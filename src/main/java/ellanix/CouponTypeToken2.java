package ellanix;

import com.daldato.wifimgr.model.CouponConsumModel;

/**
 * Its getType() result is passed with the response when CouponVerifyTask parses it.
 */
class CouponTypeToken2 extends bgx<CouponConsumModel> {
    final CouponVerifyTask task;

    CouponTypeToken2(CouponVerifyTask task) {
        this.task = task;
    }
}
