/*
 * Panel that inflates its layout into itself and keeps the content text view. It gives the scroll
 * view a tap listener built on this panel. show makes the panel visible and sets the first FAQ
 * string on every call. hide takes the panel out of layout.
 */
package com.daldato.wifimgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wifient.R;

import ellanix.FaqRefreshListener;

public class ApplyFAQView extends LinearLayout {

    private TextView contentView;

    public ApplyFAQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this LinearLayout makes the inflated children its own, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_apply_faq, this, true);

        contentView = findViewById(R.id.view_apply_faq_content);

        WiFiScrollView scrollView = findViewById(R.id.view_apply_faq_scroll);
        scrollView.setOnTapListener(new FaqRefreshListener(this));
    }

    /**
     * to show
     */
    public void show() {
        setVisibility(View.VISIBLE);
        contentView.setText(R.string.apply_faq_1);
    }

    /**
     * to hide
     */
    public void hide() {
        setVisibility(View.GONE);
    }

}
