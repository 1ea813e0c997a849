package ellanix;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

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

    AdListAdapter(AdListFragment adlistfragment1) {
        super();
        outer = adlistfragment1;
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
    public Object getItem(int i) {
        Object obj;
        // Out-of-range positions return null here, but getView indexes the list directly.
        if (i >= 0 && i < ads.size()) {
            obj = ads.get(i);
        } else {
            obj = null;
        }
        return obj;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids change when items are removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View view1;
        AdModel admodel = ads.get(i);
        view1 = view;
        AdViewHolder adviewholder;
        // A row is inflated and given a holder only when there is no recycled view. Recycled rows
        // reuse the holder stored in their tag.
        if (view == null) {
            adviewholder = new AdViewHolder(this);
            view1 = outer.inflater.inflate(R.layout.ad_item, null);
            adviewholder.nameView = (TextView) view1.findViewById(R.id.ad_name);
            adviewholder.showNumView = (TextView) view1.findViewById(R.id.ad_show_num);
            adviewholder.clickNumView = (TextView) view1.findViewById(R.id.ad_click_num);
            adviewholder.picView = (ImageView) view1.findViewById(R.id.ad_pic);
            adviewholder.clickView = view1.findViewById(R.id.click);
            view1.setTag(adviewholder);
        }
        adviewholder = (AdViewHolder) view1.getTag();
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
        View view2 = adviewholder.clickView;
        int j;
        // The coupon area shows (0, VISIBLE) only for ads with a positive couponId, and is GONE
        // (8) otherwise.
        if (admodel.couponId > 0L) {
            j = 0;
        } else {
            j = 8;
        }
        view2.setVisibility(j);
        adviewholder.showNumView.setText(outer.formatCount(admodel.showNum, false));
        adviewholder.clickNumView.setText(outer.formatCount(admodel.clickNum, false));
        return view1;
    }

    private List<AdModel> ads = new ArrayList<AdModel>();

}
