// Stand-in for the maker's downloader library (not served): only named by DownloadHelper, which nothing runs.
package com.daldato.lib.apkdownloader;

public class DownloadInfo {
}
