package ellanix;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Image loader configuration builder under short names; b() builds.
 */
public class biq extends ImageLoaderConfiguration.Builder {

    public biq(Context context) {
        super(context);
    }

    public biq a(int threadPriority) {
        threadPriority(threadPriority);
        return this;
    }

    public biq a() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public biq a(bid nameGenerator) {
        diskCacheFileNameGenerator(nameGenerator);
        return this;
    }

    public biq a(DisplayImageOptions options) {
        defaultDisplayImageOptions(options);
        return this;
    }

    public bio b() {
        return new bio(build());
    }
}
