/*
 * Screen where a shop owner submits three photos to have a shop authenticated. The ShopInfo passed
 * in the DATA extra decides the starting status view. Tapping one of the three ad_pic areas
 * records its slot in picIndex and opens a choose-photo dialog. The picked image comes back
 * through onActivityResult and goes to ShopImageUploader with that slot. btn_ok submits through
 * ShopAuthSubmitTask once all three photo paths are set. The static accessors let those task and
 * listener classes read the ShopInfo and image picker and read or write the three paths.
 */
package com.daldato.wifimgr.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.wifient.R;
import com.daldato.optimizer.ui.DxTitleBar;
import com.daldato.wifimgr.model.ShopInfo;
import com.daldato.wifimgr.widget.ApplyStatusView;

import ellanix.SingleActivity;
import ellanix.TabbedActivity;
import ellanix.TaskExecutor;
import ellanix.AlertDialogBuilder;
import ellanix.AppHelper;
import ellanix.ImagePicker;
import ellanix.TitleBarHelper;
import ellanix.ShopAuthSubmitTask;
import ellanix.ShopAuthCancelListener;
import ellanix.ShopAuthConfirmListener;
import ellanix.ShopAuthDismissListener;
import ellanix.ShopImageUploader;
import ellanix.BackStackListener;

public class ShopAuthActivity extends TabbedActivity implements View.OnClickListener, BackStackListener {

    @Bind(R.id.ad_pic1)
    View adPic1;

    @Bind(R.id.iv_pic1)
    public ImageView ivPic1;

    @Bind(R.id.ad_pic2)
    View adPic2;

    @Bind(R.id.iv_pic2)
    public ImageView ivPic2;

    @Bind(R.id.ad_pic3)
    View adPic3;

    @Bind(R.id.iv_pic3)
    public ImageView ivPic3;

    @Bind(R.id.btn_ok)
    public TextView btnOk;

    @Bind(R.id.auth_status)
    public ApplyStatusView statusView;

    private ShopInfo shopInfo;
    /**
     * Within this class the paths are written only through the static setters; btn_ok checks all
     * three for being non-empty before submitting.
     */
    private String photoPath1, photoPath2, photoPath3;
    /**
     * Which photo slot, 1, 2 or 3, the next picked image belongs to; 0 until a slot is tapped.
     */
    private int picIndex;
    private ImagePicker imagePicker;
    private DxTitleBar titleBar;

    // 供外部任务类访问私有成员
    public static ShopInfo getShopInfo(ShopAuthActivity activity) {
        return activity.shopInfo;
    }

    /**
     * Returns the path it stored, so a caller can assign and use the value in one expression.
     */
    public static String setPhotoPath1(ShopAuthActivity activity, String path) {
        activity.photoPath1 = path;
        return path;
    }

    public static String getPhotoPath1(ShopAuthActivity activity) {
        return activity.photoPath1;
    }

    public static String setPhotoPath2(ShopAuthActivity activity, String path) {
        activity.photoPath2 = path;
        return path;
    }

    public static String getPhotoPath2(ShopAuthActivity activity) {
        return activity.photoPath2;
    }

    public static String setPhotoPath3(ShopAuthActivity activity, String path) {
        activity.photoPath3 = path;
        return path;
    }

    public static String getPhotoPath3(ShopAuthActivity activity) {
        return activity.photoPath3;
    }

    public static ImagePicker getImagePicker(ShopAuthActivity activity) {
        return activity.imagePicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the extra, shopInfo stays null and the check below closes the screen.
        if (getIntent().hasExtra("DATA")) {
            shopInfo = (ShopInfo) getIntent().getSerializableExtra("DATA");
        }

        // Returning here skips the title bar, the image picker and all click listeners, so none of
        // them is set up on this path.
        if (shopInfo == null) {
            finish();
            return;
        }

        TitleBarHelper.initTitleBar(this, R.id.titlebar, "认证店铺", this);
        titleBar = TitleBarHelper.getTitleBar(this, R.id.titlebar);

        // Only the auth values just submitted, failed and done change the starting state. Any other
        // value leaves the status view and the form as they are.
        switch (shopInfo.getAuth()) {
            case ShopInfo.AUTH_JUST_SUBMITTED:
                statusView.showSubmitted();
                break;
            case ShopInfo.AUTH_FAIL:
                statusView.showFailure(shopInfo.getReviewInfo());
                break;
            // finish() only schedules the close; the rest of onCreate still runs and wires the
            // listeners.
            case ShopInfo.AUTH_DONE:
                finish();
                break;
            default:
                break;
        }

        // The picker is created before the click listeners, so it exists by the time any slot can
        // open the dialog.
        imagePicker = new ImagePicker(this, null);
        imagePicker.setCropEnabled(false);
        adPic1.setOnClickListener(this);
        adPic2.setOnClickListener(this);
        adPic3.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_auth;
    }

    @Override
    protected String getDefaultTab() {
        return "DefaultFragment";
    }

    @Override
    public void onBackStack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // All three photos are required; if any path is null or empty, only a toast is
                // shown and nothing is submitted.
                if (TextUtils.isEmpty(photoPath1) || TextUtils.isEmpty(photoPath2) || TextUtils.isEmpty(photoPath3)) {
                    AppHelper.showToast("请上传完整资料", Toast.LENGTH_SHORT);
                } else {
                    // Disabling the button first means further taps are ignored while the submit
                    // task is queued.
                    btnOk.setEnabled(false);
                    TaskExecutor.getInstance().execute(new ShopAuthSubmitTask(this));
                }
                break;
            case R.id.ad_pic1:
                // The slot number is kept in a field because the picked image arrives later, in
                // onActivityResult, which reads picIndex to know which photo it is.
                picIndex = 1;
                selectPhoto();
                break;
            case R.id.ad_pic2:
                picIndex = 2;
                selectPhoto();
                break;
            case R.id.ad_pic3:
                picIndex = 3;
                selectPhoto();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker turns the activity result into a file path; a null or empty path starts no
        // upload.
        String path = imagePicker.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(path)) {
            uploadPhoto(path, picIndex);
        }
    }

    /**
     * Builds a three-choice dialog around view_select_photo: the local, camera and cancel views
     * each get a listener that receives this activity and the dialog builder.
     */
    public void selectPhoto() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(this);
        View contentView = getLayoutInflater().inflate(R.layout.view_select_photo, null);
        dialogBuilder.setContentView(contentView);

        contentView.findViewById(R.id.local).setOnClickListener(new ShopAuthCancelListener(this, dialogBuilder));
        contentView.findViewById(R.id.camera).setOnClickListener(new ShopAuthConfirmListener(this, dialogBuilder));
        contentView.findViewById(R.id.cancel).setOnClickListener(new ShopAuthDismissListener(this, dialogBuilder));

        dialogBuilder.show();
        dialogBuilder.adjustLayout();
    }

    /**
     * Shows a spinner dialog and hands it, with the path and slot index, to ShopImageUploader on
     * the shared executor; the activity keeps no reference to the dialog after this call.
     */
    public void uploadPhoto(String path, int index) {
        if (!TextUtils.isEmpty(path)) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.uploading_img));
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
            TaskExecutor.getInstance().execute(new ShopImageUploader(this, path, index, dialog));
        }
    }

    /**
     * Launches this screen for a shop, sending the ShopInfo as a Serializable extra under DATA,
     * which onCreate reads back; with a null shop only a long toast is shown. Either of the two
     * base activity types starts it with its own transition, and any other context uses a plain
     * startActivity.
     */
    public static void start(Context context, ShopInfo shopInfo) {
        if (shopInfo == null) {
            AppHelper.showToast("店铺异常，请重启应用", Toast.LENGTH_LONG);
        } else {
            Intent intent = new Intent(context, ShopAuthActivity.class);
            intent.putExtra("DATA", shopInfo);

            if (context instanceof TabbedActivity) {
                ((TabbedActivity) context).startActivityWithAnim(intent);
            } else if (context instanceof SingleActivity) {
                ((SingleActivity) context).startActivityWithAnim(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
