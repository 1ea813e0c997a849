/*
 * Writes the SSID at the chosen dialog position into ShopInfoActivity's ssidView. ssids is the
 * same array the dialog was filled from.
 */
package ellanix;

class SsidSelectListener implements ItemSelectListener {
    final WifiPickClickListener listener;
    final CharSequence[] ssids;

    SsidSelectListener(WifiPickClickListener listener, CharSequence[] ssids) {
        this.listener = listener;
        this.ssids = ssids;
    }

    @Override
    public void onItemSelected(int position) {
        listener.activity.ssidView.setText(ssids[position]);
    }
}
