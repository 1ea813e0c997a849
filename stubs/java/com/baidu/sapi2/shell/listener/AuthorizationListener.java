// Stand-in for the sign-in SDK's result listener (not served).
package com.baidu.sapi2.shell.listener;

public abstract class AuthorizationListener {
    public abstract void onSuccess();

    public abstract void onFailed(int errorCode, String errorMsg);

    /**
     * True when the listener opened its own password page; false lets the web view show its own.
     */
    public boolean onForgetPwd() {
        return false;
    }
}
