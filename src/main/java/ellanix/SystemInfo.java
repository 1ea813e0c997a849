/*
 * Reads only the JVM's os.version system property; nothing else is consulted.
 */
package ellanix;

public class SystemInfo {

    /** The kernel release, e.g. "4.14.186", or null when unknown. */
    public static String getKernelVersion() {
        return System.getProperty("os.version");
    }
}
