/*
 * Tracks the Wi-Fi connection the user is making and the one already up, and broadcasts a simple
 * numeric state locally. It shows a password dialog when a network needs input or a password seems
 * wrong. A connect request goes through doConnect, which marks the target item and calls into the
 * helper. Later detailed-state reports arrive in handleDetailedState, which records progress, ends
 * the attempt on success, or routes failures to onConnectFailed, some of them delayed through a
 * handler message. Rescan broadcasts refresh the item list through updateWifiList, which keeps the
 * connected instance in place and treats a vanished target as a failure.
 */
package ellanix;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.wifient.R;
import com.daldato.wifimgr.WifiApplication;
import com.daldato.wifimgr.model.WifiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class WifiConnector
implements MessageReceiver, WifiConfigListener, ConnectivityListener,
NetworkStateListener, WifiStateListener {

    private static final boolean DEBUG = Flags.debugMode;

    private static final String TAG = "WifiMgrConnector";

    /**
     * mState takes the values 0, STATE_IDLE, STATE_CONNECTING and 6 in this class; only the two
     * named ones have constants.
     */
    private static final int STATE_IDLE = 1;

    private static final int STATE_CONNECTING = 3;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile WifiConnector sInstance = null;

    private LocalBroadcastManager mBroadcastManager;

    private static final int MSG_RESET_STATE = 1;

    private static final int MSG_CONNECT_FAILED = 3;

    private static final HashMap<NetworkInfo.State, Integer> STATE_LEVELS = new HashMap<NetworkInfo.State, Integer>(32);

    // current connection state.
    private int mState;
    // The reason for the current state, if needed.
    private int mStateReason;
    // The time of the last connection attempt.
    private long mLastAttemptTime;
    // The item of the last connection attempt.
    private WifiItem mLastAttemptItem;
    // Currently connected item, can be {@code null}.
    private WifiItem mConnectedItem;
    // The item requested for connection.
    private WifiItem mTargetItem = null;
    // Context, scanner and message handler.
    private Context mContext;
    private Activity mActivity;
    private WifiStatCollector mStatCollector;
    private WifiHelper mWifiHelper;
    private WifiScanner mScanner;
    /**
     * Delivers delayed reset and failure messages back to handleMessage; pending ones are removed
     * when a newer event supersedes them.
     */
    private WeakMessageHandler mHandler = new WeakMessageHandler(this);
    // Is a connection attempt initiated by the user in progress.
    private boolean mConnecting = false;
    private String mLastSsid = null;
    private DetailedState mDetailedState;
    private WifiConfiguration mConfig = null;
    private SuccessCallback mCallback;
    private BroadcastReceiver mReceiver = new RescanReceiver(this);
    private ConnectResultCallback mPasswordCallback;
    private AlertDialogBuilder mPasswordDialog = null;
    private CharSequence mTitle = null;
    private View mDialogView = null;
    /**
     * When set, the next DISCONNECTED report fails the attempt with reason 1002, which skips the
     * normal failure broadcast.
     */
    private boolean mPendingFailure;
    private List<WifiItem> mWifiList;
    /**
     * Set by requestPassword; while it is set and no password dialog is showing, the attempt's
     * result goes to mPasswordCallback instead of the failure paths.
     */
    private boolean mWaitingPassword = false;
    /**
     * Package-visible so the dialog listeners can clear it; while it is showing, no second input
     * dialog opens.
     */
    AlertDialogBuilder mInputDialog = null;
    /**
     * Holds at most one entry per ssid and safe level, by SavedPassword equality; the dialog reads
     * it to prefill the identity.
     */
    Set<SavedPassword> mSavedPasswords = new HashSet<SavedPassword>();

    static {
        STATE_LEVELS.put(NetworkInfo.State.UNKNOWN, 0);
        STATE_LEVELS.put(NetworkInfo.State.CONNECTING, 3);
        STATE_LEVELS.put(NetworkInfo.State.CONNECTED, 1);
        STATE_LEVELS.put(NetworkInfo.State.SUSPENDED, 6);
        STATE_LEVELS.put(NetworkInfo.State.DISCONNECTING, 6);
        STATE_LEVELS.put(NetworkInfo.State.DISCONNECTED, 6);
    }

    @Override
    public void handleMessage(Message msg) {
        // MSG_RESET_STATE applies arg1 as the state and clears the target; MSG_CONNECT_FAILED
        // passes arg1 as the failure reason.
        switch (msg.what) {
        case MSG_RESET_STATE:
            updateStateForItem(msg.arg1, null);
            break;

        case MSG_CONNECT_FAILED:
            onConnectFailed(msg.arg1);
            break;

        default:
            break;
        }

    }

    /**
     * Gets a singleton instance. If this is the first call of this method, the
     * instance will be created.
     */
    public static WifiConnector getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiConnector.class) {
                if (sInstance == null) {
                    sInstance = new WifiConnector(context);
                }
            }
        }
        // Each call with an Activity replaces the stored one, and the dialog is only built when
        // that Activity is the application's current one.
        if (context instanceof Activity) {
            sInstance.mActivity = (Activity) context;
        }

        return sInstance;
    }

    private WifiConnector(Context context) {
        // should use app context.
        mContext = context.getApplicationContext();
        // Obtaining the scanner creates it on first use, which starts a scan.
        mWifiHelper = WifiHelper.getInstance(mContext);
        mScanner = WifiScanner.getInstance(mContext);
        mStatCollector = WifiStatCollector.getInstance(mContext);

        NetworkChangeReceiver.addNetworkStateListener(this);
        NetworkChangeReceiver.addWifiStateListener(this);
        NetworkChangeReceiver.addConfigListener(this);
        NetworkChangeReceiver.addConnectivityListener(this);

        // REFRESH is registered too, but the receiver acts only on RESCAN.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wififreekey.wifi.action.REFRESH");
        filter.addAction("com.wififreekey.wifi.action.RESCAN");
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // register to receive refresh and rescan broadcasts
        mBroadcastManager.registerReceiver(mReceiver, filter);

        if (mWifiHelper.isWifiEnabled()) {
            mWifiList = mWifiHelper.getScanItemsWithSaved();
            AppLog.debug(TAG, "mCurrentWifis: " + ((mWifiList != null) ? mWifiList.size() : "null"));
        }

        // A disabled radio or a null result leaves an empty list, so the list starts non-null.
        if (mWifiList == null) {
            mWifiList = new ArrayList<WifiItem>();
        }

        setConnectedItem(mWifiHelper.getConnectedItemOrNull(mWifiList));
    }

    @Override
    public void onNetworkStateChanged(DetailedState detailedState, int reason) {
        handleDetailedState(detailedState, reason);
    }

    @Override
    public void onWifiStateChanged(int state) {
        // Only the disabled state is handled; the cleared fields are not broadcast here.
        if (state == WifiManager.WIFI_STATE_DISABLED) {
            // clears the connected and target items when Wi-Fi is disabled.
            setConnectedItem(null);
            setTargetItem(null);
            mWifiList = new ArrayList<WifiItem>();
        }
    }

    @Override
    public void onConfigChanged(WifiConfiguration config, int action) {
        onConfigurationChanged(config, action);
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Acts only when Wi-Fi is off: it clears the connected item and re-broadcasts the current
        // state with no target.
        if (!mWifiHelper.isWifiEnabled()) {
            setConnectedItem(null);
            updateStateForItem(mState, null);
        }
    }

    public void connect(WifiItem item, boolean check) {
        doConnect(item, check, null);
    }

    /**
     * Example: an item that cannot connect yet opens the password dialog without calling the
     * callback. After confirm, PasswordConfirmListener calls back in here with the filled item.
     */
    void doConnect(WifiItem item, boolean check, final ConnectCallback callback) {
        // A null item or a disabled radio broadcasts state 0 with no target and stops.
        if (item == null || !mWifiHelper.isWifiEnabled()) {
            updateStateForItem(0, null);
            return;
        }

        if (!item.canConnect()) {
            showPasswordDialog(item, callback);
            return;
        }

        if (callback != null) {
            callback.onConnect();
        }

        // A reset still pending from an earlier failure would otherwise overwrite the connecting
        // state set below.
        mHandler.removeMessages(MSG_RESET_STATE);
        // marks a user requested connection attempt.
        mConnecting = true;
        // Resets the state.
        mDetailedState = DetailedState.IDLE;
        // Resetting mDetailedState above gets past the duplicate check in handleDetailedState, so
        // the next report is processed even if it repeats the last one. This call then records the
        // item as target and broadcasts STATE_CONNECTING.
        updateStateForItem(STATE_CONNECTING, item);

        int ret = connectItem(item, check);
        // A nonzero code from connectItem fails the attempt at once; on 0 the previous connected
        // item loses its flag while the new connection comes up.
        if (ret != 0) {
            // should fail immediately
            onConnectFailed(ret);
        } else {
            setConnectedItem(null);
        }
    }
 
    /**
     * Connects to the specified item.
     * @return 0 on success, 1 if the item can't connect, 1001 otherwise. */
    public int connectItem(WifiItem item, boolean check) {
        if (item == null) {
            return 1001;
        }

        if (!item.canConnect()) {
            return 1;
        }

        return connectToNetwork(item, check);
    }

    private int connectToNetwork(WifiItem item, boolean check) {
        // The resulting 1001 reaches onConnectFailed like any reason other than 1 or 1002.
        if (!mWifiHelper.connectToItem(item, check)) {
            return 1001;
        }

        return 0;
    }

    /**
     * The target is set before the state, so anything reacting to the broadcast sees both updated.
     */
    private void updateStateForItem(int state, WifiItem item) {
        setTargetItem(item);
        setState(state);
    }

    private void setState(int state) {
        mState = state;
        broadcastConnectionState();
    }

    /**
     * Broadcasts the current connection state.
     */
    final void broadcastConnectionState() {
        // The intent carries no extras; receivers learn only that the state changed.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                new Intent("com.wififreekey.wifi.action.CONNECTION_STATE_CHANGED"));
    }

    /**
     * When a connection attempt fails, this method is called.
     * It removes currently connected item, display password dialogs
     * or broadcasts failure intents.
     *
     * @param reason The failure reason.
     */
    private void onConnectFailed(int reason) {
        if (mConnectedItem != null) {
            setConnectedItem(null);
        }

        // The first matching branch decides who hears of the failure. The order is the open
        // password dialog, then a requestPassword caller, then the wrong-password path, then the
        // plain failure broadcast.
        if (isDialogShowing()) {
            // Always display a PSD error to users.
            updateDialogForConnecting();
            showPasswordWrongHint();
        } else if (mWaitingPassword) {
            mWaitingPassword = false;
            if (mPasswordCallback != null) {
                mPasswordCallback.onResult(false);
            }
        } else if (reason == 1
            || (mTargetItem != null
                && mTargetItem.safeLevel == WifiItem.TYPE_EAP
                && mTargetItem.hasGoodStrength())) {
            // Example: a TYPE_EAP item that fails 1500 ms after its last attempt gets no prompt. At
            // 2500 ms it does. Other levels are prompted at once.
            if (mLastAttemptItem != null
                && mLastAttemptItem.equals(mTargetItem)) {
                // Checks if the time threshold is passed for this item.
                if (mTargetItem.safeLevel != WifiItem.TYPE_EAP
                    || System.currentTimeMillis() - mLastAttemptTime > 2000) {
                    handleWrongPassword(false);
                }
            }
        } else if (reason != 1002 && mState == STATE_CONNECTING) {
            // Reason 1002, used for pending failures, and any state other than STATE_CONNECTING
            // send nothing.
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                    new Intent("com.wififreekey.wifi.action.CONNECTION_FAIL_NORMAL"));
        }
        
        // Whatever branch ran, the attempt ends: the flags clear and state 6 is broadcast. Two
        // seconds later MSG_RESET_STATE sets state 0 and drops the target, unless doConnect or a
        // connecting report removes the message first.
        resetFlags();
        setState(6);
        final Message msg = Message.obtain(mHandler, MSG_RESET_STATE);
        msg.arg1 = 0;
        mHandler.sendMessageDelayed(msg, 2000);
    }
    
    private void resetFlags() {
        mConnecting = false;
        mPendingFailure = false;
    }

    private boolean isConnecting(DetailedState detailedState) {
        return detailedState == DetailedState.CONNECTING
            || detailedState == DetailedState.AUTHENTICATING
            || detailedState == DetailedState.OBTAINING_IPADDR;
    }

    private void handleDetailedState(DetailedState detailedState, int reason) {
        // markDisconnected stores DISCONNECTED here, so a following DISCONNECTED carrying the last
        // reason is ignored as a duplicate.
        if ((mDetailedState == detailedState && mStateReason == reason)
            || detailedState == null) {
            return;
        }

        WifiItem connected = mWifiHelper.getConnectedItem(mWifiList);

        // Items of safe level TYPE_UNKNOWN are only taken once connected.
        if (connected != null && connected.safeLevel == WifiItem.TYPE_UNKNOWN) {
            if (detailedState == DetailedState.CONNECTED) {
                // ensures mTargetItem.password is passed to the connected item.
                if (mTargetItem != null && TextUtils.equals(mTargetItem.ssid, connected.ssid)) {
                    connected = mTargetItem;
                }
            } else {
                connected = null;
            }
        }

        // Example: a DISCONNECTED report with reason 1 for the target recorded as last attempt
        // fails at once. Any other case waits 5000 ms, which gives a following connecting report
        // the chance to cancel it.
        if (detailedState == DetailedState.DISCONNECTED) {
            if (mPendingFailure) {
                mPendingFailure = false;
                onConnectFailed(1002);
            } else if (mTargetItem != null) {
                if (mTargetItem.equals(mLastAttemptItem) &&
                        reason == 1) {
                    onConnectFailed(reason);
                } else {
                    // Let the next state update in time.
                    mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_CONNECT_FAILED, reason, 0), 5000);
                }
            } else if (mConnectedItem != null) {
                // With no target set, losing an established connection is reported as a failure
                // too.
                onConnectFailed(reason);
            }
        } else if (detailedState == DetailedState.FAILED) {
            // A FAILED report counts only for a target recorded as the last attempt, or when the
            // previous report was a connecting state.
            if (mTargetItem != null) {
                if (mTargetItem.equals(mLastAttemptItem)
                    || isConnecting(mDetailedState)) {
                    onConnectFailed(reason);
                }
            }
        } else if (isConnecting(detailedState)) {
            // Progress cancels a failure delayed by a DISCONNECTED report or by markDisconnected.
            if (mHandler.hasMessages(MSG_CONNECT_FAILED)) {
                mHandler.removeMessages(MSG_CONNECT_FAILED);
            }

            // Only an item the helper reports as connected becomes the target; for a TYPE_UNKNOWN
            // item it is null here, so such items are never targeted during these stages.
            if (connected != null) {
                mHandler.removeMessages(MSG_RESET_STATE);
                updateStateForItem(STATE_CONNECTING, connected);
                // The last-attempt time drives the 2000 ms threshold in onConnectFailed. TYPE_EAP
                // items record it at each connecting stage, others only while authenticating.
                if (connected.safeLevel == WifiItem.TYPE_EAP) {
                    mLastAttemptItem = connected;
                    mLastAttemptTime = System.currentTimeMillis();
                }

                if (detailedState == DetailedState.AUTHENTICATING) {
                    mLastAttemptItem = connected;
                    mLastAttemptTime = System.currentTimeMillis();
                } else if (detailedState == DetailedState.OBTAINING_IPADDR) {
                    if (!isDialogShowing()) {
                        if (!mWaitingPassword) {
                            handleWrongPassword(true);
                        }
                    }
                }
            }
        } else if (detailedState == DetailedState.CONNECTED) {
            // With no last attempt recorded, a later failure skips the wrong-password path of
            // onConnectFailed until the item authenticates again.
            mLastAttemptItem = null;
            setConnectedItem(connected);

            if (!mConnecting) {
                // Reset state to normal after two seconds.
                mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_RESET_STATE, STATE_IDLE, 0), 2000);
            } else {
                // The password typed for the target moves onto whichever instance setConnectedItem
                // kept, since an equal older instance is not replaced.
                if (connected != null && connected.equals(mTargetItem)) {
                    mConnectedItem.password = mTargetItem.password;

                    setTargetItem(null);

                    if (isDialogShowing()) {
                        onConnectSucceeded(mConnectedItem, true);
                    } else if (mWaitingPassword) {
                        mWaitingPassword = false;
                        if (mPasswordCallback != null) {
                            mPasswordCallback.onResult(true);
                        }
                    }
                    // The attempt has ended, with or without a dialog.
                    resetConnecting();
                } else {
                    // Connected to a network other than the target: the target is dropped and idle
                    // is broadcast.
                    updateStateForItem(STATE_IDLE, null);
                }
            }
        }

        // Recorded after every branch, so the duplicate check at the top compares against this
        // report.
        mDetailedState = detailedState;
        mStateReason = reason;
    }

    /**
     * Handles a wrong password.
     * Shows the password dialog again and forgets the item,
     * unless its safe level is TYPE_EAP.
     *
     * @param atIpStage Indicates if the connecting progress is obtaining an ip address.
     */
    private void handleWrongPassword(boolean atIpStage) {
        // At the IP stage or at level TYPE_NO_PASSWD nothing is done. The dialog appears only for
        // attempts the user started.
        if (mTargetItem == null) {
            return;
        }

        int level = mTargetItem.safeLevel;
        if (mWifiHelper.isWifiEnabled()) {
            if (atIpStage || level == WifiItem.TYPE_NO_PASSWD) {
                return;
            }

            AppLog.error(TAG, "password is wrong!");

            if (mConnecting) {
                showPasswordDialogWithError(mTargetItem, null, 1);
            }

            if (mTargetItem.safeLevel != WifiItem.TYPE_EAP) {
                forgetItem(mTargetItem);
            }
        } else {
            AppLog.error(TAG, "wifi was closed!!");
        }
    }


    private void connectSaved(WifiItem item) {
        connect(item, true);
    }

    /**
     * Removes the platform configurations for this ssid and level and marks the passed item
     * unsaved.
     */
    private void forgetItem(WifiItem item) {
        // When the passed instance is not itself in the list, its equal list entry is also
        // cleared, so the list shows the network as unsaved with no password.
        if (WifiHelper.findSameInstance(mWifiList, item) == null) {
            final WifiItem same = WifiHelper.findEqualItem(mWifiList, item);
            if (same != null) {
                same.password = "";
                same.setIsSaved(false);
            }
        }

        // forget it
        mWifiHelper.removeConfigurations(item.ssid, item.safeLevel);
        item.setIsSaved(false);
    }

    private boolean isDialogShowing() {
        return mPasswordDialog != null && mPasswordDialog.isShowing();
    }

    private void resetConnecting() {
        mConnecting = false;
        updateStateForItem(STATE_IDLE, null);
    }

    private void setConnectedItem(WifiItem item) {
        // The same instance or an equal item leaves the current instance in place with its fields;
        // only a different network moves the isConnected flag.
        if (mConnectedItem == item) {
            return;
        }

        if (mConnectedItem != null) {
            if (mConnectedItem.equals(item)) {
                return;
            }

            mConnectedItem.isConnected = false;
        }

        mConnectedItem = item;
        if (mConnectedItem != null) {
            mConnectedItem.isConnected = true;

            // The connected instance itself is added or swapped in when missing, so the list and
            // mConnectedItem share one object.
            if (WifiHelper.findSameInstance(mWifiList, item) == null) {
                mWifiList = WifiHelper.addOrReplaceItem(mWifiList, item);
            }
        }
    }

    private void setTargetItem(WifiItem item) {
        // A non-equal item replaces the target. An equal one keeps the current instance and only
        // re-inserts it into the list when it is missing. A null clears the target.
        if (item != null) {
            if (!item.equals(mTargetItem)) {
                mTargetItem = item;
            } else if (mTargetItem != null
                && WifiHelper.findSameInstance(mWifiList, mTargetItem) == null) {
                mWifiList = WifiHelper.addOrReplaceItem(mWifiList, mTargetItem);
            }
        } else {
            mTargetItem = null;
        }
    }

    private void onConnectSucceeded(WifiItem item, boolean success) {
        mStatCollector.addItem(item, 1);

        // broadcasts connection state transition.
        updateStateForItem(mState, mTargetItem);

        if (mPasswordDialog != null) {
            mPasswordDialog.dismiss();
            mPasswordDialog = null;
        }

        onPasswordSaved(item, success);
    }

    public void requestPassword(WifiItem item, ConnectResultCallback callback) {
        // The outcome reaches the callback as true on CONNECTED for the target or as false from
        // onConnectFailed, provided no password dialog is showing. Items without a password are
        // ignored and the callback is not kept.
        if (!item.hasPassword()) {
            return;
        }

        mPasswordCallback = callback;
        mWifiHelper.resetNetworks();
        mWaitingPassword = true;
        connectSaved(item);
    }

    private void updateDialogForConnecting() {
        // On failure this returns the dialog to an editable look so the user can retry: the title
        // comes back from mTitle, the icon replaces the progress view, and button 1 and the inputs
        // are enabled.
        if (mPasswordDialog != null) {
            View iconView = mPasswordDialog.findViewById(R.id.share_title_icon);
            View progressView = mPasswordDialog.findViewById(R.id.share_title_progress);
            TextView messageView = mPasswordDialog.findViewById(R.id.share_title);
            EditText ssidInput = mPasswordDialog.findViewById(R.id.et_public_name);
            EditText passwordInput = mPasswordDialog.findViewById(R.id.et_passwd);

            messageView.setText(mTitle);

            iconView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            mPasswordDialog.setButtonEnabled(1, true);
            mDialogView.setEnabled(true);
            mPasswordDialog.setCanceledOnTouchOutside(true);
            ssidInput.setEnabled(true);
            passwordInput.setEnabled(true);
        }
    }

    private void showPasswordWrongHint() {
        if (mPasswordDialog != null) {
            mPasswordDialog.findViewById(R.id.tv_passwd_wrong_hint).setVisibility(View.VISIBLE);
        }
    }

    private void showPasswordDialog(WifiItem item, ConnectCallback callback) {
        showPasswordDialogWithError(item, callback, 0);
    }

    private void showPasswordDialogWithError(WifiItem item, final ConnectCallback callback,
                                             final int error) {
        // Each guard returns quietly. The stored Activity must be the current one, the item
        // non-null and Wi-Fi on; no input dialog may be showing, and the item must not be the
        // connected one.
        if (!mActivity.equals(WifiApplication.getApp().getCurrentActivity())) {
            return;
        }

        if (item == null) {
            return;
        }

        if (!mWifiHelper.isWifiEnabled()) {
            return;
        }

        if (mInputDialog != null && mInputDialog.isShowing()) {
            return;
        }

        if (item.equals(mConnectedItem)) {
            return;
        }

        final int safe = item.safeLevel;
        // TYPE_NO_PASSWD items never get a password prompt.
        if (safe == WifiItem.TYPE_NO_PASSWD) {
            return;
        }

        // TYPE_EAP asks for an identity as well as a password. TYPE_WPA requires at least 8
        // characters, enforced by the text watcher.
        boolean isEAP = safe == WifiItem.TYPE_EAP;
        boolean needsLongPassword = safe == WifiItem.TYPE_WPA;

        // The view is inflated in the stored Activity; error 1 shows the hint, and any other value
        // hides it.
        View view = mActivity.getLayoutInflater().inflate(R.layout.wifimgr_input_wifipsd_layout, null);

        TextView hint = view.findViewById(R.id.pwd_error_hint);
        if (error == 1) {
            hint.setVisibility(View.VISIBLE);
        } else {
            hint.setVisibility(View.GONE);
        }

        EditText pass = view.findViewById(R.id.password);
        EditText identify = view.findViewById(R.id.identify);
        View identityView = view.findViewById(R.id.identify_layout);

        // A saved entry for the same ssid and level prefills the identity; only without one is the
        // item's password put in the field.
        SavedPassword saved = findSavedPassword(item.ssid, item.safeLevel);
        if (saved != null) {
            if (!TextUtils.isEmpty(saved.identity)) {
                identify.setText(saved.identity);
            }
            if (!TextUtils.isEmpty(saved.password)) {
            }
        } else {
            pass.setText(item.password);
        }
        
        if (isEAP) {
            hint.setText(R.string.wifimgr_input_user_pwd_error);
            identityView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.username_divider).setVisibility(View.VISIBLE);
            pass.setHint(R.string.wifimgr_edit_password_hint);
        }

        View clearButton = view.findViewById(R.id.clear_pwd);
        clearButton.setOnClickListener(new ClearInputListener(this, pass));

        CheckBox showPassword = view.findViewById(R.id.show_password);
        showPassword.setOnCheckedChangeListener(new ShowPasswordListener(this, pass));

        mInputDialog = new AlertDialogBuilder(mActivity);
        mInputDialog.setIcon(R.drawable.dialog_close);
        mInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputDialog.setTitle(item.ssid);
        mInputDialog.setView(view);
        // The confirm listener gets the same field and item objects, so it reads what the user
        // typed and writes it back into this item.
        mInputDialog.setPositiveButton(R.string.wifimgr_dialog_ok, new PasswordConfirmListener(this, pass, item, isEAP, identify, callback));

        final PasswordTextWatcher watcher = new PasswordTextWatcher(this, isEAP, identify, pass, needsLongPassword, clearButton);
        // The initial state checks only that the fields are non-empty; the watcher's 8-character
        // rule applies from the first edit.
        boolean enable = false;

        if (isEAP) {
            if (identify != null && identify.length() > 0 && pass != null && pass.length() > 0) {
                enable = true;
            }
        } else {
            if (pass != null && pass.length() > 0) {
                enable = true;
            }
        }
        mInputDialog.setButtonEnabled(1, enable);

        mInputDialog.setOnCancelListener(new CancelListener(this));

        // The watchers are attached after the fields are filled, so prefilling does not run them.
        identify.addTextChangedListener(watcher);
        pass.addTextChangedListener(watcher);

        mInputDialog.show();
    }

    /**
     * Linear search matching ssid and level the way SavedPassword equality does; returns null when
     * none is stored.
     */
    private SavedPassword findSavedPassword(String ssid, int safeLevel) {
        final Iterator<SavedPassword> it = mSavedPasswords.iterator();
        while (it.hasNext()) {
            final SavedPassword saved = it.next();
            if (ssid.equals(saved.ssid) && safeLevel == saved.safeLevel) {
                return saved;
            }
        }
        return null;
    }

    /**
     * Example: action 0 for a listed network marks it saved, action 1 marks it unsaved, and any
     * other action stops at the first match unchanged. A change re-broadcasts the current state
     * and target.
     */
    private void onConfigurationChanged(WifiConfiguration config, int action) {
        if (mWifiList == null || mWifiList.size() == 0) {
            return;
        }

        boolean updated = false;

        for (WifiItem item : mWifiList) {
            if (item.equalsWifiConfiguration(config)) {
                if (action == 0) {
                    item.setIsSaved(true);
                    updated = true;
                    break;
                } else if (action == 1) {
                    item.setIsSaved(false);
                    updated = true;
                    break;
                }
                break;
            }
        }

        if (updated) {
            updateStateForItem(mState, mTargetItem);
        }
    }

    /**
     * Only items with a password and a successful result reach mCallback.
     */
    private void onPasswordSaved(WifiItem item, boolean success) {
        if (item == null || !item.hasPassword()) {
            return;
        }

        if (success) {
            mCallback.onSuccess();
        }
    }

    /**
     * Treats a vanished target as a disconnect: the failure with reason -1 fires after 5000 ms
     * unless a connecting report cancels it first.
     */
    private void markDisconnected() {
        mDetailedState = DetailedState.DISCONNECTED;
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_CONNECT_FAILED, -1, 0), 5000);
    }

    /**
     * Updates current item list from a rescan result.
     */
    void updateWifiList(List<WifiItem> list) {
        // An empty or null scan gives an empty list, and a held target then counts as lost; the
        // connected item is left as it is.
        if (list == null || list.size() == 0) {
            mWifiList = list;
            if (mWifiList == null) {
                mWifiList = new ArrayList<WifiItem>();
            }

            if (mTargetItem != null) {
                // current connection attempt fails
                markDisconnected();
            }

            return;
        }

        WifiItem connectedEntry = null;
        WifiItem target = null;
        // Matches are looked up only when the previous list had entries; otherwise both stay null
        // and a held target is treated as lost below.
        if (mWifiList != null && mWifiList.size() > 0) {
            for (WifiItem item : list) {
                if (mConnectedItem != null && connectedEntry == null) {
                    if (item.equals(mConnectedItem)) {
                        connectedEntry = item;
                    }
                }

                if (mTargetItem != null && target == null) {
                    if (item.equals(mTargetItem)) {
                        target = item;
                    }
                }
            }
        }

        mWifiList = list;

        if (mConnectedItem != null) {
            if (connectedEntry == null) {
                // current connection is removed
                setConnectedItem(mWifiHelper.getConnectedItemOrNull(mWifiList));

                // setConnectedItem has already placed a new connected item; a kept older instance
                // takes the place of its equal entry or is added.
                if (mConnectedItem != null && WifiHelper.findSameInstance(mWifiList, mConnectedItem) == null) {
                    mWifiList = WifiHelper.addOrReplaceItem(mWifiList, mConnectedItem);
                }
            } else {
                // The held instance takes the new scan data and its entry's slot, so the same
                // object stays connected and in the list across rescans.
                final int index = mWifiList.indexOf(connectedEntry);
                mConnectedItem.replaceScanInfo(connectedEntry);
                mWifiList.remove(index);
                mWifiList.add(index, mConnectedItem);
            }

        }

        // we lose current target
        if (mTargetItem != null && target == null) {
            // current attempt fails
            markDisconnected();
        }
    }

}
