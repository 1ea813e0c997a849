/*
 * Builds a fixed settings row in code: a title, an 8 dp dot and an arrow, left to right, in a
 * horizontal LinearLayout. Only the dot changes after construction, through setPointVisible.
 */
package com.daldato.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ellanix.DisplayUtils;

/**
 * Settings row: the title from the android:title (or android:text) attribute, a red dot
 * (hidden until setPointVisible(true)) and an arrow at the end.
 */
public class DxPreference extends LinearLayout {
    private final View point;

    public DxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = DisplayUtils.dp(context, 16);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, pad, pad, pad);
        // The super constructor has already applied any android:background from XML, so white is
        // only the fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Sorted as obtainStyledAttributes needs: android:text, then android:title (preferred).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text, android.R.attr.title});
        TextView title = new TextView(context);
        // Index 1 is android:title. With neither attribute set, getText(0) gives null and the
        // title stays empty.
        title.setText(a.hasValue(1) ? a.getText(1) : a.getText(0));
        // The TypedArray is recycled once both values are read and must not be touched after this.
        a.recycle();
        title.setTextSize(16);
        title.setTextColor(0xFF333333);
        addView(title);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        point = new View(context);
        point.setBackgroundDrawable(dot);
        point.setVisibility(GONE);
        int size = DisplayUtils.dp(context, 8);
        LayoutParams lp = new LayoutParams(size, size);
        // The dot sits one dot-width, 8 dp, after the title.
        lp.leftMargin = size;
        addView(point, lp);
        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextColor(0xFF999999);
        arrow.setGravity(Gravity.END);
        // Zero width with weight 1 gives the arrow all the remaining space, and END gravity pushes
        // the ">" to the far edge.
        addView(arrow, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setPointVisible(boolean visible) {
        point.setVisibility(visible ? VISIBLE : GONE);
    }
}
