/*
 * Builds a multipart/form-data body by hand and streams it over one HttpURLConnection per call.
 * uploadFiles writes the text fields first, then each file part copied in 8 KB chunks, then the
 * closing boundary. Only after that does it read the status and the body. upload is an identical
 * entry point.
 */
package ellanix;

import android.content.Context;

import java.io.OutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Multipart/form-data uploads over HttpURLConnection.
 */
public class HttpClient {

    /**
     * POSTs the form fields of params and moreParams and the files (each under its own field) to
     * url, with headers as request headers; null maps are skipped. Returns the reply body and throws
     * on I/O errors and error statuses.
     */
    public static String uploadFiles(Context context, String url, Map<String, String> params,
            Map<String, String> moreParams, List<UploadFile> files, Map<String, String> headers) throws Exception {
        // The current time in milliseconds gives each call its own boundary text.
        String boundary = "----upload" + System.currentTimeMillis();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 15 s to connect and 60 s between reads of the reply; a timeout throws
            // SocketTimeoutException, which reaches the caller after the disconnect in finally.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // The boundary in this header must match the delimiters written below, or the server
            // cannot split the parts.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Headers are set before getOutputStream, since request properties cannot change once
            // the connection starts; a caller header named Content-Type replaces the multipart
            // one.
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            OutputStream out = conn.getOutputStream();
            // params is written before moreParams, and a key present in both maps is sent twice,
            // once per map.
            for (Map<String, String> fields : Arrays.asList(params, moreParams)) {
                if (fields != null) {
                    for (Map.Entry<String, String> e : fields.entrySet()) {
                        // Each field part is a delimiter line, a disposition header, a blank line,
                        // the value and a CRLF; a null value is written as the text null.
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                }
            }
            if (files != null) {
                byte[] buf = new byte[8192];
                for (UploadFile f : files) {
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.field
                            + "\"; filename=\"" + f.fileName
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // Opening a missing file throws FileNotFoundException and aborts the whole
                    // upload; the finally below still disconnects.
                    InputStream in = new FileInputStream(f.file);
                    try {
                        // Copies the file through the one reused 8192-byte buffer until read
                        // reports the end.
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    // A CRLF ends the file's bytes before the next delimiter.
                    out.write("\r\n".getBytes("UTF-8"));
                }
            }
            // The delimiter with a trailing -- marks the end of the multipart body.
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the request if it has not gone out yet and waits for the
            // status line.
            int code = conn.getResponseCode();
            // Any 4xx or 5xx status throws, so a 404 gives the message "upload failed: HTTP 404";
            // 2xx and 3xx go on to read the body.
            if (code >= 400) {
                throw new IOException("upload failed: HTTP " + code);
            }
            // ApiClient.readBody turns the reply stream into the returned string.
            return ApiClient.readBody(conn.getInputStream());
        } finally {
            // Runs both on success and on every exception, releasing the connection.
            conn.disconnect();
        }
    }

    /**
     * Takes the same arguments as uploadFiles and returns the same result.
     */
    public static String upload(Context context, String url, Map<String, String> params,
            Map<String, String> moreParams, List<UploadFile> files, Map<String, String> headers) throws Exception {
        return uploadFiles(context, url, params, moreParams, files, headers);
    }
}
