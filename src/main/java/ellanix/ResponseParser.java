/*
 * Parses a JSON reply made of a responseHeader and a response object. It keeps the header's status
 * code and optional server time for later queries and returns the response body.
 */
package ellanix;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {
    private int errorCode;
    private long serverTime;

    public JSONObject parse(String data) throws JSONException {
        final JSONObject responseObj = new JSONObject(data);
        parseHeader(responseObj);
        return responseObj.getJSONObject("response");
    }

    private void parseHeader(final JSONObject responseObj) throws JSONException {
        final JSONObject headerObj = responseObj.getJSONObject("responseHeader");
        // errcode takes precedence. Without it, status is read instead, and a missing status makes
        // getInt throw JSONException.
        if (!headerObj.isNull("errcode")) {
            errorCode = headerObj.getInt("errcode");
        } else {
            errorCode = headerObj.getInt("status");
        }

        if (!headerObj.isNull("time")) {
            // When time is absent, serverTime keeps its previous value, which is 0 on a new
            // parser.
            serverTime = headerObj.getLong("time");
        }
    }

    public boolean isSuccess() {
        return errorCode == 200;
    }

    public long getServerTime() {
        return serverTime;
    }
}
