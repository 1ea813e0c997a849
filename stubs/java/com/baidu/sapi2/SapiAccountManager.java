// Stand-in for the sign-in SDK's account manager (not served): keeps the session of the signed-in user.
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SapiAccountManager {
    private static final SapiAccountManager instance = new SapiAccountManager();

    private final Map<String, String> session = new HashMap<String, String>();
    private SharedPreferences prefs;

    public static SapiAccountManager getInstance() {
        return instance;
    }

    /**
     * After init the session is also kept in preferences, so it outlives the process.
     */
    @SuppressWarnings("unchecked")
    public synchronized void init(SapiConfiguration configuration) {
        prefs = configuration.context.getSharedPreferences("sapi_session", Context.MODE_PRIVATE);
        session.clear();
        session.putAll((Map<String, String>) prefs.getAll());
    }

    public synchronized String getSession(String key) {
        return session.get(key);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getSession("bduss"));
    }

    /**
     * Signs in under the name; the session token (bduss) is derived from the name, so the same
     * name is the same account on the server.
     */
    synchronized void login(String displayName) {
        session.put("displayname", displayName);
        session.put("bduss", UUID.nameUUIDFromBytes(displayName.getBytes()).toString().replace("-", ""));
        if (prefs != null) {
            prefs.edit().putString("displayname", displayName).putString("bduss", session.get("bduss")).apply();
        }
    }

    public synchronized void logout() {
        session.clear();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }
}
