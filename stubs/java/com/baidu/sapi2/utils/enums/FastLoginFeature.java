// Stand-in for the sign-in SDK's list of third-party sign-ins (not served).
package com.baidu.sapi2.utils.enums;

public enum FastLoginFeature {
    SINA_WEIBO_WEBVIEW, TX_QQ_WEBVIEW, RENREN_WEBVIEW, TX_WEIBO_WEBVIEW
}
