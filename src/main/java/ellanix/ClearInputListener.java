/*
 * Empties the given password field when the clear button in the password dialog is tapped.
 */
package ellanix;

import android.view.View;
import android.widget.EditText;

class ClearInputListener implements View.OnClickListener {

    final WifiConnector mConnector;

    final EditText mInput;

    ClearInputListener(WifiConnector connector, EditText input) {
        mConnector = connector;
        mInput = input;
    }

    @Override
    public void onClick(View v) {
        mInput.setText("");
    }

}
