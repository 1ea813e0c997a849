package ellanix;

import com.daldato.wifimgr.model.ShopInfo;

import java.util.List;

/**
 * Applies a shop picked from the list. Shops without AUTH_DONE prompt for authentication instead.
 */
class ShopChooseListener implements ItemSelectListener {
    final EditAdFragment fragment;
    final List shops;

    ShopChooseListener(EditAdFragment fragment, List shops) {
        this.fragment = fragment;
        this.shops = shops;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes the same filtered list whose names were shown.
        ShopInfo shopInfo = (ShopInfo) shops.get(position);
        if (shopInfo.getAuth() == ShopInfo.AUTH_DONE) {
            fragment.adModel.business_id = shopInfo.getShopId();
            fragment.shopView.setText(shopInfo.getName());
        } else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
            dialog.initLayout();
            dialog.setMessage("\n您的店铺 " + (shopInfo.getName() == null ? "" : shopInfo.getName())
                    + " 未认证，认证后免费投广告，现在认证?\n");
            dialog.setNegativeButton(0, null);
            // Only the positive button leads to the authentication screen.
            dialog.setPositiveButton(0, new ShopAuthClickListener(this, shopInfo));
            dialog.show();
        }
    }
}
