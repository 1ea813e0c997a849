/*
 * Backs the fragment's ad list. Each row shows one AdModel's name, picture, show and click counts,
 * and a coupon marker. setAds swaps in a new list and asks for a redraw. Rows are reused through
 * an AdViewHolder kept as the row's tag, so getView inflates a layout only for a fresh row and
 * otherwise just refills the fields.
 */
package ellanix;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.wifient.R;
import com.bumptech.glide.Glide;
import com.daldato.wifimgr.model.AdModel;

import java.util.ArrayList;
import java.util.List;

class AdListAdapter extends BaseAdapter {
    final AdListFragment fragment;

    AdListAdapter(AdListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The list is kept by reference, so later changes to it appear after the next
     * notifyDataSetChanged.
     */
    public void setAds(List<AdModel> list) {
        ads = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position returns null instead of throwing, whereas getView indexes the
        // list directly.
        if (position >= 0 && position < ads.size()) {
            return ads.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setAds calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdModel ad = ads.get(position);
        View row = convertView;
        AdViewHolder holder;
        if (convertView == null) {
            holder = new AdViewHolder(this);
            // Inflating with a null parent means the layout root's layout params are not applied.
            row = fragment.inflater.inflate(R.layout.ad_item, null);
            holder.nameView = row.findViewById(R.id.ad_name);
            holder.showNumView = row.findViewById(R.id.ad_show_num);
            holder.clickNumView = row.findViewById(R.id.ad_click_num);
            holder.picView = row.findViewById(R.id.ad_pic);
            holder.clickView = row.findViewById(R.id.click);
            row.setTag(holder);
        }
        // The holder is read back from the tag for both fresh and recycled rows, so the code below
        // runs the same way in either case.
        holder = (AdViewHolder) row.getTag();
        // A recycled row is cleared when this ad has no name or picture.
        if (!TextUtils.isEmpty(ad.adname)) {
            holder.nameView.setText(ad.adname);
        } else {
            holder.nameView.setText("");
        }
        if (!TextUtils.isEmpty(ad.picture)) {
            Glide.with(fragment.getActivity()).load(ad.picture).into(holder.picView);
        } else {
            // Cancels any pending Glide load into this recycled view, so a previous ad's picture
            // cannot land here later.
            Glide.clear(holder.picView);
            holder.picView.setImageDrawable(null);
        }
        // The coupon area shows only for ads with a positive couponId.
        holder.clickView.setVisibility(ad.couponId > 0L ? View.VISIBLE : View.GONE);
        // The list passes false to formatCount, while the detail dialog's updater passes true.
        holder.showNumView.setText(fragment.formatCount(ad.showNum, false));
        holder.clickNumView.setText(fragment.formatCount(ad.clickNum, false));
        return row;
    }

    private List<AdModel> ads = new ArrayList<AdModel>();

}
