package ellanix;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Names disk-cached images by the MD5 of their URI.
 */
public class bid extends Md5FileNameGenerator {
}
