package ellanix;

/**
 * The Universal Image Loader singleton, which WifiApplication.initImageLoader configures through
 * bin.
 */
public class ImageLoader {

    public static com.nostra13.universalimageloader.core.ImageLoader getInstance() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }
}
