/*
 * TypeToken subclass whose getType() gives CouponConsumModel, so Gson in VerifyCouponTask can
 * build that type from the response.
 */
package ellanix;

import com.daldato.wifimgr.model.CouponConsumModel;
import com.google.gson.reflect.TypeToken;

class CouponConsumModelToken extends TypeToken<CouponConsumModel> {
    final VerifyCouponTask task;

    CouponConsumModelToken(VerifyCouponTask task) {
        super();
        this.task = task;
    }
}
