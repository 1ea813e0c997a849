package ellanix;

/**
 * Short names on the Universal Image Loader singleton: a() it, a(config) init, b() clear the
 * memory cache.
 */
public class bin {
    static final bin INSTANCE = new bin();

    public static bin a() {
        return INSTANCE;
    }

    public void a(bio config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    public void b() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
