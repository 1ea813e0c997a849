// Stand-in for the update SDK's download state (not served).
package com.baidu.clientupdate.download;

public enum DownloadState {
    DOWNLOADING
}
