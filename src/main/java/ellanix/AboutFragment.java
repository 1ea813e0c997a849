/*
 * Shows an about screen that fills a version line from the app name and version name and can also
 * show a build-code line. Tapping the user agreement preference opens a web view activity with a
 * bundled agreement page. The fragment registers itself as the click listener, so onClick must
 * compare the tapped view against the stored preference.
 */
package ellanix;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.wifient.R;
import com.daldato.common.ui.view.DxPreference;
import com.daldato.wifimgr.activity.FragWebViewActivity;

public class AboutFragment extends LifecycleFragment implements View.OnClickListener {
    private static final boolean debug = Flags.debugMode;

    private View rootView;

    private DxPreference userAgreementPref;
    private TextView versionText;

    private LayoutInflater inflater = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wifimgr_about, container, false);
        // Keeps an inflater built from the host activity in a field, separate from the inflater
        // parameter that built the layout above.
        this.inflater = LayoutInflater.from(getActivity());

        userAgreementPref = rootView.findViewById(R.id.pref_user_agreement);
        userAgreementPref.setOnClickListener(this);

        versionText = rootView.findViewById(R.id.name_version);
        // Only a missing string resource is caught here; in that case the version line keeps
        // whatever text the layout gives it.
        try {
            versionText.setText(getResources().getString(R.string.app_name) + " "
                    + AppVersionHelper.getInstance().getVersionName(getActivity(), ""));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // The build-code line is revealed only when this switch is on; otherwise its visibility is
        // left untouched.
        if (BuildSwitches.showVersionCode) {
            TextView codeText = rootView.findViewById(R.id.name_code);

            codeText.setVisibility(View.VISIBLE);
            try {
                codeText.setText("Build: " + AppVersionHelper.getInstance().getVersionCode(getActivity(), 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Identity check against the preference stored in onCreateView; taps on any other view are
        // ignored.
        if (v == userAgreementPref) {
            Intent intent = new Intent(getActivity(), FragWebViewActivity.class);
            intent.putExtra("extra.url", "file:///android_asset/user_template.html");
            intent.putExtra("extra.title", getString(R.string.wifimgr_user_agreement));
            startActivity(intent);
        }
    }
}
