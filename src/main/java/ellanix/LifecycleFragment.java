/*
 * Base for support-library fragments. On attach it stores the host activity in two fields, on
 * create it registers with the default EventBus, and on destroy it unregisters. It binds
 * ButterKnife views once the view exists. Subclasses that override these callbacks must call super
 * to keep this setup.
 */
package ellanix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Fragment base: keeps its host activity, binds its views, and receives bus events in its
 * onEvent methods while it exists.
 */
public class LifecycleFragment extends Fragment {
    protected Activity activity;
    protected Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is already set once super.onAttach returns, and both fields hold the same
        // object.
        activity = hostActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (RuntimeException e) {
            // The bus refuses a fragment without onEvent methods; such a fragment gets no events.
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Called by TabbedActivity just before it finishes; nothing to do by default.
     */
    public void onActivityFinish() {
    }
}
