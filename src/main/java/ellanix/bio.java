package ellanix;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * A built image loader configuration (ImageLoaderConfiguration is final, so held).
 */
public class bio {
    final ImageLoaderConfiguration configuration;

    bio(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
