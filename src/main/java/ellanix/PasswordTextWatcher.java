/*
 * Watches the identity and password fields of the password dialog. After each edit it enables or
 * disables button 1 of the connector's open input dialog, and shows the clear button only while
 * the password is non-empty. One instance is attached to both fields, so every check reads both of
 * them.
 */
package ellanix;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class PasswordTextWatcher implements TextWatcher {

    final WifiConnector mConnector;

    final boolean mHasIdentity;

    final boolean mNeedsLongPassword;

    final View mClearButton;

    final EditText mIdentifyInput;

    final EditText mPasswordInput;

    PasswordTextWatcher(WifiConnector connector,
                        boolean hasIdentity,
                        EditText identifyInput,
                        EditText passwordInput,
                        boolean needsLongPassword,
                        View clearButton) {
        mConnector = connector;
        mHasIdentity = hasIdentity;
        mIdentifyInput = identifyInput;
        mPasswordInput = passwordInput;
        mNeedsLongPassword = needsLongPassword;
        mClearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Identity dialogs need a non-empty identity and a password of at least 8 characters,
        // long-password networks need 8, and others need any text. Example: a 7-character password
        // leaves the button off for a long-password network but turns it on otherwise.
        boolean enable = true;

        if (mHasIdentity) {
            if (mIdentifyInput == null || mIdentifyInput.length() <= 0
                || mPasswordInput == null || mPasswordInput.length() < 8) {
                enable = false;
            }
        } else if (mNeedsLongPassword) {
            if (mPasswordInput == null || mPasswordInput.length() < 8) {
                enable = false;
            }
        } else {
            if (mPasswordInput == null || mPasswordInput.length() <= 0) {
                enable = false;
            }
        }

        // The dialog reference is cleared on cancel and confirm, so an edit arriving afterwards
        // updates no button.
        if (mConnector.mInputDialog != null) {
            mConnector.mInputDialog.setButtonEnabled(1, enable);
        }

        if (mPasswordInput != null) {
            final boolean visible = mPasswordInput.length() > 0;
            mClearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            mClearButton.setEnabled(visible);
        }
    }

}
