package ellanix;

import java.net.URI;
import java.net.URISyntaxException;

public class UriUtils {

    /**
     * Returns null when a parsable URI has no host. Unparsable input is returned unchanged.
     */
    public static String getHost(String uri) {
        try {
            URI rawUri = new URI(uri);
            return rawUri.getHost();
        } catch (URISyntaxException e1) {
            e1.printStackTrace();
            return uri;
        }
    }

}
