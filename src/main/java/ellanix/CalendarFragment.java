/*
 * Wraps the Caldroid view in a white vertical box and adds a row of two buttons of equal width
 * below it. Both buttons route to onClick, which forwards to the DatePickerCallback stored as the
 * Caldroid listener.
 */
package ellanix;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.roomorama.caldroid.CaldroidFragment;

/**
 * Caldroid calendar with a cancel and a confirm button below it, which call the listener's
 * onDismiss and onConfirm. The confirm text takes the theme's accent colour.
 */
public class CalendarFragment extends CaldroidFragment implements View.OnClickListener {
    Button confirmButton;

    /**
     * Stores the callback as the Caldroid listener, so one object serves both Caldroid's callbacks
     * and the two buttons here.
     */
    public void setListener(DatePickerCallback listener) {
        setCaldroidListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.addView(super.onCreateView(inflater, container, savedInstanceState));
        LinearLayout buttons = new LinearLayout(getActivity());
        box.addView(buttons);
        addButton(buttons, "取消");
        confirmButton = addButton(buttons, "确定");
        TypedValue accent = new TypedValue();
        // Passing true makes resolveAttribute follow references to the final colour; if the theme
        // lacks the attribute, the button keeps its default text colour.
        if (getActivity().getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)) {
            confirmButton.setTextColor(accent.data);
        }
        return box;
    }

    private Button addButton(LinearLayout row, String text) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(this);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public void onClick(View v) {
        // The cast relies on the listener having been set through setListener; when none is set,
        // taps do nothing.
        DatePickerCallback listener = (DatePickerCallback) getCaldroidListener();
        if (listener == null) {
            return;
        }
        if (v == confirmButton) {
            listener.onConfirm();
        } else {
            listener.onDismiss();
        }
    }
}
