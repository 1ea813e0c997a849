package ellanix;

public class bgx<T> extends TypeToken<T> {

    protected bgx() {
    }
}
