// Stand-in for Cordova's Config (not served): the page shown when no URL is given.
package org.apache.cordova;

public final class Config {
    /**
     * Always this page, whereas Cordova reads the start page from config.xml.
     */
    public static String getStartUrl() {
        return "file:///android_asset/www/index.html";
    }
}
