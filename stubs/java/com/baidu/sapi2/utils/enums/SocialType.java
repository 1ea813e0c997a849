// Stand-in for the sign-in SDK's third-party account kinds (not served).
package com.baidu.sapi2.utils.enums;

public enum SocialType {
    SINA_WEIBO("新浪微博"), QQ("QQ"), RENREN("人人"), TX_WEIBO("腾讯微博");

    private final String label;

    SocialType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The kind whose ordinal is type, or null.
     */
    public static SocialType getSocialType(int type) {
        return type >= 0 && type < values().length ? values()[type] : null;
    }
}
