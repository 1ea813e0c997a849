/*
 * Sends JSON with HttpURLConnection in three forms. request throws on I/O failure, post turns any
 * failure into null, and send runs post off the calling thread and ignores the reply. Every call
 * opens a new connection, writes the body and reads the whole reply as UTF-8 text, then
 * disconnects. The session token is fetched from AccountManager afresh on each call.
 */
package ellanix;

import android.content.Context;

import com.daldato.wifimgr.WifiApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * JSON calls to the server: the body is POSTed as application/json with the session token in the
 * cookie BDUSS, and the reply body comes back as text.
 */
public class ApiClient {
    private static final String TAG = "ApiClient";

    /** Returns the reply body (null when there is none); throws on I/O errors. */
    public static String request(JSONObject body, String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connect step may wait up to 15 s and each read up to 30 s; going past either
            // limit throws and ends the call.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Cookie", "BDUSS=" + token());
            OutputStream out = conn.getOutputStream();
            // A null body is sent as an empty JSON object.
            out.write((body == null ? "{}" : body.toString()).getBytes("UTF-8"));
            out.close();
            // Error replies may still carry err_code/err_msg in their body.
            return readBody(conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream());
        } finally {
            // Runs on success and on failure alike, so the connection is released even when
            // writing or reading throws.
            conn.disconnect();
        }
    }

    /** Same as request, but any failure gives null. */
    public static String post(JSONObject body, String url) {
        try {
            return request(body, url);
        } catch (Exception e) {
            AppLog.error(TAG, "post " + url + " failed", e);
            return null;
        }
    }

    /** Fire and forget: posts on a background thread and drops the reply. */
    public static void send(final JSONObject body, final String url) {
        TaskExecutor.getInstance().execute(new Runnable() {
            public void run() {
                post(body, url);
            }
        });
    }

    /** Unwraps {"content": ...}; any other text already is the content and is returned as it is. */
    public static String extractContent(String text) {
        // Example: {"content":"x"} returns x. A JSON object without "content", or text that does
        // not parse as a JSON object, returns text unchanged.
        try {
            JSONObject envelope = new JSONObject(text);
            if (envelope.has("content")) {
                return envelope.getString("content");
            }
        } catch (Exception e) {
            // not an envelope
        }
        return text;
    }

    static String readBody(InputStream in) throws IOException {
        // getErrorStream can give null when the server sent no error body; that null is passed
        // back as the reply.
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Copies chunks until read reports no more bytes.
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    private static String token() {
        Context app = WifiApplication.getApp();
        String bduss = app == null ? null : AccountManager.getInstance(app).getBduss();
        // With no application or no stored session, the cookie is sent with an empty value.
        return bduss == null ? "" : bduss;
    }
}
