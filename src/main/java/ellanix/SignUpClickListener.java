/*
 * Click listener built by the activity's view binder that calls signUp. The Butter Knife
 * debouncing base class drops clicks that arrive while an earlier one is still being handled, and
 * routes the accepted one to doClick.
 */
package ellanix;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.daldato.wifimgr.activity.ShopApplyActivity;
import com.daldato.wifimgr.activity.ShopApplyActivity$$ViewBinder;

public class SignUpClickListener extends DebouncingOnClickListener {

    final ShopApplyActivity$$ViewBinder binder;
    final ShopApplyActivity activity;

    public SignUpClickListener(ShopApplyActivity$$ViewBinder viewBinder, ShopApplyActivity target) {
        this.binder = viewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.signUp();
    }
}
