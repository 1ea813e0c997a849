/*
 * Inherits every static keyboard method of KeyboardHelper, unchanged, under another name.
 */
package ellanix;

public class InputHelper extends KeyboardHelper {
}
