/*
 * Select callback from the WiFi chooser dialog that writes ssids[which] into the activity's WiFi
 * field. which must be a valid index into the array the dialog was built from.
 */
package ellanix;

class WifiSpinnerSelectListener implements ItemSelectListener {
    final WifiChooserClickListener owner;
    final CharSequence[] ssids;

    WifiSpinnerSelectListener(WifiChooserClickListener owner, CharSequence[] ssids) {
        this.owner = owner;
        this.ssids = ssids;
    }

    @Override
    public void onItemSelected(int which) {
        // update values
        owner.activity.mSpnWifi.setText(ssids[which]);
    }
}
