/*
 * Runs on the main thread after AdCouponFetcher stores a coupon, and fills the coupon rows of the
 * ad detail view. The person count changes color once usePersonNum equals total_quota. Nothing is
 * written unless the fragment's detail dialog exists and is showing.
 */
package ellanix;

import android.view.View;
import android.widget.TextView;

import com.baidu.wifient.R;

class CouponViewUpdater implements Runnable {
    final AdCouponFetcher parent;

    CouponViewUpdater(AdCouponFetcher parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Both checks are needed, because the dialog may never have been created or may have
        // closed while the request was running.
        if (parent.fragment.detailDialog != null && parent.fragment.detailDialog.isShowing()) {
            ((TextView) parent.view.findViewById(R.id.click_num))
                    .setText(parent.fragment.formatCount(parent.adModel.clickNum, true));
            ((TextView) parent.view.findViewById(R.id.link_type)).setText((new StringBuilder())
                    .append("\u5E7F\u544A\u94FE\u63A5\u9875\u6570\u636E (")
                    .append(parent.adModel.coupon.getTypeName()).append(")").toString());
            ((TextView) parent.view.findViewById(R.id.person_num)).setText((new StringBuilder())
                    .append("\u9886\u53D6\u4EBA\u6570\uFF1A")
                    .append(parent.adModel.coupon.usePersonNum).toString());
            ((TextView) parent.view.findViewById(R.id.person_num))
                    .setTextColor(parent.adModel.coupon.usePersonNum == parent.adModel.coupon.total_quota
                            ? parent.fragment.getResources().getColor(R.color.common_wifi_bkg_color) : parent.fragment.getResources().getColor(R.color.common_text_color_dark));
            // These rows stay hidden until coupon data exists.
            parent.view.findViewById(R.id.click).setVisibility(View.VISIBLE);
            parent.view.findViewById(R.id.link_type).setVisibility(View.VISIBLE);
            parent.view.findViewById(R.id.person_num).setVisibility(View.VISIBLE);
            // Only coupon_type 1 fills and shows the money row, with the value rate times
            // usePersonNum. For example, rate 5 and 12 people give 60. Other types leave this row
            // untouched.
            if (parent.adModel.coupon.coupon_type == 1) {
                ((TextView) parent.view.findViewById(R.id.money)).setText((new StringBuilder())
                        .append("\u9886\u53D6\u91D1\u989D\uFF1A")
                        .append(parent.adModel.coupon.rate * parent.adModel.coupon.usePersonNum).toString());
                parent.view.findViewById(R.id.money).setVisibility(View.VISIBLE);
            }
        }
    }
}
