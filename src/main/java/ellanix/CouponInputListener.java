/*
 * Click handler that only hides the soft keyboard for the given input, using the activity held by
 * the owning description listener.
 */
package ellanix;

import android.view.View;
import android.widget.EditText;

class CouponInputListener implements View.OnClickListener {

    final EditDescClickListener owner;
    final EditText input;

    CouponInputListener(EditDescClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.hideSoftInput(owner.activity,input);
    }
}
