package ellanix;

import com.daldato.wifimgr.model.ShopInfo;

import java.util.List;

/**
 * Applies a shop picked from the list. Shops without auth 7 prompt for authentication instead.
 */
class ShopChooseListener implements ItemSelectListener {
    final EditAdFragment fragment;
    final List shops;

    ShopChooseListener(EditAdFragment editadfragment1, List list) {
        fragment = editadfragment1;
        shops = list;
    }

    @Override
    public void onItemSelected(int i) {
        // i indexes the same filtered list whose names were shown.
        ShopInfo shopInfo = (ShopInfo) shops.get(i);
        if (shopInfo.getAuth() == 7) {
            fragment.adModel.business_id = shopInfo.getShopId();
            fragment.shopView.setText(shopInfo.getName());
        } else {
            AlertDialogBuilder alertdialogbuilder = new AlertDialogBuilder(fragment.getActivity());
            alertdialogbuilder.initLayout();
            alertdialogbuilder.setMessage((new StringBuilder())
                    .append("\n您的店铺 ").append(shopInfo.getName() == null ? "" : shopInfo.getName()).append(" 未认证，认证后免费投广告，现在认证?\n").toString());
            alertdialogbuilder.setNegativeButton(0, null);
            // Only the positive button leads to the authentication screen.
            alertdialogbuilder.setPositiveButton(0, new ShopAuthClickListener(this, shopInfo));
            alertdialogbuilder.show();
        }
    }
}
