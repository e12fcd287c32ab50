/*
 * Progress record shared between a download thread and readers. state and progress are volatile so
 * readers see the latest write. progress runs from 0 to 100.
 */
package com.ixtavio.mobad.cmn.service.download;

/**
 * 下载状态：state 状态，progress 百分比
 */
public class DownloadStatus {

    public static final int STATE_DOWNLOADING = 100;
    public static final int STATE_PAUSED = 101;
    public static final int STATE_FAILED = 102;
    public static final int STATE_FINISHED = 103;

    public final String url;
    public final String packageName;
    public volatile int state;
    public volatile int progress;

    public DownloadStatus(String url, String packageName) {
        this.url = url;
        this.packageName = packageName;
    }
}
