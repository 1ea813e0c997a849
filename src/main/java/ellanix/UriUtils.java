/*
 * Returns the host of a URI string. An unparsable input is returned unchanged, and a parsed URI
 * without a host gives null.
 */
package ellanix;

import java.net.URI;
import java.net.URISyntaxException;

public class UriUtils {

    public static String getHost(String uri) {
        try {
            return new URI(uri).getHost();
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return uri;
        }
    }

}
