/*
 * Switches the password field between visible and masked text as the show-password box is ticked,
 * keeping the text class in both cases.
 */
package ellanix;

import android.text.InputType;
import android.widget.CompoundButton;
import android.widget.EditText;

class ShowPasswordListener implements CompoundButton.OnCheckedChangeListener {

    final WifiConnector mConnector;

    final EditText mInput;

    ShowPasswordListener(WifiConnector connector, EditText input) {
        mConnector = connector;
        mInput = input;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mInput.setInputType(InputType.TYPE_CLASS_TEXT | (isChecked ?  InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
        // Puts the cursor back at the end of the text after the input type changes.
        mInput.setSelection(mInput.length());
    }
}
