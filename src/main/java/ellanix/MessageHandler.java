package ellanix;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the given looper. what 1 calls owner.onMessage(); every other code goes to the default
 * Handler.
 */
class MessageHandler extends Handler {

    final HandlerOwner owner;

    MessageHandler(HandlerOwner owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                super.handleMessage(message);
                break;

            case 1:
                owner.onMessage();
                break;
        }
    }
}
