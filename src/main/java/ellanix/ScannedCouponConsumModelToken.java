/*
 * Subclassing TypeToken records CouponConsumModel as the type Gson parses into, and the task
 * reference is kept alongside it.
 */
package ellanix;

import com.daldato.wifimgr.model.CouponConsumModel;
import com.google.gson.reflect.TypeToken;

/**
 * Its getType() result is passed with the response when CouponVerifyTask parses it.
 */
class ScannedCouponConsumModelToken extends TypeToken<CouponConsumModel> {
    final CouponVerifyTask task;

    ScannedCouponConsumModelToken(CouponVerifyTask task) {
        this.task = task;
    }
}
