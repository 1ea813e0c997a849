/*
 * Builds a title bar in the constructor as one horizontal row: back, main title, title, progress
 * image and action button. The back arrow is the only child wired here, and its tap goes to
 * whichever BackStackListener was set last. The title carries weight 1, so the progress image and
 * action button stay at the right end. startProgress and stopProgress pair up to show and hide the
 * spinning image.
 */
package com.daldato.optimizer.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wifient.R;

import ellanix.BackStackListener;
import ellanix.DisplayUtils;

/**
 * Title bar built in code: back arrow, main title (hidden while empty), title, a spinning
 * progress image and a right action button (id settings, hidden until a caller shows it).
 */
public class DxTitleBar extends LinearLayout implements View.OnClickListener {
    private final TextView mainTitleView;
    private final TextView titleView;
    private final ImageView progressView;
    private final ImageButton actionButton;
    /**
     * Stays null until one of the three setters runs, and a back tap does nothing until then.
     */
    private BackStackListener backListener;

    public DxTitleBar(Context context) {
        this(context, null);
    }

    public DxTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = DisplayUtils.dp(context, 12);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(DisplayUtils.dp(context, 48));
        if (getBackground() == null) {
            // This is only a fallback. A background set in XML is applied by the super constructor
            // and kept.
            setBackgroundColor(0xFF3385FF);
        }
        TextView back = text(context, 22);
        back.setText("<");
        back.setPadding(pad, 0, pad, 0);
        back.setOnClickListener(this);
        // MATCH_PARENT height makes the whole height of the bar the back arrow's tap area.
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mainTitleView = text(context, 18);
        mainTitleView.setVisibility(GONE);
        mainTitleView.setPadding(0, 0, pad, 0);
        addView(mainTitleView);
        titleView = text(context, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets a long title take the free space and end in an ellipsis
        // instead of pushing the right-hand views out.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progressView = new ImageView(context);
        progressView.setImageResource(android.R.drawable.ic_popup_sync);
        progressView.setVisibility(GONE);
        addView(progressView);
        actionButton = new ImageButton(context);
        // Callers can reach the button through R.id.settings to set its image and click handler
        // before calling setActionButtonVisible(true).
        actionButton.setId(R.id.settings);
        actionButton.setBackgroundColor(Color.TRANSPARENT);
        actionButton.setPadding(pad, 0, pad, 0);
        actionButton.setVisibility(GONE);
        addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private static TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, which holds because only the back arrow has this listener.
        if (backListener != null) {
            backListener.onBackStack();
        }
    }

    /**
     * Returns the bar for chaining. setTitleText makes the same call without the return value.
     */
    public DxTitleBar setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /**
     * null or empty hides the main title.
     */
    public void setMainTitle(String title) {
        mainTitleView.setText(title);
        mainTitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /**
     * setBackListener, setOnBackListener and setBackStackListener all write the same field, so the
     * last call wins.
     */
    public void setBackListener(BackStackListener listener) {
        backListener = listener;
    }

    public void setOnBackListener(BackStackListener listener) {
        backListener = listener;
    }

    public void setBackStackListener(BackStackListener listener) {
        backListener = listener;
    }

    public void setActionButtonVisible(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getProgressImageView() {
        return progressView;
    }

    public void startProgress() {
        // Each call creates a new animation that replaces any running one. The 0.5 relative pivots
        // spin the image about its centre, one turn per 800 ms, repeating at a steady speed until
        // stopProgress.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        progressView.setVisibility(VISIBLE);
        progressView.startAnimation(spin);
    }

    public void stopProgress() {
        // The animation is cleared before the view is hidden, so it no longer runs once the view
        // is GONE.
        progressView.clearAnimation();
        progressView.setVisibility(GONE);
    }
}
