/*
 * Shows one centred TextView, built in onCreate from the download state carried by the starting
 * Intent.
 */
package com.daldato.optimizer.update;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.clientupdate.download.DownloadState;

/**
 * Shows the state of the update download passed in extra.download_state. Without the extra the
 * download is taken as running, since that is the only state that opens this screen.
 */
public class DownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object state = getIntent().getSerializableExtra("extra.download_state");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        // Null and DOWNLOADING show the waiting message. Any other state is shown in its string
        // form after the status label.
        text.setText(state == null || state == DownloadState.DOWNLOADING ? "正在下载新版本，请稍候…" : "下载状态：" + state);
        setContentView(text);
    }
}
