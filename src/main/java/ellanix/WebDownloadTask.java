package ellanix;

/**
 * A download started from a web page, as DownloadHelper names it; this build has none.
 */
public class WebDownloadTask {
}
