// Stand-in for the SwipeMenuListView library (not served): a ListView whose rows slide left to show a menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    /** A tapped menu item; false closes the menu. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private final int minFling;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private VelocityTracker velocity;
    private Row touched;
    private Row opened;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
    }

    /** Builds the menu of each row; set it before the adapter. */
    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return track(ev) || super.onTouchEvent(ev);
    }

    /** Follows a sideways drag of the touched row; true while the gesture belongs to the row. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                View v = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
                touched = v instanceof Row && ((Row) v).menuWidth > 0 ? (Row) v : null;
                if (opened != null && opened != touched) {
                    opened.close();
                }
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                if (velocity == null) {
                    velocity = VelocityTracker.obtain();
                }
                velocity.clear();
                velocity.addMovement(ev);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touched == null) {
                    return false;
                }
                velocity.addMovement(ev);
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    startOffset = touched.offset + ev.getX();
                    // The list stops pressing or scrolling: the gesture is the row's now.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    touched.setOffset(Math.max(0, Math.min(touched.menuWidth, startOffset - ev.getX())));
                }
                return swiping;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!swiping) {
                    return false;
                }
                swiping = false;
                velocity.addMovement(ev);
                velocity.computeCurrentVelocity(1000);
                float vx = velocity.getXVelocity();
                // A fling decides; a slow release opens the menu when it is more than half out.
                boolean open = vx < -minFling || (vx <= minFling && touched.offset > touched.menuWidth / 2f);
                touched.setOffset(open ? touched.menuWidth : 0);
                opened = open ? touched : null;
                return true;
            }
        }
        return false;
    }

    /** Hands out the adapter's rows wrapped in menu rows; everything else is the adapter's. */
    private class MenuAdapter extends BaseAdapter {
        final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            row.bind(position, inner.getView(position, row.content, row));
            return row;
        }
    }

    /** One row: the adapter's view over the menu buttons, which slide in from the right. */
    private class Row extends FrameLayout implements View.OnClickListener {
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout buttons;
        View content;
        int position;
        int menuWidth;
        float offset;

        Row(Context context) {
            super(context);
            buttons = new LinearLayout(context);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                View button = item.createView();
                button.setTag(i);
                button.setOnClickListener(this);
                buttons.addView(button);
                menuWidth += item.getWidth();
            }
            addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
            setOffset(0);
        }

        void bind(int position, View view) {
            this.position = position;
            if (view != content) {
                removeView(content);
                content = view;
                addView(view);
            }
            close();
        }

        /** Slides the row left by offset pixels, showing that much of the menu. */
        void setOffset(float offset) {
            this.offset = offset;
            if (content != null) {
                content.setTranslationX(-offset);
            }
            buttons.setTranslationX(menuWidth - offset);
        }

        void close() {
            setOffset(0);
            if (opened == this) {
                opened = null;
            }
        }

        @Override
        public void onClick(View v) {
            if (menuItemClickListener == null
                    || !menuItemClickListener.onMenuItemClick(position, menu, (Integer) v.getTag())) {
                close();
            }
        }
    }
}
