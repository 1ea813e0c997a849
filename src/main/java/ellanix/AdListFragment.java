/*
 * Lists ads from the host AdListActivity, filtered by the tab this fragment sits in, and opens a
 * detail dialog for a tapped ad with buttons that edit, delete, pause or publish it. The tab
 * position read in onViewCreated fixes filterMode and statusFilter. loadAds applies both to the
 * activity's shared adList on every resume and on each AdListLoadedEvent. The dialog is kept in
 * detailDialog so the small listener classes can dismiss it, and status changes go through
 * updateAdStatus.
 */
package ellanix;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wifient.R;
import com.bumptech.glide.Glide;
import com.daldato.wifimgr.activity.AdListActivity;
import com.daldato.wifimgr.model.AdModel;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AdListFragment extends LifecycleFragment implements AdapterView.OnItemClickListener {
    private static final boolean debug = Flags.debugMode;

    private View rootView;
    private AdListAdapter adapter;
    /**
     * Ad status a tab keeps; 0 means every ad except those with status 9 and 90.
     */
    private int statusFilter;
    /**
     * Tab position from the pager arguments; modes 1, 2 and 6 share status 6 and split it by start
     * and end state in loadAds.
     */
    private int filterMode;

    LayoutInflater inflater = null;
    AlertDialogBuilder detailDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ad_list, container, false);
        this.inflater = LayoutInflater.from(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filterMode = FragmentPagerItem.getPosition(getArguments());

        // 筛选模式对应的广告状态
        switch (filterMode) {
            case 0:
                statusFilter = 0;
                break;
            case 1:
            case 2:
            case 6:
                statusFilter = 6;
                break;
            case 3:
                statusFilter = 8;
                break;
            case 4:
                statusFilter = 1;
                break;
            case 5:
                statusFilter = 3;
                break;
            // Positions above 6 leave statusFilter as it was, 0 for a new fragment, so such a tab
            // lists everything except status 9 and 90.
            default:
                break;
        }

        ListView list = rootView.findViewById(R.id.list);
        list.setEmptyView(rootView.findViewById(R.id.empty_view));

        adapter = new AdListAdapter(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadAds();
    }

    public void onEventMainThread(AdListLoadedEvent event) {
        loadAds();
    }

    /**
     * Builds a fresh filtered list from the activity's adList and hands it to the adapter. When
     * adList is null or empty the adapter is not touched and keeps its last rows. The host must be
     * an AdListActivity or the cast throws.
     */
    public void loadAds() {
        AdListActivity activity = (AdListActivity) getActivity();
        List<AdModel> list = activity.adList;
        if (list != null && list.size() > 0) {
            List<AdModel> dataSet = new ArrayList<AdModel>();
            if (statusFilter == 0) {
                for (AdModel model: list) {
                    // The all-ads tab leaves out status 9 and 90 and keeps every other status.
                    if (model.status == 9 || model.status == 90) {
                    } else {
                        dataSet.add(model);
                    }
                }
            } else {
                for (AdModel model: list) {
                    if (model.status == statusFilter) {
                        // Example: mode 2 maps to status 6 and keeps a status-6 ad that has
                        // started but not ended; mode 6 keeps status-6 ads that have ended, and
                        // mode 1 those not yet started.
                        if (filterMode == 1) {
                            if (!model.hasStart()) {
                                dataSet.add(model);
                            }
                        } else if (filterMode == 2) {
                            if (model.hasStart() && (!model.hasEnd())) {
                                dataSet.add(model);
                            }
                        } else if (filterMode == 6) {
                            if (model.hasEnd()) {
                                dataSet.add(model);
                            }
                        } else {
                            // Any other mode, such as 3, 4 or 5, matches on status alone.
                            dataSet.add(model);
                        }
                    }
                }
            }
            adapter.setAds(dataSet);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // No dialog opens when the adapter returns null for the tapped position.
        if (adapter.getItem(position) != null) {
            showDetailDialog((AdModel) adapter.getItem(position));
        }
    }

    /**
     * Below one million the count is the plain number, comma-grouped when formatComma is set. From
     * one million up it is divided by 10000 with integer truncation and suffixed with 万. Example:
     * 1234567 gives 123万 and 987654 gives 987,654.
     */
    String formatCount(int count, boolean formatComma) {
        DecimalFormat df = new DecimalFormat("###,###");
        if (count < 1000000) {
            return formatComma ? df.format(count) : String.valueOf(count);
        } else {
            return formatComma ? df.format(count / 10000) + "万" : (count / 10000) + "万";
        }
    }

    /**
     * Dismisses any dialog still showing, so detailDialog always holds the latest one. The buttons
     * are wired before the visibility rules below hide some of them.
     */
    private void showDetailDialog(final AdModel model) {
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        detailDialog = new AlertDialogBuilder(activity);

        View dialogView = activity.getLayoutInflater().inflate(R.layout.ad_detail_layout, null);
        detailDialog.hideTitle();
        detailDialog.setCustomView(dialogView);
        dialogView.findViewById(R.id.close).setOnClickListener(new CancelClickListener(this));

        dialogView.findViewById(R.id.edit_btn).setOnClickListener(new EditClickListener(this, model));

        dialogView.findViewById(R.id.delete_btn).setOnClickListener(
                new DeleteClickListener(this, model));
        // Delete is hidden in test mode and for status 1 or 10.
        if (SessionManager.getInstance(getActivity()).isTestMode() || 1 == model.status
                || 10 == model.status) {
            dialogView.findViewById(R.id.delete_btn).setVisibility(View.GONE);
        }
        // Edit stays visible only outside test mode and only for status 3.
        if (SessionManager.getInstance(getActivity()).isTestMode() || 3 != model.status) {
            dialogView.findViewById(R.id.edit_btn).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.picture)) {
            Glide.with(getActivity()).load(model.picture).into((ImageView) dialogView.findViewById(R.id.pic));
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 图片高度设为屏幕宽度的一半减去边距
        ViewGroup.LayoutParams params = dialogView.findViewById(R.id.pic).getLayoutParams();
        // Example: a 1080-pixel-wide screen with a 40-pixel margin gives an image height of 500.
        params.height = (dm.widthPixels / 2) - getResources().getDimensionPixelSize(R.dimen.ad_detail_image_margin);
        dialogView.findViewById(R.id.pic).setLayoutParams(params);
        if (!TextUtils.isEmpty(model.adname)) {
            ((TextView) dialogView.findViewById(R.id.name)).setText(model.adname);
        }
        ((TextView) dialogView.findViewById(R.id.show_num)).setText(formatCount(model.showNum, true));
        // The date line is filled only when both the start and the end are present.
        if (!TextUtils.isEmpty(model.showStart) && !TextUtils.isEmpty(model.showEnd))
            ((TextView) dialogView.findViewById(R.id.date)).setText("投放日期：" + model.showStart
                    + "-" + model.showEnd);
        ((TextView) dialogView.findViewById(R.id.position)).setText("广告位置：" + model.getTypeString());
        ((TextView) dialogView.findViewById(R.id.shop)).setText("投放店铺：" + model.bzname);
        ((TextView) dialogView.findViewById(R.id.state)).setText("广告状态：" + model.getStatusString());

        TextView stopButton = dialogView.findViewById(R.id.btn_stop);
        // The ended check comes first, so an ended ad never gets a pause or publish button
        // whatever its status; status 6 offers pause and status 8 offers publish.
        if (SessionManager.getInstance(getActivity()).isTestMode() || model.hasEnd()) {
            stopButton.setVisibility(View.GONE);
        } else if (model.status == 6) {
            stopButton.setText("暂停");
            stopButton.setVisibility(View.VISIBLE);
            stopButton.setOnClickListener(new PauseClickListener(this, model));
        } else if (model.status == 8) {
            stopButton.setText("投放");
            stopButton.setVisibility(View.VISIBLE);
            stopButton.setOnClickListener(new PublishClickListener(this, model));
        } else {
            stopButton.setVisibility(View.GONE);
        }

        // The review_info text is shown only for status 3.
        if (model.status == 3) {
            dialogView.findViewById(R.id.reason).setVisibility(View.VISIBLE);
            ((TextView) dialogView.findViewById(R.id.reason)).setText(model.review_info);
        } else {
            dialogView.findViewById(R.id.reason).setVisibility(View.GONE);
        }

        // Coupon rows start hidden and are revealed below only once coupon data is present.
        dialogView.findViewById(R.id.click).setVisibility(View.GONE);
        dialogView.findViewById(R.id.link_type).setVisibility(View.GONE);
        dialogView.findViewById(R.id.person_num).setVisibility(View.GONE);
        dialogView.findViewById(R.id.money).setVisibility(View.GONE);

        detailDialog.hideButtons();
        // The dialog is shown before the coupon rows are filled; they live in the same dialogView,
        // so later changes still reach the visible dialog.
        detailDialog.show();

        // Ads without a positive couponId never show coupon rows.
        if (model.couponId > 0) {
            if (model.coupon != null) {
                ((TextView) dialogView.findViewById(R.id.click_num)).setText(formatCount(model.clickNum, true));
                ((TextView) dialogView.findViewById(R.id.link_type)).setText("广告链接页数据 ("
                        + model.coupon.getTypeName() + ")");
                ((TextView) dialogView.findViewById(R.id.person_num)).setText("领取人数："
                        + model.coupon.usePersonNum);
                ((TextView) dialogView.findViewById(R.id.person_num))
                        .setTextColor(model.coupon.usePersonNum == model.coupon.total_quota ? getResources()
                                .getColor(R.color.common_wifi_bkg_color) : getResources().getColor(
                                        R.color.common_text_color_dark));
                dialogView.findViewById(R.id.click).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.link_type).setVisibility(View.VISIBLE);
                dialogView.findViewById(R.id.person_num).setVisibility(View.VISIBLE);
                // Only coupon_type 1 shows an amount, rate times usePersonNum; for example a rate
                // of 2 with 15 people yields 30.
                if (model.coupon.coupon_type == 1) {
                    ((TextView) dialogView.findViewById(R.id.money)).setText("领取金额："
                            + (model.coupon.rate * model.coupon.usePersonNum));
                    dialogView.findViewById(R.id.money).setVisibility(View.VISIBLE);
                }
            } else {
                // 优惠券信息尚未加载，异步获取后再填充
                TaskExecutor.getInstance().execute(new AdCouponFetcher(this, model, dialogView));
            }
        }
    }

    /**
     * Runs an AdOperationTask on the shared TaskExecutor with the new status: delete confirmation
     * passes 1, publish 2 and pause 3.
     */
    void updateAdStatus(AdModel model, int status) {
        TaskExecutor.getInstance().execute(new AdOperationTask(this, model, status));
    }


}
