package ellanix;

/**
 * The same conversions as DisplayUtils, under the name some callers use.
 */
public class DimensionUtils extends DisplayUtils {
}
