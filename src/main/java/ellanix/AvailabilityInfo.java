/*
 * Result type for availability, adding a flag plus arrays of package names and uids to the
 * inherited type.
 */
package ellanix;

import java.util.Arrays;

public class AvailabilityInfo extends TypedInfo {
    public boolean available;
    public String[] pkgNames;
    public int[] uids;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Arrays.toString prints a null array as "null" and others as "[x, y]", so pkgNames {"a"}
        // and uids {7} give "pkgNames: [a], uid: [7]".
        sb.append("type: ").append(this.type).append(", available: ").append(this.available).append(", pkgNames: ").append(Arrays.toString(this.pkgNames)).append(", uid: ").append(Arrays.toString(this.uids));
        return sb.toString();
    }
}
