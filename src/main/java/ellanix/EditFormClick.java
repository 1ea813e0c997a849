/*
 * Click handler wired by ShopInfoActivity's view binder. DebouncingOnClickListener drops taps that
 * arrive before the previous one has been handled, and each accepted tap calls the activity's
 * editForm.
 */
package ellanix;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.daldato.wifimgr.activity.ShopInfoActivity;
import com.daldato.wifimgr.activity.ShopInfoActivity$$ViewBinder;

public class EditFormClick extends DebouncingOnClickListener {
    final ShopInfoActivity$$ViewBinder viewBinder;
    final ShopInfoActivity activity;

    public EditFormClick(ShopInfoActivity$$ViewBinder viewBinder, ShopInfoActivity activity) {
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.editForm();
    }
}
