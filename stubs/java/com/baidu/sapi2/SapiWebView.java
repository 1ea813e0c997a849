// Stand-in for the sign-in SDK's web view (not served): a plain view group whose pages are a native form shown inside it.
package com.baidu.sapi2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.enums.SocialType;

/**
 * Any non-empty name signs in or registers; no password is asked for or checked. Registering does
 * not sign in.
 */
public class SapiWebView extends LinearLayout implements View.OnClickListener {
    public interface OnBackCallback {
        void onBack();
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface ChangePwdCallback {
        void onSuccess();
    }

    private static final String BACK = "back", FORGET = "forget", SUBMIT = "submit";

    private OnBackCallback backCallback;
    private OnFinishCallback finishCallback;
    private ChangePwdCallback changePwdCallback;
    private AuthorizationListener authorizationListener;
    private Handler socialLoginHandler;
    private LinearLayout form;
    private EditText nameEdit;
    private String page;

    public SapiWebView(Context context) {
        super(context);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackCallback(OnBackCallback callback) {
        backCallback = callback;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        finishCallback = callback;
    }

    public void setChangePwdCallback(ChangePwdCallback callback) {
        changePwdCallback = callback;
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        authorizationListener = listener;
    }

    /**
     * The login page offers third-party sign-ins; a tap sends the SocialType ordinal to this handler.
     */
    public void setSocialLoginHandler(Handler handler) {
        socialLoginHandler = handler;
    }

    public void loadLogin() {
        showForm("登录", "login");
        button("忘记密码", FORGET);
        if (socialLoginHandler != null) {
            for (SocialType type : SocialType.values()) {
                button("用" + type.getLabel() + "登录", type);
            }
        }
    }

    public void loadRegist() {
        showForm("注册", "regist");
    }

    public void loadForgetPwd() {
        showForm("找回密码", "forget");
    }

    /**
     * This shows the plain name form under the third party's title and ignores sso; no third-party
     * page or app is opened, unlike the SDK.
     */
    public void loadSocialLogin(SocialType type, boolean sso) {
        showForm(type == null ? "登录" : type.getLabel() + "登录", "login");
    }

    /**
     * Third-party results reach the activity's listener directly, so there is nothing to hand on.
     */
    public void onAuthorizedResult(int requestCode, int resultCode, Intent data) {
    }

    /** Each load replaces the form in place, so there is no page history to go back through. */
    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    private void showForm(String title, String page) {
        this.page = page;
        if (form != null) {
            removeView(form);
        }
        form = new LinearLayout(getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setTextSize(20);
        form.addView(titleView);
        nameEdit = new EditText(getContext());
        nameEdit.setHint("用户名");
        nameEdit.setSingleLine(true);
        form.addView(nameEdit, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        button("forget".equals(page) ? "修改密码" : title, SUBMIT);
        button("返回", BACK);
        addView(form, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void button(String text, Object tag) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTag(tag);
        button.setOnClickListener(this);
        form.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        String name = nameEdit.getText().toString().trim();
        if (tag instanceof SocialType) {
            socialLoginHandler.sendEmptyMessage(((SocialType) tag).ordinal());
        } else if (BACK.equals(tag)) {
            if (backCallback != null) {
                backCallback.onBack();
            } else if (finishCallback != null) {
                finishCallback.onFinish();
            }
        } else if (FORGET.equals(tag)) {
            if (authorizationListener == null || !authorizationListener.onForgetPwd()) {
                loadForgetPwd();
            }
        } else if ("forget".equals(page)) {
            if (name.isEmpty()) {
                nameEdit.setError("请输入用户名");
            } else if (changePwdCallback != null) {
                changePwdCallback.onSuccess();
            }
        } else if (authorizationListener != null) {
            if (name.isEmpty()) {
                authorizationListener.onFailed(-1, "用户名为空");
            } else {
                if ("login".equals(page)) {
                    SapiAccountManager.getInstance().login(name);
                }
                authorizationListener.onSuccess();
            }
        }
    }
}
