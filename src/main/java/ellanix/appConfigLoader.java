package ellanix;

/**
 * Build switches. showVersionCode adds the build number line to the About page.
 */
public class appConfigLoader {
    public static boolean showVersionCode = false;
}
