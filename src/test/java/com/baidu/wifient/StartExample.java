/*
 * Launches the app twice in one process and prints which screen each start shows, with its texts.
 * The first start lands on the guide. Its last page's button is tapped, so the second start lands
 * on Home. After the loop, the last screen shown is drawn into a bitmap and written as a PNG.
 * Native graphics mode makes that drawing render real pixels.
 */
package com.baidu.wifient;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.daldato.wifimgr.activity.SplashActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): starts the replacement server, launches the launcher activity as the
 * host would (application, then SplashActivity), lets the splash time pass, prints the screen that
 * shows and its texts, and saves a screenshot to target/screen.png. The first start shows the
 * guide; the start after it shows the home screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("Replacement server at " + server.base);
        Activity shown = null;
        for (int run = 1; run <= 2; run++) {
            // Each run launches Splash afresh. idle(1100) lets the splash time pass, next builds
            // the screen it started, and 500 ms more let that screen lay out before its texts are
            // printed.
            Activity splash = launch(SplashActivity.class);
            idle(1100);
            shown = next(splash);
            idle(500);
            View root = shown.getWindow().getDecorView();
            System.out.println("Start " + run + " shows " + shown.getClass().getSimpleName() + ": " + texts(root));
            if (run == 1) {
                // The user swipes to the guide's last page and taps its button, which marks the guide shown.
                ((ViewPager) shown.findViewById(R.id.viewpager)).setCurrentItem(2);
                shown.findViewById(R.id.apply_btn).performClick();
                idle(500);
            }
        }
        View root = shown.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory has to exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
