/*
 * Runnable that asks the shared message service singleton to save its messages to the database, on
 * whatever thread runs it.
 */
package ellanix;

import com.baidu.wifient.service.MessageService;
import com.daldato.wifimgr.activity.ShopApplyGuideActivity;

public class MessageSaveTask implements Runnable {

    final ShopApplyGuideActivity activity;

    public MessageSaveTask(ShopApplyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MessageService.INSTANCE.saveMessage2Database();
    }
}
