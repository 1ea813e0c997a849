package ellanix;

import com.daldato.wifimgr.model.CouponModel;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken subclass whose getType() gives CouponModel for the Gson parse in FetchCouponTask.
 */
class CouponModelToken extends TypeToken<CouponModel> {
    final FetchCouponTask task;

    CouponModelToken(FetchCouponTask task) {
        super();
        this.task = task;
    }
}
