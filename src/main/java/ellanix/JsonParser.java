package ellanix;

import java.lang.reflect.Type;

/**
 * bcf under the names that the Kotlin code uses.
 */
public class JsonParser extends bcf {

    public <T> T parse(String json, Type type) {
        return a(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return a(json, type);
    }
}
