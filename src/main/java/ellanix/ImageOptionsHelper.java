/*
 * Builds Universal Image Loader display options that use one placeholder resource for all three
 * non-image states.
 */
package ellanix;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsHelper {

    /**
     * Options that show the given drawable while loading and for a missing or failed image, and
     * cache in memory and on disk.
     */
    public static DisplayImageOptions create(int placeholderRes) {
        // A new options object is built on every call.
        return new DisplayImageOptions.Builder().showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes).showImageOnFail(placeholderRes)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }
}
