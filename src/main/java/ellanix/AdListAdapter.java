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

/**
 * Adapter for the ad list. It holds the list given to setAds itself, not a copy.
 */
class AdListAdapter extends BaseAdapter {
    final AdListFragment outer;

    AdListAdapter(AdListFragment fragment) {
        super();
        outer = fragment;
    }

    public void setAds(List<AdModel> list) {
        ads = list;
        // Without this the ListView keeps drawing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null here, but getView indexes the list directly.
        if (position >= 0 && position < ads.size()) {
            return ads.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdModel admodel = ads.get(position);
        View row = convertView;
        AdViewHolder adviewholder;
        // A row is inflated and given a holder only when there is no recycled view. Recycled rows
        // reuse the holder stored in their tag.
        if (convertView == null) {
            adviewholder = new AdViewHolder(this);
            row = outer.inflater.inflate(R.layout.ad_item, null);
            adviewholder.nameView = row.findViewById(R.id.ad_name);
            adviewholder.showNumView = row.findViewById(R.id.ad_show_num);
            adviewholder.clickNumView = row.findViewById(R.id.ad_click_num);
            adviewholder.picView = row.findViewById(R.id.ad_pic);
            adviewholder.clickView = row.findViewById(R.id.click);
            row.setTag(adviewholder);
        }
        adviewholder = (AdViewHolder) row.getTag();
        // A recycled row is cleared when this ad has no name or picture.
        if (!TextUtils.isEmpty(admodel.adname)) {
            adviewholder.nameView.setText(admodel.adname);
        } else {
            adviewholder.nameView.setText("");
        }
        if (!TextUtils.isEmpty(admodel.picture)) {
            Glide.with(outer.getActivity()).load(admodel.picture).into(adviewholder.picView);
        } else {
            Glide.clear(adviewholder.picView);
            adviewholder.picView.setImageDrawable(null);
        }
        // The coupon area shows only for ads with a positive couponId.
        adviewholder.clickView.setVisibility(admodel.couponId > 0L ? View.VISIBLE : View.GONE);
        adviewholder.showNumView.setText(outer.formatCount(admodel.showNum, false));
        adviewholder.clickNumView.setText(outer.formatCount(admodel.clickNum, false));
        return row;
    }

    private List<AdModel> ads = new ArrayList<AdModel>();

}
