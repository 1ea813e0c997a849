/*
 * Result type for one app, adding a package name and uid to the inherited int type.
 */
package ellanix;

public class AppInfo extends TypedInfo {
    public String pkgName;
    public int uid;

    /**
     * Fills all three fields without any checks, so a null pkgName is kept and later shows as
     * "null" in toString.
     */
    public static AppInfo create(int type, String pkgName, int uid) {
        AppInfo info = new AppInfo();
        info.type = type;
        info.pkgName = pkgName;
        info.uid = uid;
        return info;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, type 2, pkgName "a.b" and uid 10050 give "type: 2, pkgName: a.b, uid:
        // 10050".
        sb.append("type: ").append(this.type).append(", pkgName: ").append(this.pkgName).append(", uid: ").append(this.uid);
        return sb.toString();
    }
}
