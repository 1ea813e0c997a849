/*
 * Fragment that shows the feature introduction image sized to the screen width minus a margin on
 * each side, with its height set from that width.
 */
package ellanix;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.wifient.R;

public class FuncIntroduceFragment extends LifecycleFragment {
    private View rootView; 
    private LayoutInflater layoutInflater = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_func_introduce, container, false);
        layoutInflater = LayoutInflater.from(getActivity());
        View pic = rootView.findViewById(R.id.iv);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.introduce_pic_margin) * 2;
        ViewGroup.LayoutParams lp = pic.getLayoutParams();
        lp.width = width;
        // Height keeps a fixed 1962:1080 ratio to width. Example: a 1080 px screen with a 30 px
        // margin gives a width of 1020 and a height of 1020*1962/1080 = 1853 with integer
        // division.
        lp.height = width * 1962 / 1080;
        pic.setLayoutParams(lp);
        return rootView;
    }
}
