/*
 * Frame that shows one of two status layouts. Nothing is inflated at construction, so children
 * exist only after a show call. Each show method removes the current children before inflating, so
 * only one status layout is present at a time. showFailure also wires the edit button to a close
 * listener and fills in the reason.
 */
package com.daldato.wifimgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.wifient.R;

import ellanix.StatusCloseListener;

public class ApplyStatusView extends FrameLayout {

    private Context context;

    public ApplyStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * show submitted status
     */
    public void showSubmitted() {
        setVisibility(View.VISIBLE);
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.view_apply_status_submitted, this, true);
    }

    /**
     * show review error
     */
    public void showFailure(String failedReason) {
        setVisibility(View.VISIBLE);
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.view_apply_status_fail, this, true);

        View closeView = findViewById(R.id.view_apply_status_fail_edit);
        closeView.setOnClickListener(new StatusCloseListener(this));

        TextView reasonView = findViewById(R.id.view_apply_status_fail_reason);
        // The reason goes after a fixed first line. A null reason appears as the text null through
        // string concatenation.
        reasonView.setText("您提交的店铺信息未通过审核 \n" + failedReason);
    }

}
