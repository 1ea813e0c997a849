package ellanix;

import com.daldato.wifimgr.model.CouponModel;

/**
 * Event payload that carries the coupon object itself through the EventBus.
 */
public class CouponHolder {
	public CouponModel coupon;
	public CouponHolder(CouponModel coupon) {
		this.coupon = coupon;
	}
}
