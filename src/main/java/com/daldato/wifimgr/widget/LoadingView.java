/*
 * Overlay that switches between a loading state and an error state. The constructor inflates the
 * layout into this frame and binds the fields, and every method below relies on that binding.
 * showLoading shows the loading wrapper and starts the animation on the shadow image. showNetError
 * and showError show the error wrapper instead, stop the animation and pick an image. hide stops
 * the animation and removes the overlay from layout. The refresh button forwards to a listener the
 * caller sets.
 */
package com.daldato.wifimgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.wifient.R;

import ellanix.OnRefreshListener;

public class LoadingView extends FrameLayout {

    @Bind(R.id.view_loading_shadow)
    ImageView shadowView;

    @Bind(R.id.view_loading_message)
    TextView messageView;

    @Bind(R.id.errorMessage)
    TextView errorMessage;

    @Bind(R.id.view_loading_wrapper)
    LinearLayout loadingWrapper;

    @Bind(R.id.view_refresh_btn)
    Button refreshBtn;

    @Bind(R.id.view_net_error_wrapper)
    LinearLayout netErrorWrapper;

    @Bind(R.id.iv_net_error)
    ImageView netErrorImageView;

    private Context context;

    private OnRefreshListener refreshListener;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_loading, this, true);
        ButterKnife.bind(this);
    }

    public void showLoading() {
        setVisibility(View.VISIBLE);

        netErrorWrapper.setVisibility(View.GONE);
        loadingWrapper.setVisibility(View.VISIBLE);

        // The animation is loaded again on each call, and startAnimation replaces any animation
        // already running on the shadow view.
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_data_anim);
        shadowView.startAnimation(loadAnimation);
    }

    /**
     * Changes only the text. Visibility and state stay as they are.
     */
    public void setLoadingMessage(String message) {
        messageView.setText(message);
    }

    public void showNetError() {
        // Fixed message with the no-network image, unlike showError, which takes the caller's text
        // and shows the statistics image.
        errorMessage.setText("网络未连接，请稍候重试");
        setVisibility(View.VISIBLE);

        netErrorWrapper.setVisibility(View.VISIBLE);
        loadingWrapper.setVisibility(View.GONE);
        shadowView.clearAnimation();
        netErrorImageView.setImageResource(R.drawable.default_no_network);
    }

    public void showError(String message) {
        errorMessage.setText(message);
        setVisibility(View.VISIBLE);

        netErrorWrapper.setVisibility(View.VISIBLE);
        loadingWrapper.setVisibility(View.GONE);
        shadowView.clearAnimation();
        netErrorImageView.setImageResource(R.drawable.default_statistics);
    }

    public void hide() {
        // Stops the loading animation before the overlay leaves the layout.
        shadowView.clearAnimation();
        setVisibility(View.GONE);
    }

    /**
     * Passing null removes the listener, so refresh then does nothing.
     */
    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @OnClick(R.id.view_refresh_btn)
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
