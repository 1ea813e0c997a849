/*
 * First step of ad editing: the ad's name, run period, shop and placement, all written into the
 * AdModel owned by the host EditAdActivity. Views are bound in onViewCreated. refreshUi, run on
 * resume, copies the model into the views and chooses a valid shop. saveUi, run on pause, copies
 * the name and placement back. onClick opens the date picker and shop chooser and toggles
 * placement; date and shop choices come back through AdDateRangeCallback and ShopChooseListener.
 */
package ellanix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.wifient.R;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.EditAdActivity;
import com.daldato.wifimgr.model.AdModel;
import com.daldato.wifimgr.model.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class EditAdFragment extends BaseAdFragment implements
        View.OnClickListener {
    private View rootView;
    private EditText nameEdit;// 广告名称
    TextView timeView;// 投放时限
    /**
     * Package-visible because ShopChooseListener writes the chosen shop's name into it.
     */
    TextView shopView;// 商家选择
    private View mainRadio;// 主页位置 单选框1
    private View detailRadio;// 详情页位置 单选框2
    private View mainPosView;// 主页位置
    private View detailPosView;// 详情页位置
    private LayoutInflater inflater = null;
    private CalendarPicker calendarDialog;
    /**
     * Package-visible because ShopChooseListener sets business_id on it. It is the activity's own
     * object, so changes here change EditAdActivity.adModel.
     */
    AdModel adModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.frag_edit_ad1, container, false);
        this.inflater = LayoutInflater.from(getActivity());

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameEdit = rootView.findViewById(R.id.ad_name);
        timeView = rootView.findViewById(R.id.ad_time);
        shopView = rootView.findViewById(R.id.ad_shop);
        mainRadio = rootView.findViewById(R.id.rb_main);
        detailRadio = rootView.findViewById(R.id.rb_detail);
        mainPosView = rootView.findViewById(R.id.ad_pos_main);
        detailPosView = rootView.findViewById(R.id.ad_pos_detail);

        timeView.setOnClickListener(this);
        shopView.setOnClickListener(this);
        mainPosView.setOnClickListener(this);
        detailPosView.setOnClickListener(this);

        // Bound here, before refreshUi reads it on resume. The host must be an EditAdActivity, or
        // the cast throws.
        adModel = ((EditAdActivity) getActivity()).adModel;

        // One picker is built per view and reused for every click on the date field.
        calendarDialog = new CalendarPicker(getActivity());

    }

    @Override
    public void refreshUi() {
        // Empty model fields leave the views as they are instead of clearing them.
        if (!TextUtils.isEmpty(adModel.adname)) {
            nameEdit.setText(adModel.adname);
        }
        // The period is shown only when both start and end are set; a half-filled period shows
        // nothing.
        if (!TextUtils.isEmpty(adModel.showStart)
                && !TextUtils.isEmpty(adModel.showEnd)) {
            timeView.setText(adModel.showStart + "-" + adModel.showEnd);
        }
        // With no shop list, the shop row is left unchanged, but the placement below is still
        // refreshed.
        if (WifiApplication.getApp().shopList != null
                && WifiApplication.getApp().shopList.size() > 0) {
            boolean hasShop = false;
            int i = 0;
            // A set business_id must match a listed shop. If it is unset, the first online,
            // authenticated shop is preselected.
            if (adModel.business_id > 0) {
                for (i = 0; i < WifiApplication.getApp().shopList.size(); i++) {
                    if (adModel.business_id == WifiApplication.getApp().shopList
                            .get(i).getShopId()) {
                        hasShop = true;
                        break;
                    }
                }
                // An ad whose shop is no longer listed loses its shop. This return also skips the
                // placement refresh at the end.
                if (!hasShop) {
                    resetShop();
                    return;
                }
            } else {
                for (i = 0; i < WifiApplication.getApp().shopList.size(); i++) {// 审核通过的在前面
                    if (WifiApplication.getApp().shopList.get(i).getStatus() == ShopInfo.STATUS_ONLINE && WifiApplication.getApp().shopList.get(i).getAuth() == ShopInfo.AUTH_DONE) {
                        hasShop = true;
                        break;
                    }
                }
                if (!hasShop) {
                    resetShop();
                    return;
                }
            }

            // i stays where the loop broke, so this is the matched or preselected shop. For
            // example, with business_id unset and the list [offline, online+authenticated], i is
            // 1.
            adModel.business_id = WifiApplication.getApp().shopList.get(i)
                    .getShopId();
            shopView.setText(WifiApplication.getApp().shopList.get(i).getName());

            // A saved ad, which has a non-empty ad_id, cannot change its shop.
            if (!TextUtils.isEmpty(adModel.ad_id)) {
                shopView.setEnabled(false);
            }

            // With exactly one shop there is nothing to choose, so the shop row is hidden.
            if (1 == WifiApplication.getApp().shopList.size()) {
                rootView.findViewById(R.id.layout_shop).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.layout_shop).setVisibility(View.VISIBLE);
            }
        }

        // ad_type 2 selects the main-page option and 1 the detail option. Any other value selects
        // neither.
        switch (adModel.ad_type) {
            case 1:
                mainRadio.setSelected(false);
                detailRadio.setSelected(true);
                break;
            case 2:
                mainRadio.setSelected(true);
                detailRadio.setSelected(false);
                break;
            default:
                mainRadio.setSelected(false);
                detailRadio.setSelected(false);
                break;
        }
    }

    private void resetShop() {
        // -1 marks no shop chosen, and refreshUi treats any value not above 0 as unset.
        adModel.business_id = -1;
        shopView.setText("");
        shopView.setEnabled(true);
    }

    @Override
    public void saveUi() {
        // A name of only whitespace is not saved. Otherwise the untrimmed text is stored, so
        // surrounding spaces are kept.
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            adModel.adname = nameEdit.getText().toString();
        }
        // With neither option selected, ad_type keeps its previous value.
        if (mainRadio.isSelected()) {
            adModel.ad_type = 2;
        } else if (detailRadio.isSelected()) {
            adModel.ad_type = 1;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ad_time:
                InputHelper.hideSoftInput(getActivity());
                calendarDialog.show(R.id.calendar, R.id.mask_view, new AdDateRangeCallback(this));
                break;
            case R.id.ad_shop:
                // Without a shop list there is nothing to choose from.
                if (WifiApplication.getApp().shopList == null) {
                    break;
                }
                ChoiceDialog shopDialog = new ChoiceDialog(getActivity());
                // Only online shops are offered. Authentication is checked later, in
                // ShopChooseListener, when one is picked.
                List shops = new ArrayList();
                for (ShopInfo shopInfo : WifiApplication.getApp().shopList) {
                    if (shopInfo.getStatus() == ShopInfo.STATUS_ONLINE) {
                        shops.add(shopInfo);
                    }
                }
                // Names are built in the same order as shops, so a selected position indexes both.
                CharSequence[] shopNames = new CharSequence[shops.size()];
                for (int i = 0; i < shops.size(); i++) {
                    shopNames[i] = ((ShopInfo) shops.get(i)).getName();
                }
                shopDialog.setItems(shopNames);
                shopDialog.setItemSelectListener(new ShopChooseListener(this, shops));
                shopDialog.show();
                shopDialog.initView();
                shopDialog.adjustSize();

                break;
            case R.id.ad_pos_main:
                // The two options behave as one radio group: selecting one clears the other.
                mainRadio.setSelected(true);
                detailRadio.setSelected(false);
                break;
            case R.id.ad_pos_detail:
                mainRadio.setSelected(false);
                detailRadio.setSelected(true);
                break;
        }
    }
}
