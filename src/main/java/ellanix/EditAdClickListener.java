/*
 * Close button listener that ends EditAdActivity through finishDirectly.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.EditAdActivity;

public class EditAdClickListener implements View.OnClickListener {
    final EditAdActivity activity;

    public EditAdClickListener(EditAdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EditAdActivity.finishDirectly(activity);
    }
}
