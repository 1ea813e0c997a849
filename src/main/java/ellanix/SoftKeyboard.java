/*
 * Adds nothing of its own; all of its behaviour comes from KeyboardHelper.
 */
package ellanix;

public class SoftKeyboard extends KeyboardHelper {
}
