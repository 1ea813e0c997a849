/*
 * Caches a list row's child views, found once in AdListAdapter.getView, so recycled rows skip
 * findViewById.
 */
package ellanix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AdViewHolder {
    final AdListAdapter adapter;
    public TextView nameView;

    public TextView showNumView;

    public TextView clickNumView;

    public ImageView picView;

    public View clickView;

    AdViewHolder(AdListAdapter adapter) {
        this.adapter = adapter;
    }
}
