/*
 * Checks which screen Splash opens next. With no guide version saved, it opens WifiGuideActivity.
 * Once saveWifiGuideVersion has stored the version, a second launch in the same process opens
 * HomeActivity.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.wifient.ui.HomeActivity;
import com.daldato.wifimgr.WifiGuideActivity;
import com.daldato.wifimgr.activity.SplashActivity;

import ellanix.WifiConfigPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void splashLeadsToGuideOnFirstStartThenHome() throws Exception {
        Activity splash = launch(SplashActivity.class);
        idle(1100);
        assertEquals(WifiGuideActivity.class, next(splash).getClass());

        WifiConfigPrefs.saveWifiGuideVersion(RuntimeEnvironment.getApplication());
        splash = launch(SplashActivity.class);
        idle(1100);
        assertEquals(HomeActivity.class, next(splash).getClass());
    }
}
