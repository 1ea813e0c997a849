/*
 * Data record for one update: version, title, path, timestamp, and required and silent flags.
 */
package ellanix;

class UpdateInfo {
    public long timestamp;
    public String title;
    public int versionCode;
    public boolean updateRequired;
    public boolean silent;
    public String path;

    UpdateInfo() {
        super();
    }
}
