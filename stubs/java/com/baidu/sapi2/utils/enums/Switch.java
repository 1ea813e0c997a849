// Stand-in for the sign-in SDK's on/off setting (not served).
package com.baidu.sapi2.utils.enums;

public enum Switch {
    ON
}
