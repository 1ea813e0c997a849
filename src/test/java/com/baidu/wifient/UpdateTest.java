/*
 * Exercises the app's update prompts and the download notice through the shared test steps. The
 * first test sets an offered version with version_code, title and required, starts Home or opens
 * More, and waits for the prompt and declines it. It then checks the update dots, whether the
 * screen finishes, and the toast shown when nothing newer exists. The second test sends Home
 * intents with download-notice extras and expects the download screen only when the state is
 * DOWNLOADING.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.clientupdate.download.DownloadState;
import com.baidu.wifient.ui.HomeActivity;
import com.baidu.wifient.ui.MoreActivity;
import com.daldato.optimizer.update.DownloadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends AppSteps {

    /** The update prompt showing the text, once it shows. */
    static Dialog prompt(String text) {
        // The condition is rechecked against whichever dialog is latest, so a hidden dialog or one
        // with other text never satisfies it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(content(ShadowDialog.getLatestDialog())).contains(text));
        // The dialog is fetched again rather than captured inside the wait, so a dialog shown
        // between the match and this line would be returned instead.
        return ShadowDialog.getLatestDialog();
    }

    static void decline(Dialog prompt) {
        // Declining must close the dialog at once; the assertion fails if the prompt stays open
        // after the cancel click.
        find(content(prompt), Button.class, "取消").performClick();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void publishedVersionIsOfferedAtStartAndInMore() throws Exception {
        // Installed version 10. An optional 11 is offered at the first start; declining it stores it.
        op("op/update", "version_code", 11, "title", "修复若干问题", "required", false);
        ActivityController<HomeActivity> home = startHome();
        decline(prompt("发现新版本：修复若干问题"));
        // An optional version that was declined keeps the Home update dot visible, and Home stays
        // open.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.point_check_update).getVisibility());
        assertFalse(home.get().isFinishing());

        // A second start with the same version 11 must not prompt: after 2000 ms the latest dialog
        // is still the hidden, declined one, and the dot is gone.
        home = startHome();
        idle(2000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, home.get().findViewById(R.id.point_check_update).getVisibility());

        // A required 12: More's check offers it; the next start prompts, and declining closes Home.
        op("op/update", "version_code", 12, "title", "重要更新", "required", true);
        home.get().findViewById(R.id.more).performClick();
        MoreActivity more = next(home.get());
        // The More dot is the second child of the check-update row; it is captured once and read
        // again after each later check.
        View moreDot = ((ViewGroup) more.findViewById(R.id.menu_check_update)).getChildAt(1);
        more.findViewById(R.id.menu_check_update).performClick();
        // A required version adds a second line to the prompt text, so the match needs the full
        // two-line string.
        decline(prompt("发现新版本：重要更新\n需要更新后才能继续使用"));
        assertEquals(View.VISIBLE, moreDot.getVisibility());
        // Declining a required version in More leaves More open; only the prompt at start closes
        // Home.
        assertFalse(more.isFinishing());

        home = startHome();
        decline(prompt("发现新版本：重要更新\n需要更新后才能继续使用"));
        assertTrue(home.get().isFinishing());

        // Nothing newer than the installed version: More says so and its dot goes out.
        op("op/update", "version_code", 10, "title", "旧版", "required", false);
        more.findViewById(R.id.menu_check_update).performClick();
        // Version 10 equals the installed version, so it counts as nothing newer; the toast is
        // waited for rather than read at once.
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, moreDot.getVisibility());
    }

    @Test
    public void homeFromTheDownloadNoticeOpensTheDownloadScreenOnlyWhileDownloading() throws Exception {
        ActivityController<HomeActivity> home = startHome();
        // The first intent carries extra.from alone and must start no activity.
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("extra.from", 12);
        home.newIntent(notice);
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        // The copy keeps extra.from and adds the DOWNLOADING state, which must start
        // DownloadActivity.
        home.newIntent(new Intent(notice).putExtra("extra.download_state", DownloadState.DOWNLOADING));
        assertEquals(DownloadActivity.class, next(home.get()).getClass());
    }
}
