package ellanix;

/**
 * Handle of the apk downloader that DownloadHelper names; this build downloads nothing itself.
 */
public class DownloadManager {
}
