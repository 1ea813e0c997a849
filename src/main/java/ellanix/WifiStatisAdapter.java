/*
 * ListView adapter for WifiAnalyseActivity's statistics rows. It inflates item_wifi_analyse and
 * binds each WifiStatisItem through the activity's Holder.
 */
package ellanix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.wifient.R;
import com.daldato.wifimgr.activity.WifiAnalyseActivity;
import com.daldato.wifimgr.model.WifiStatisItem;

import java.util.List;

public class WifiStatisAdapter extends BaseAdapter {
    final WifiAnalyseActivity activity;
    List<WifiStatisItem> items;

    public WifiStatisAdapter(WifiAnalyseActivity activity) {
        this.activity = activity;
    }

    /**
     * Only swaps the list reference. The caller must call notifyDataSetChanged for the list view
     * to redraw.
     */
    public void setItems(List<WifiStatisItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read only inside getView; getItem and getItemId return fixed values.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WifiAnalyseActivity.Holder holder;
        // A recycled row reuses the Holder stored in its tag. A fresh row gets a new Holder built
        // over the inflated view.
        if (view != null) {
            holder = (WifiAnalyseActivity.Holder) view.getTag();
        } else {
            view = View.inflate(activity, R.layout.item_wifi_analyse, null);
            holder = new WifiAnalyseActivity.Holder(activity, view);
        }
        // The position is passed along with the item, so the Holder can style a row by its index.
        holder.bind(items.get(position), position);
        return view;
    }
}
