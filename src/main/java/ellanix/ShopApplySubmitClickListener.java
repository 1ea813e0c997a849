/*
 * A click only opens the image gallery through the activity's image picker; it submits nothing
 * itself.
 */
package ellanix;

import android.view.View;

import com.daldato.wifimgr.activity.ShopApplyActivity;

public class ShopApplySubmitClickListener implements View.OnClickListener {

    private final ShopApplyActivity activity;

    public ShopApplySubmitClickListener(ShopApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShopApplyActivity.getImagePicker(activity).openGallery();
    }
}
