package com.baidu.wifient;

import static org.junit.Assert.assertEquals;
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
        String bduss = signIn(startHome().get(), "msg-owner");
        String page = server.base + "files/notice.html";
        op("op/message", "bduss", bduss, "title", "店铺审核通过", "body", "您的店铺已上线", "url", page, "icon", "");
        op("op/message", "bduss", bduss, "title", "新功能上线", "body", "快来看看", "url", "bdwifi://more", "icon", "");

        // The app starts again; the list is opened while Home's fetch still waits for the server.
        ActivityController<HomeActivity> home;
        MessageActivity messages;
        synchronized (server) {
            home = startHome();
            home.get().findViewById(R.id.message).performClick();
            messages = next(home.get());
            idle(300);
            assertEquals(View.VISIBLE, messages.findViewById(R.id.emptyView).getVisibility());
        }
        idle(1500);
        ListView list = (ListView) messages.findViewById(R.id.messageListView);
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, messages.findViewById(R.id.emptyView).getVisibility());
        assertEquals("2", ((TextView) home.get().findViewById(R.id.message_tip)).getText().toString());
        assertTrue(texts(list).contains("新功能上线"));

        // Newest first: the app's own scheme opens More, the web page opens in FragWebViewActivity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(MoreActivity.class, next(messages).getClass());
        list.performItemClick(list.getChildAt(1), 1, 1);
        FragWebViewActivity web = next(messages);
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        idle(300);
        home.pause().resume();
        idle(300);
        assertEquals(0, MessageService.INSTANCE.getUnReadMessageCount());
        assertEquals(View.GONE, home.get().findViewById(R.id.message_tip).getVisibility());

        // Swiping the first row left shows 删除; tapping it removes the message.
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x - 300, y, 0));
        TextView delete = find(row, TextView.class, "删除");
        assertEquals(0f, ((View) delete.getParent()).getTranslationX(), 0.5f);
        delete.performClick();
        idle(500);
        assertEquals(1, list.getCount());
        assertEquals(1, MessageService.INSTANCE.readMessageFromDatabase().size());
        assertEquals(page, MessageService.INSTANCE.readMessageFromDatabase().get(0).url);
        assertTrue(texts(list).contains("店铺审核通过"));
    }
}
