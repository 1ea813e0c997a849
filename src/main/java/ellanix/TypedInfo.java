/*
 * Base result type with an int type code, extended by AppInfo and AvailabilityInfo.
 */
package ellanix;

public class TypedInfo {
    public int type;

    @Override
    public String toString() {
        return "type: " + this.type;
    }
}
