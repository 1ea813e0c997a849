package ellanix;

import android.content.Intent;
import android.view.View;

import com.baidu.wifient.R;
import com.daldato.wifimgr.activity.CommonFragmentActivity;
import com.daldato.wifimgr.fragment.EditAd2Fragment;

/**
 * Opens the coupon help page inside CommonFragmentActivity, titled with the help string.
 */
public class CouponHelpClickListener implements View.OnClickListener
{
	final EditAd2Fragment fragment;

	public CouponHelpClickListener(EditAd2Fragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{

		Intent intent = CommonFragmentActivity.createIntent(fragment.getActivity(),
				"CommonCouponHelpActivity", R.string.wifimgr_help, CouponHelpFragment.class);
		fragment.startActivity(intent);
	}
}
