/*
 * Click handler that hides the status view with GONE, so the view no longer takes layout space.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.widget.ApplyStatusView;

public class StatusCloseListener implements View.OnClickListener {

    final ApplyStatusView statusView;

    public StatusCloseListener(ApplyStatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        statusView.setVisibility(View.GONE);
    }

}
