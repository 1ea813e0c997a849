/*
 * Click handler that opens CouponHelpFragment in a new CommonFragmentActivity screen, launched
 * from the EditAdPictureFragment it holds.
 */
package ellanix;

import android.content.Intent;
import android.view.View;

import com.baidu.wifient.R;
import com.daldato.wifimgr.activity.CommonFragmentActivity;
import com.daldato.wifimgr.fragment.EditAdPictureFragment;

public class CouponHelpClickListener implements View.OnClickListener
{
	final EditAdPictureFragment fragment;

	public CouponHelpClickListener(EditAdPictureFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{

		// The intent is built from the fragment's activity, so the fragment must be attached when
		// the click arrives.
		Intent intent = CommonFragmentActivity.createIntent(fragment.getActivity(),
				"CommonCouponHelpActivity", R.string.wifimgr_help, CouponHelpFragment.class);
		fragment.startActivity(intent);
	}
}
