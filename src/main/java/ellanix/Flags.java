/*
 * Global mutable switches: debug mode is off and statistics are on by default.
 */
package ellanix;

public class Flags {
    public static boolean debugMode = false;

    public static boolean statsEnabled = true;
}
