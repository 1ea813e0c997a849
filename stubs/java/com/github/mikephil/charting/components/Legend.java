// Stand-in for MPAndroidChart's Legend: callers only switch it off, and the stand-in charts draw none.
package com.github.mikephil.charting.components;

public class Legend {

    /**
     * The value is ignored here, whereas the library's setEnabled stores it.
     */
    public void setEnabled(boolean enabled) {
    }
}
