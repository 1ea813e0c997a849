/*
 * Writes the shop type at the chosen dialog position into ShopInfoActivity's typeView. types is
 * the same array the dialog was filled from.
 */
package ellanix;

class ShopTypeSelectListener implements ItemSelectListener {
    final ShopTypeClickListener listener;
    final String[] types;

    ShopTypeSelectListener(ShopTypeClickListener listener, String[] types) {
        this.listener = listener;
        this.types = types;
    }

    @Override
    public void onItemSelected(int position) {
        listener.activity.typeView.setText(types[position]);
    }
}
