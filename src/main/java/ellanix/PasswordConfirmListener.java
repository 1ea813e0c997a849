/*
 * Handles the password dialog's confirm button. It reads the typed password, and for identity
 * dialogs the identity, and writes them onto the network item. It records them in the connector's
 * saved-password set and then asks the connector to connect with check true and the caller's
 * callback. The item is changed in place, so every holder of that instance sees the new values,
 * and the shared dialog reference is cleared last.
 */
package ellanix;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daldato.wifimgr.model.WifiItem;

class PasswordConfirmListener implements View.OnClickListener {

    final WifiConnector mConnector;

    final EditText mInput;

    final WifiItem mItem;

    final boolean mHasIdentity;

    final EditText mIdentifyInput;

    final ConnectCallback mCallback;

    PasswordConfirmListener(WifiConnector connector, EditText input, WifiItem item,
                            boolean hasIdentity, EditText identifyInput, ConnectCallback callback) {
        mConnector = connector;
        mInput = input;
        mItem = item;
        mHasIdentity = hasIdentity;
        mIdentifyInput = identifyInput;
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        final SavedPassword saved = new SavedPassword();
        final String pass = mInput.getText().toString();

        // The saved entry always keeps the password; the item takes it only when it differs
        // from the item's current one.
        saved.password = pass;
        if (!TextUtils.equals(pass, mItem.password)) {
            mItem.password = pass;
        }

        if (mHasIdentity) {
            mItem.identify = mIdentifyInput.getText().toString();
            saved.identity = mItem.identify;
        }
        saved.ssid = mItem.ssid;
        saved.safeLevel = mItem.safeLevel;

        // Set equality uses only ssid and safe level, so removing first drops any older entry for
        // the same network. An add alone would keep the old entry, because a HashSet ignores an
        // element equal to one it holds.
        mConnector.mSavedPasswords.remove(saved);
        mConnector.mSavedPasswords.add(saved);

        mConnector.doConnect(mItem, true, mCallback);
        mConnector.mInputDialog = null;
    }

}
