/*
 * Turns every message into a social login. message.what is mapped to a SocialType and passed as
 * social_type to SocialLoginActivity, which is started for a result with request code 1001.
 */
package ellanix;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.sapi2.utils.enums.SocialType;
import com.daldato.wifimgr.activity.sapi.LoginActivity;
import com.daldato.wifimgr.activity.sapi.SocialLoginActivity;

public class LoginHandler extends Handler {

    final LoginActivity activity;

    public LoginHandler(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Intent intent = new Intent(activity, SocialLoginActivity.class);
        intent.putExtra("social_type", SocialType.getSocialType(message.what));
        activity.startActivityForResult(intent, 1001);
    }
}
