/*
 * Null-tolerant checks: null counts as empty and as blank, and isNumeric rejects null, signs,
 * decimal points and empty text.
 */
package ellanix;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True for a non-empty run of the digits 0-9. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("[0-9]+");
    }
}
