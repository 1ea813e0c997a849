package ellanix;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for the JSON parsers: getType() is the type argument that the
 * subclass (or a subclass of bgx) gives to its direct superclass.
 */
public class TypeToken<T> {

    protected TypeToken() {
    }

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
