package ellanix;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * JSON parser over one shared Gson, which names each field by its @JsonKey, or by the field name
 * when it has none.
 */
public class bcf {
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            JsonKey key = field.getAnnotation(JsonKey.class);
            return key != null ? key.key() : field.getName();
        }
    }).create();

    public <T> T a(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
