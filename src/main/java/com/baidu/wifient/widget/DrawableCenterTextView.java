/*
 * Centres a left drawable and its text as one block. The constructor pins the gravity to the left,
 * and onDraw shifts the whole canvas by half the unused width.
 */
package com.baidu.wifient.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView whose left compound drawable and text are centred together: the content is laid
 * out at the start and shifted right by half the free width.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        float width = getPaint().measureText(getText().toString());
        if (left != null) {
            width += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        // Example: 300 px wide, 20 px padding each side, 100 px of text, a 24 px icon and an 8 px
        // gap give 132 px, so the shift is (260 - 132) / 2 = 64 px. Wider content is not shifted.
        canvas.translate(Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2), 0);
        super.onDraw(canvas);
    }
}
