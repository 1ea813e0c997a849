package ellanix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.baidu.wifient.util.ActivityUtilsKt;

/**
 * Plain activity base: no window title, views bound on every setContentView, registered on the
 * event bus, and the slide transitions of SingleActivity.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            EventPoster.getInstance().register(this);
        } catch (RuntimeException e) {
            // The bus refuses an activity without onEvent methods; such an activity gets no events.
        }
    }

    @Override
    protected void onDestroy() {
        EventPoster.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    public void startActivityWithAnim(Intent intent) {
        ActivityUtilsKt.startActivityWithAnim(this, intent);
    }

    @Override
    public void finish() {
        super.finish();
        // An activity opened with the slide-in leaves with the slide-out.
        if (getIntent().getBooleanExtra(SingleActivity.EXTRA_HAS_ANIM, false)) {
            overridePendingTransition(AnimRes.dx_slide_hold, AnimRes.dx_slide_right_out);
        }
    }
}
