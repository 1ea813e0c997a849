/*
 * Subclasses implement all three abstract hooks, and only onShow is fired from here, via
 * onCaldroidViewCreated; date taps keep the CaldroidListener behaviour unless a subclass overrides
 * it.
 */
package ellanix;

import com.roomorama.caldroid.CaldroidListener;

/**
 * Listener of a CalendarFragment: date taps arrive in onSelectDate, onShow follows the creation of
 * the calendar view, and the fragment's buttons call onConfirm and onDismiss.
 */
public abstract class DatePickerCallback extends CaldroidListener {

    public abstract void onShow();

    public abstract void onConfirm();

    public abstract void onDismiss();

    @Override
    public void onCaldroidViewCreated() {
        onShow();
    }
}
