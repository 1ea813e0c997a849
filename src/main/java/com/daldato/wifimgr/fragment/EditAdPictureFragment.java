/*
 * Runs inside EditAdActivity and edits the ad picture and one of four coupon styles. onCreate
 * makes the image picker and onViewCreated finds the views and takes the activity's adModel; every
 * later step assumes both have run. A picture tap opens a chooser whose listeners call the picker,
 * and the picked path comes back through onActivityResult to uploadImage. A style tap goes to
 * selectCouponType, which opens the coupon editor or asks first. The chosen coupon arrives through
 * onEvent, and refreshUi shows the model's picture and style.
 */
package com.daldato.wifimgr.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.wifient.R;
import com.bumptech.glide.Glide;
import com.daldato.wifimgr.activity.EditAdActivity;
import com.daldato.wifimgr.activity.EditCouponActivity;
import com.daldato.wifimgr.model.AdModel;
import com.daldato.wifimgr.model.CouponModel;

import ellanix.AlertDialogBuilder;
import ellanix.BaseAdFragment;
import ellanix.AdGalleryClickListener;
import ellanix.CouponHelpClickListener;
import ellanix.CouponHolder;
import ellanix.CouponTypeClickListener;
import ellanix.AdCameraClickListener;
import ellanix.DismissClickListener;
import ellanix.ImagePicker;
import ellanix.TaskExecutor;
import ellanix.UploadImageTask;

/**
 * Edits the ad picture and the coupon style of the AdModel owned by EditAdActivity.
 */
public class EditAdPictureFragment extends BaseAdFragment implements View.OnClickListener {
    /**
     * Filled by EditAdPictureFragment$$ViewBinder. It must be bound before onViewCreated sets the
     * help listener, or that call fails on null.
     */
    @Bind(R.id.style_help)TextView styleHelp;
    /**
     * Holds the inflated layout. onViewCreated looks up every view through it rather than through
     * its view argument.
     */
    private View rootView;
    private LayoutInflater layoutInflater = null;
    /**
     * The same object the host activity holds, not a copy. It is null until onViewCreated.
     */
    private AdModel adModel;
    private ImagePicker imagePicker;
    private View adPicView;
    private ImageView picView;
    private View youhuiButton;
    private View dazheButton;
    private View qianggouButton;
    private View memberButton;

    /**
     * These static accessors expose private state to the listener and task classes, which live in
     * another package.
     */
    public static ImagePicker getImagePicker(EditAdPictureFragment fragment) {
        return fragment.imagePicker;
    }

    public static Activity getHostActivity(EditAdPictureFragment fragment) {
        return fragment.hostActivity;
    }

    public static AdModel getAdModel(EditAdPictureFragment fragment) {
        return fragment.adModel;
    }

    /**
     * picView is null until onViewCreated has run.
     */
    public static ImageView getPicView(EditAdPictureFragment fragment) {
        return fragment.picView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, so the picker exists before any picture tap or activity result reaches
        // it.
        imagePicker = new ImagePicker(getActivity(), this);
        // Picked images come out at 800x400, a 2:1 ratio, which matches the preview height set in
        // onViewCreated.
        imagePicker.outputWidth = 800;
        imagePicker.outputHeight = 400;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.frag_edit_ad2, container, false);
        layoutInflater = LayoutInflater.from(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adPicView = rootView.findViewById(R.id.ad_pic);
        adPicView.setOnClickListener(this);
        picView = rootView.findViewById(R.id.iv_pic);
        youhuiButton = rootView.findViewById(R.id.rb_youhui);
        dazheButton = rootView.findViewById(R.id.rb_dazhe);
        qianggouButton = rootView.findViewById(R.id.rb_qianggou);
        memberButton = rootView.findViewById(R.id.rb_huiyuan);
        youhuiButton.setOnClickListener(this);
        dazheButton.setOnClickListener(this);
        qianggouButton.setOnClickListener(this);
        memberButton.setOnClickListener(this);
        styleHelp.setOnClickListener(new CouponHelpClickListener(this));
        // The host must be an EditAdActivity. The fragment keeps a reference to its adModel, so
        // changes made here show in the activity.
        adModel = ((EditAdActivity)getActivity()).adModel;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = adPicView.getLayoutParams();
        // The preview gets half the screen width as its height. For example, a 1080 px wide screen
        // gives 540 px, which keeps the 2:1 picture ratio.
        params.height = dm.widthPixels / 2;
        // setLayoutParams makes the new height apply on the next layout pass.
        adPicView.setLayoutParams(params);
    }

    @Override
    public void refreshUi() {
        // An empty picture leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(adModel.picture)) {
            // Glide.with(this) ties the load to the fragment's lifecycle.
            Glide.with(this).load(adModel.picture).into(picView);
        }
        if (adModel.coupon != null) {
            // Coupon types 1 to 4 map to the four style buttons. Any other type, or no coupon at
            // all, selects all four.
            switch (adModel.coupon.coupon_type) {
                case 1:
                    highlightStyle(youhuiButton);
                    break;
                case 2:
                    highlightStyle(dazheButton);
                    break;
                // Example: coupon_type 3 clears the other three buttons and leaves only
                // qianggouButton selected.
                case 3:
                    highlightStyle(qianggouButton);
                    break;
                case 4:
                    highlightStyle(memberButton);
                    break;
                default :
                    highlightStyle(null);
                    break;
            }
        } else {
            highlightStyle(null);
        }
    }

    /**
     * Passing null marks every button selected. Any other view becomes the only selected button.
     */
    private void highlightStyle(View v) {
        if (v == null) {
            youhuiButton.setSelected(true);
            dazheButton.setSelected(true);
            qianggouButton.setSelected(true);
            memberButton.setSelected(true);
        } else {
            youhuiButton.setSelected(false);
            dazheButton.setSelected(false);
            qianggouButton.setSelected(false);
            memberButton.setSelected(false);
            v.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_pic:
                // Each chooser listener gets both this fragment and the builder, so it can reach
                // the picker and also close the dialog.
                AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.view_select_photo, null);
                builder.setContentView(dialogView);
                dialogView.findViewById(R.id.local).setOnClickListener(new AdGalleryClickListener(this, builder));
                dialogView.findViewById(R.id.camera).setOnClickListener(new AdCameraClickListener(this, builder));
                dialogView.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this, builder));
                builder.show();
                builder.fitWindow();
                break;
            case R.id.rb_youhui:
                // The buttons map to types 1 to 4 in the same way refreshUi does. A tap does not
                // change the selection here; only a later refreshUi does.
                selectCouponType(1);
                break;
            case R.id.rb_dazhe:
                selectCouponType(2);
                break;
            case R.id.rb_qianggou:
                selectCouponType(3);
                break;
            case R.id.rb_huiyuan:
                selectCouponType(4);
                break;
            default :
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker turns the result into a file path. An empty path means there is nothing to
        // upload.
        String path = imagePicker.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(path)) {
            uploadImage(path);
        }
    }

    public void uploadImage(String path) {
        // The dialog is built on hostActivity and shown before the task starts, so it covers the
        // whole upload.
        ProgressDialog progressDialog = new ProgressDialog(hostActivity);
        progressDialog.setMessage(getString(R.string.uploading_img));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // The task receives the dialog, so closing it is left to the task.
        TaskExecutor.getInstance().execute(new UploadImageTask(this, path, progressDialog));
    }

    private void selectCouponType(final int couponType) {
        // Example: with a type-2 coupon, tapping rb_dazhe opens the editor on that coupon, while
        // tapping rb_youhui shows the confirmation instead.
        CouponModel coupon = adModel.coupon;
        // With no coupon yet, a new one with this business id and the chosen type goes straight to
        // the editor.
        if (coupon == null) {
            // The new coupon is not stored in adModel here, because adModel.coupon is only
            // assigned in onEvent.
            coupon = new CouponModel();
            coupon.business_id = adModel.business_id;
            coupon.coupon_type = couponType;
        } else {
            // Choosing a different type asks for confirmation first, and CouponTypeClickListener
            // handles the switch. Choosing the same type edits the existing coupon.
            if (couponType != coupon.coupon_type) { // 切换优惠券类型
                AlertDialogBuilder builder = new AlertDialogBuilder(hostActivity);
                builder.hideTitle();
                builder.setMessage("\n仅支持设置一个广告链接，是否替换广告链接?\n");
                // The negative button has no listener, so choosing it leaves the coupon unchanged.
                builder.setNegativeButton(0, null);
                builder.setPositiveButton(0, new CouponTypeClickListener(this, couponType));
                builder.show();
                // Returning here keeps the editor closed until CouponTypeClickListener acts on the
                // positive button.
                return;
            }
        }
        // Reached either with a new coupon or with the existing one of the same type, which is
        // passed on unchanged.
        EditCouponActivity.start(getActivity(), coupon);
    }

    public void onEvent(CouponHolder couponHolder) {
        // couponHolder.coupon must be non-null. couponId is kept equal to its coupon_id.
        adModel.coupon = couponHolder.coupon;
        // Only the model changes here. The style buttons show the new type after the next
        // refreshUi.
        adModel.couponId = adModel.coupon.coupon_id;
    }
}
