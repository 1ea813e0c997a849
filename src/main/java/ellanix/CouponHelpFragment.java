/*
 * Shows a help layout whose image view takes the full screen width, with its height scaled by a
 * fixed ratio.
 */
package ellanix;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.wifient.R;

public class CouponHelpFragment extends LifecycleFragment
{
	private View rootView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

    private LayoutInflater inflater = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.frag_coupon_help, container, false);
        this.inflater = LayoutInflater.from(getActivity());
		View iv = rootView.findViewById(R.id.iv);
		DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the activity's default display, so getActivity must be non-null during
        // onCreateView.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		ViewGroup.LayoutParams lp = iv.getLayoutParams();
		lp.width = dm.widthPixels;
		// Multiplying before dividing keeps integer precision. A width of 1080 gives 2425, and a
		// width of 720 gives 1616.
		lp.height = lp.width * 2425 / 1080;
		iv.setLayoutParams(lp);

		return rootView;
	}
}
