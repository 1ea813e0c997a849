/*
 * Hooks two callbacks into a ScrollView. onScrollChanged forwards every scroll. dispatchTouchEvent
 * records the finger and scroll position on ACTION_DOWN and compares them on ACTION_UP to spot a
 * tap.
 */
package com.daldato.wifimgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import ellanix.Refreshable;
import ellanix.ScrollChangedListener;

/**
 * ScrollView that reports every scroll to a ScrollChangedListener, and a tap that did not scroll
 * (the finger moved less than the touch slop) to a Refreshable.
 */
public class WiFiScrollView extends ScrollView {
    private ScrollChangedListener scrollListener;
    private Refreshable tapListener;
    private float downY;
    private int downScrollY;

    public WiFiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangedListener listener) {
        scrollListener = listener;
    }

    public void setOnTapListener(Refreshable listener) {
        tapListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Called for every scroll change, programmatic ones included, and no offsets are
            // passed on.
            scrollListener.onScrollChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            downScrollY = getScrollY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && tapListener != null && getScrollY() == downScrollY
                && Math.abs(ev.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            tapListener.refresh();
        }
        // The event is always passed on, so children still receive the tap.
        return super.dispatchTouchEvent(ev);
    }
}
