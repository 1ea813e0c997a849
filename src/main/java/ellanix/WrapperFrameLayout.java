/*
 * Wraps a view in a frame that takes the view's place in layouts and keeps its children out of
 * saved and restored instance state. wrapWithFrame moves the view's layout params to the frame and
 * makes the view fill it; the two dispatch overrides then save and restore only the frame's own
 * state.
 */
package ellanix;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class WrapperFrameLayout extends FrameLayout {
    /**
     * Wraps the view in a new frame that takes over its layout params and
     * saves and restores only its own state.
     */
    static ViewGroup wrapWithFrame(View view) {
        WrapperFrameLayout frame = new WrapperFrameLayout(view.getContext());

        // Null when the view never had params; the frame then keeps its defaults.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null)
            frame.setLayoutParams(params);

        // MATCH_PARENT on both axes makes the view fill the frame, which now carries the old size
        // rules.
        view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The view must not already have a parent, or Android's addView throws
        // IllegalStateException.
        frame.addView(view);

        return frame;
    }

    public WrapperFrameLayout(Context context) {
        super(context);
    }

    @Override
    protected void dispatchSaveInstanceState(
            SparseArray<Parcelable> container) {
        // Only the frame's own state goes into the container; child views with ids add nothing.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected void dispatchRestoreInstanceState(
            SparseArray<Parcelable> container) {
        // Matches the save side: only the frame's own state is restored, so children keep their
        // current state.
        dispatchThawSelfOnly(container);
    }
}
