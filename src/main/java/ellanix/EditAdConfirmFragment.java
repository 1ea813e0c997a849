/*
 * Summary step of an ad editor: it inflates a summary layout, binds its views, and shares the host
 * EditAdActivity's AdModel, so refreshUi renders that model's dates, picture, position and shop
 * name. A tap on the confirm button runs the checks for a complete ad. When they all pass, it
 * disables the button and hands an AdSubmitTask to TaskExecutor. The time label also sends its
 * clicks to onClick, which acts only on the confirm button's id.
 */
package ellanix;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wifient.R;
import com.bumptech.glide.Glide;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.activity.EditAdActivity;
import com.daldato.wifimgr.model.AdModel;
import com.daldato.wifimgr.model.ShopInfo;

/**
 * Shows a summary of the ad and submits it
 */
public class EditAdConfirmFragment extends BaseAdFragment implements View.OnClickListener {
    /**
     * Taken from the hosting EditAdActivity in onViewCreated, so the fragment and that activity
     * edit the same model. It is null until then.
     */
    AdModel adModel;
    /**
     * Kept from onCreateView so that onViewCreated looks its views up in the inflated tree.
     */
    private View rootView;
    // layout related
    private LayoutInflater layoutInflater = null;
    private TextView nameView;
    private TextView timeView;
    private TextView posView;
    private ImageView picView;
    private View bgView;
    /**
     * Package-visible, so code in this package, such as the submit task, can reach the button.
     */
    View confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.frag_edit_ad3, container, false);
        layoutInflater = LayoutInflater.from(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView and view are the same tree here, since onCreateView returned rootView.
        nameView = rootView.findViewById(R.id.ad_name);
        timeView = rootView.findViewById(R.id.ad_time);
        posView = rootView.findViewById(R.id.ad_pos);
        picView = rootView.findViewById(R.id.ad_pic);
        bgView = rootView.findViewById(R.id.bg_pic);
        confirmButton = rootView.findViewById(R.id.btn_ok);
        timeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The host must be an EditAdActivity; any other host throws ClassCastException here.
        adModel = ((EditAdActivity) getActivity()).adModel;
    }

    /**
     * Reads adModel, so it must only run after onViewCreated has set it.
     */
    @Override
    public void refreshUi() {
        // 投放时间
        if (!TextUtils.isEmpty(adModel.showStart) && !TextUtils.isEmpty(adModel.showEnd)) {
            // The date label changes only when both ends are present; otherwise the earlier text
            // stays.
            timeView.setText("投放日期：" + adModel.showStart + "-" + adModel.showEnd);
        }
        // 广告素材
        if (adModel.picture != null) {
            // Loading is asynchronous, and Glide ties the request to the activity and replaces any
            // earlier request on picView.
            Glide.with(getActivity()).load(adModel.picture).into(picView);
        }
        // Cleared first so a name from an earlier refresh does not remain when the type is not 1
        // or no shop matches.
        nameView.setText("");
        // Example: ad_type 2 shows the home-page position and background and leaves the name
        // empty; any value other than 1 or 2, such as 0 or -1, gets a blank position and a
        // transparent background.
        switch (adModel.ad_type) {
            case 1:
                posView.setText("广告位置：详情页");
                bgView.setBackgroundResource(R.drawable.ad_commit_detail);
                // The shop name is looked up only for type 1 with a positive business_id. The
                // first shop with that id wins.
                if (adModel.business_id > 0) {
                    // Reads the application-wide shop list; if no entry has this id, the name
                    // stays empty.
                    for (ShopInfo info : WifiApplication.getApp().shopList) {
                        if (adModel.business_id == info.getShopId()) {
                            // The shop's SSID is what appears as its name.
                            nameView.setText(info.getWifiSsid());
                            break;
                        }
                    }
                }
                break;
            case 2:
                posView.setText("广告位置：首页");
                bgView.setBackgroundResource(R.drawable.ad_commit_home);
                break;
            default:
                posView.setText("广告位置：");
                bgView.setBackgroundResource(R.color.transparent);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order and stop at the first failure, so only one toast is shown per
            // tap.
            case R.id.btn_ok:
                // test accounts cannot submit ads
                if (AccountManager.getInstance(getActivity()).isTestMode()) {
                    // The alert has only an OK button with no listener, so tapping it just closes
                    // the dialog and nothing is submitted.
                    AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity());
                    dialog.setMessage("\n演示帐号无法提交广告，请登录正式帐号\n");
                    dialog.setPositiveButton(R.string.common_ok, null);
                    dialog.show();
                    return;
                }
                if (TextUtils.isEmpty(adModel.adname)) {
                    AppHelper.showToast("请填写广告名称", Toast.LENGTH_SHORT);
                    return;
                }
                // Both dates are required, just as refreshUi shows the date range only when both
                // are set.
                if (TextUtils.isEmpty(adModel.showStart) || TextUtils.isEmpty(adModel.showEnd)) {
                    AppHelper.showToast("请填写投放日期", Toast.LENGTH_SHORT);
                    return;
                }
                // Zero passes this check and the ad_type check below; only negative values are
                // rejected.
                if (adModel.business_id < 0) {
                    AppHelper.showToast("请选择投放店铺", Toast.LENGTH_SHORT);
                    return;
                }
                if (adModel.ad_type < 0) {
                    AppHelper.showToast("请选择广告位置", Toast.LENGTH_SHORT);
                    return;
                }
                // picture is checked last, so with the name, dates and picture all missing, the
                // name toast is the one shown.
                if (TextUtils.isEmpty(adModel.picture)) {
                    AppHelper.showToast("请选择广告素材", Toast.LENGTH_SHORT);
                    return;
                }
                // Disabled before the submit is queued so a second tap cannot send a duplicate
                // request. AdSubmitTask re-enables it when it finishes.
                confirmButton.setEnabled(false);
                // The fragment itself is passed to AdSubmitTask, which is queued on TaskExecutor.
                TaskExecutor.getInstance().execute(new AdSubmitTask(this));
                break;
            default:
                break;
        }
    }
}
