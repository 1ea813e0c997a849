/*
 * Reports login state and the session token from the SAPI account manager, with a test-mode flag
 * that overrides both. On logout it also clears the user profile stored in WifiConfigPrefs. One
 * shared instance is made by the first getInstance call.
 */
package ellanix;

import android.content.Context;

import com.baidu.sapi2.SapiAccountManager;

public class AccountManager {

    private static AccountManager instance = null;
    private Context context;
    private boolean testMode;

    public AccountManager(Context context) {
        this.context = context;
    }

    public static AccountManager getInstance(Context context){
        // Only the first caller's context is kept. Later calls return the same instance even if
        // they pass another context.
        if(instance == null){
            instance = new AccountManager(context);
        }
        return instance;
    }

    public boolean isLoggedIn(){
        // Test mode counts as logged in even without a SAPI session.
        return SapiAccountManager.getInstance().isLogin() || isTestMode();
    }

    public String getBduss() {
        // In test mode a fixed placeholder is returned instead of the stored session value.
        return isTestMode() ? "#TEST#" : SapiAccountManager.getInstance().getSession("bduss");
    }

    public void logout() {
        // log out account
        SapiAccountManager.getInstance().logout();
        WifiConfigPrefs.setUserName(context, "");
        WifiConfigPrefs.setUserBduss(context, "");
        WifiConfigPrefs.setLogOut(context, true);
        WifiConfigPrefs.setUserAvatar(context, "");
        WifiConfigPrefs.setMobileChecked(context, false);
        WifiConfigPrefs.setUserMobile(context, "");
        WifiConfigPrefs.setMobileBinded(context, false);
        setTestMode(false);
    }

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

}
