/*
 * Follows a signed-in user's messages from the server to the message list. Three messages are
 * posted for the user's token, and Home fetches them when it starts. The list shows the two with a
 * body, newest first; opening each one clears the unread count and the badge, and a left swipe
 * reveals a delete action that removes a message from both the list and the database. The empty
 * list is checked inside a block that holds the server's monitor, while Home's fetch is still
 * pending.
 */
package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wifient.service.MessageService;
import com.baidu.wifient.ui.HomeActivity;
import com.baidu.wifient.ui.MessageActivity;
import com.baidu.wifient.ui.MoreActivity;
import com.daldato.wifimgr.activity.FragWebViewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MessageTest extends AppSteps {

    @Test
    public void messagesAreFetchedCountedListedOpenedAndDeleted() throws Exception {
        // The token from this sign-in addresses the three messages below.
        String bduss = signInAs("msg-owner");
        // The page is served by ApiServer, so the web view's URL can be compared exactly.
        String page = server.base + "files/notice.html";
        op("op/message", "bduss", bduss, "title", "店铺审核通过", "body", "您的店铺已上线", "url", page, "icon", "");
        op("op/message", "bduss", bduss, "title", "新功能上线", "body", "快来看看", "url", "bdwifi://more", "icon", "");
        op("op/message", "bduss", bduss, "title", "无正文", "body", "", "url", "", "icon", "");

        // The app starts again (a message without body is not kept); the list is opened while
        // Home's fetch still waits for the server.
        ActivityController<HomeActivity> home;
        MessageActivity messages;
        // Inside the block, no messages have arrived yet, so the list has its adapter but still
        // shows the empty view.
        synchronized (server) {
            home = startHome();
            home.get().findViewById(R.id.message).performClick();
            messages = next(home.get());
            waitFor(() -> ((ListView) messages.findViewById(R.id.messageListView)).getAdapter() != null);
            assertEquals(View.VISIBLE, messages.findViewById(R.id.emptyView).getVisibility());
        }
        ListView list = (ListView) messages.findViewById(R.id.messageListView);
        // Once the block is left, the fetch completes and the list fills; Home's badge then counts
        // 2.
        waitFor(() -> list.getCount() == 2);
        assertEquals(View.GONE, messages.findViewById(R.id.emptyView).getVisibility());
        TextView badge = (TextView) home.get().findViewById(R.id.message_tip);
        waitFor(() -> badge.getText().toString().equals("2"));
        idle(200);
        assertTrue(texts(list).contains("新功能上线"));

        // Newest first: the app's own scheme opens More, the web page opens in FragWebViewActivity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(MoreActivity.class, next(messages).getClass());
        list.performItemClick(list.getChildAt(1), 1, 1);
        FragWebViewActivity web = next(messages);
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        waitFor(() -> MessageService.INSTANCE.getUnReadMessageCount() == 0);
        // The pause and resume let Home refresh its badge, which hides once the unread count is 0.
        home.pause().resume();
        waitFor(() -> badge.getVisibility() == View.GONE);

        // Swiping the first row left shows 删除; tapping it removes the message.
        View row = list.getChildAt(0);
        // The touch starts at 90% of the list's width, on the row's vertical middle. Ten moves of
        // 30 px, 50 ms apart, drag it 300 px left, and the up event lands at x - 300 one second
        // after the down; on a 480 px list that is x 432 to 132.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x - 300, y, 0));
        TextView delete = find(row, TextView.class, "删除");
        // When the action is fully revealed, the delete button's parent sits at translation 0.
        assertEquals(0f, ((View) delete.getParent()).getTranslationX(), 0.5f);
        delete.performClick();
        Thread.sleep(300); // the list that the list view reads changes on the UI thread only
        // Straight after the click the adapter still holds 2, and the list view's count drops to 1
        // once the UI thread applies the removal.
        assertEquals(2, list.getAdapter().getCount());
        waitFor(() -> list.getCount() == 1);
        idle(200);
        // Only the notice page message is left in the database.
        assertEquals(1, MessageService.INSTANCE.readMessageFromDatabase().size());
        assertEquals(page, MessageService.INSTANCE.readMessageFromDatabase().get(0).url);
        assertFalse(texts(list).contains("新功能上线"));
    }
}
