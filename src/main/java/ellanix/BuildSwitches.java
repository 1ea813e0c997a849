/*
 * A mutable static flag, read at runtime rather than fixed at compile time.
 */
package ellanix;

/**
 * Build switches. showVersionCode adds the build number line to the About page.
 */
public class BuildSwitches {
    public static boolean showVersionCode = false;
}
