/*
 * checkUpdate queues a new instance on TaskExecutor. run then posts message 1, sends the installed
 * version code to the server, parses the reply into an UpdateInfo, sets failed and posts message
 * 2, and only on success posts message 3 carrying the info. onUpdateCheckStart, onUpdateCheckEnd
 * and handleUpdateInfo are the main-thread steps for the progress, the end of the check and the
 * reply. The prompt's negative and cancel actions go to UpdateClickListener and
 * UpdateCancelListener.
 */
package ellanix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * The update check: asks the server (ApiConstants.UPDATE_URL) in the background for the published
 * version, stores it, tells the screens through the local broadcasts NEW_UPDATE / NO_UPDATE and
 * prompts the user. Its UpdateHandler brings the results back to the calling (main) thread. Being
 * the prompt's positive button, it opens the update file.
 */
public class UpdateHelper implements Runnable, View.OnClickListener {
    static final boolean DEBUG = Flags.debugMode;
    static final String TAG = "UpdateHelper";

    final Context context;
    /** An automatic check: no progress, no "up to date" toast, and a declined optional version is not offered again. */
    final boolean auto;
    final UpdateShownCallback callback;
    final UpdateHandler handler;
    /**
     * Volatile because run writes it on a pool thread while onUpdateCheckEnd reads it on another.
     */
    volatile boolean failed;
    ProgressDialog progress;
    UpdateInfo update;

    UpdateHelper(Context context, boolean auto, UpdateShownCallback callback) {
        this.context = context;
        this.auto = auto;
        this.callback = callback;
        this.handler = new UpdateHandler(this);
    }

    /** Call on the main thread; auto is true for the checks the app starts by itself. */
    public static void checkUpdate(Context context, boolean auto, UpdateShownCallback callback) {
        TaskExecutor.getInstance().execute(new UpdateHelper(context, auto, callback));
    }

    /** A check the user asked for. */
    public static void checkUpdate(Context context, UpdateShownCallback callback) {
        checkUpdate(context, false, callback);
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(1);
        UpdateInfo info = null;
        try {
            JSONObject req = new JSONObject();
            req.put("version_code", UpdatePrefs.getInstalledVersion(context, 0));
            JSONObject reply = new JSONObject(ApiClient.request(req, ApiConstants.UPDATE_URL));
            info = new UpdateInfo();
            // Missing keys fall back to org.json defaults: 0 for version_code and time, and an
            // empty title and url. An empty reply therefore yields version 0, which is never newer
            // than an installed version of 0 or more.
            info.versionCode = reply.optInt("version_code");
            info.title = reply.optString("title");
            // Either form counts: "required": true or "required": 1 marks the update required,
            // while false, 0 or a missing key does not.
            info.updateRequired = reply.optBoolean("required") || reply.optInt("required") > 0;
            info.path = reply.optString("url");
            info.timestamp = reply.optLong("time");
            info.silent = auto;
        } catch (Exception e) {
            AppLog.error(TAG, "update check failed", e);
        }
        // failed is written before message 2 is posted, so it is already set when that message is
        // handled.
        failed = info == null;
        handler.sendEmptyMessage(2);
        if (info != null) {
            handler.sendMessage(handler.obtainMessage(3, info));
        }
    }

    /** Dialogs need a live activity. */
    boolean canShow() {
        // An application context, or a screen already finishing, gets no dialog at all.
        return context instanceof Activity && !((Activity) context).isFinishing();
    }

    void onUpdateCheckStart() {
        if (!auto && canShow()) {
            progress = ProgressDialog.show(context, null, "正在检查更新…", true, true);
        }
    }

    void onUpdateCheckEnd() {
        // canShow is checked again because the activity may have begun finishing during the
        // request.
        if (progress != null && progress.isShowing() && canShow()) {
            progress.dismiss();
        }
        if (failed && !auto) {
            Toast.makeText(context, "检查更新失败，请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    static void handleUpdateInfo(UpdateHelper checker, UpdateInfo info) {
        Context c = checker.context;
        // Stored even when it is not newer and before the broadcast, so hasPendingUpdate below and
        // the broadcast's receivers see this reply's version.
        UpdatePrefs.setLatestVersion(c, info.versionCode);
        // Example: 12 published over installed 10 sends NEW_UPDATE and goes on towards the prompt;
        // 10 or 0 sends NO_UPDATE and stops.
        boolean newer = info.versionCode > UpdatePrefs.getInstalledVersion(c, 0);
        LocalBroadcastManager.getInstance(c).sendBroadcast(new Intent(newer
                ? "com.wififreekey.wifi.action.NEW_UPDATE" : "com.wififreekey.wifi.action.NO_UPDATE"));
        if (!newer) {
            if (!checker.auto) {
                Toast.makeText(c, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Groups as (auto and optional and not pending) or no live activity. The newer version was
        // just stored, so not pending here means it equals the declined version: an automatic
        // check skips a declined optional update, while a required one, or any manual check, still
        // prompts when the activity is alive.
        if (checker.auto && !info.updateRequired && !UpdatePrefs.hasPendingUpdate(c) || !checker.canShow()) {
            return;
        }
        checker.update = info;
        AlertDialogBuilder dialog = new AlertDialogBuilder(c);
        // An empty title adds no colon, and a required update appends a second line.
        dialog.setMessage("发现新版本" + (info.title.length() > 0 ? "：" + info.title : "")
                + (info.updateRequired ? "\n需要更新后才能继续使用" : ""));
        dialog.setPositiveButton(0, checker);
        dialog.setNegativeButton(0, new UpdateClickListener(checker, info));
        dialog.setOnCancelListener(new UpdateCancelListener(checker, info));
        dialog.show();
    }

    static void notifyUpdateShown(UpdateHelper checker, boolean required, boolean userClick) {
        if (checker.callback != null) {
            checker.callback.onUpdateShown(required, userClick);
        }
    }

    /** Positive button: opens the update file (the system downloads and installs it). */
    @Override
    public void onClick(View view) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.path)));
        } catch (Exception e) {
            Toast.makeText(context, "无法打开下载地址", Toast.LENGTH_SHORT).show();
        }
        // The callback is told of the click even when opening the address failed.
        notifyUpdateShown(this, update.updateRequired, true);
    }
}
