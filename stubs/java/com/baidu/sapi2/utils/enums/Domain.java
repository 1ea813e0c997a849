// Stand-in for the sign-in SDK's server environments (not served).
package com.baidu.sapi2.utils.enums;

public enum Domain {
    DOMAIN_ONLINE
}
