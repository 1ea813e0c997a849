/*
 * Click handler that asks the loading view to refresh. Butter Knife's DebouncingOnClickListener
 * filters repeated clicks before it calls doClick.
 */
package ellanix;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.daldato.wifimgr.widget.LoadingView;
import com.daldato.wifimgr.widget.LoadingView$$ViewBinder;

public class RefreshClickListener extends DebouncingOnClickListener {

    final LoadingView$$ViewBinder binder;
    final LoadingView loadingView;

    public RefreshClickListener(LoadingView$$ViewBinder binder, LoadingView loadingView) {
        this.binder = binder;
        this.loadingView = loadingView;
    }

    @Override
    public void doClick(View view) {
        loadingView.refresh();
    }
}
