/*
 * Lets the user pick a shop type. A click loads the shop_type string array, shows it in a
 * ChoiceDialog and hands the same array to ShopTypeSelectListener, so a chosen position indexes
 * the entry that was displayed.
 */
package ellanix;

import android.view.View;

import com.baidu.wifient.R;
import com.daldato.wifimgr.activity.ShopInfoActivity;

public class ShopTypeClickListener implements View.OnClickListener {
    final ShopInfoActivity activity;

    public ShopTypeClickListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String[] types = activity.getResources().getStringArray(R.array.shop_type);
        ChoiceDialog dialog = new ChoiceDialog(activity);
        dialog.setItems(types);
        dialog.setOnItemSelectListener(new ShopTypeSelectListener(this, types));
        dialog.show();
        dialog.initWindow();
        dialog.adjustLayout();
    }
}
