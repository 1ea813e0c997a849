/*
 * Error panel with a refresh button whose clicks go to a CompletionCallback set by the caller. The
 * layout is inflated in the constructor, but the button lookup and click wiring wait until
 * onAttachedToWindow. So clicks reach onClick only after the view is attached, and with no
 * callback set they do nothing.
 */
package com.daldato.wifimgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.wifient.R;

import ellanix.CompletionCallback;

public class NetErrorView extends LinearLayout implements View.OnClickListener {
    private Button refreshButton;
    private CompletionCallback refreshClickListener;

    public NetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing this as the root attaches the inflated layout to this panel, since no attach
        // flag is given.
        LayoutInflater.from(context).inflate(R.layout.view_net_error, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, finding the same button and setting this panel as its listener
        // again.
        refreshButton = findViewById(R.id.view_net_error_refresh);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (refreshClickListener != null) {
            refreshClickListener.onComplete();
        }
    }

    public void setOnRefreshClickListener(CompletionCallback listener) {
        refreshClickListener = listener;
    }
}
