/*
 * Downloads are keyed by URL. tasks keeps each DownloadStatus for the life of the downloader, and
 * running holds the thread currently fetching each URL. start() interrupts any running fetch,
 * deletes the file and begins afresh. resume() continues from the saved bytes through an HTTP
 * Range request. cancel() only interrupts; the worker notices between buffers and marks the task
 * paused. Status lookups go by package name.
 */
package com.ixtavio.mobad.cmn.service.download;

import android.content.Context;

import com.ixtavio.cmn.base.log.LogTool;
import com.ixtavio.cmn.file.ApkFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 在后台线程通过HTTP下载apk到ApkFileUtil的路径，记录状态与进度；可取消，可从已保存的字节处续传
 */
public class ApkDownloader {

    private static final String TAG = "ApkDownloader";

    private final Context context;
    private final Map<String, DownloadStatus> tasks = new ConcurrentHashMap<>();
    private final Map<String, Thread> running = new ConcurrentHashMap<>();

    public ApkDownloader(Context context) {
        // The application context is kept so that worker threads outliving an Activity do not
        // retain it.
        this.context = context.getApplicationContext();
    }

    public void start(String url, String packageName) {
        cancel(url);
        new File(ApkFileUtil.getFilePath(context, url)).delete();
        DownloadStatus status = new DownloadStatus(url, packageName);
        tasks.put(url, status);
        run(status);
    }

    public void resume(String url) {
        DownloadStatus status = tasks.get(url);
        // Resuming is skipped while a thread is running or after the task has finished; a failed
        // or paused task restarts from the file's current length.
        if (status != null && !running.containsKey(url) && status.state != DownloadStatus.STATE_FINISHED) {
            run(status);
        }
    }

    public void cancel(String url) {
        Thread thread = running.get(url);
        if (thread != null) {
            thread.interrupt();
        }
    }

    public void cancelAll() {
        for (Thread thread : running.values()) {
            thread.interrupt();
        }
    }

    public DownloadStatus getStatus(String packageName) {
        for (DownloadStatus status : tasks.values()) {
            // tasks.values() has no fixed order, so when several URLs share a package, any one of
            // their statuses may be returned.
            if (status.packageName.equals(packageName)) {
                return status;
            }
        }
        return null;
    }

    private void run(final DownloadStatus status) {
        // State is set before the thread starts, so a status query right afterwards never sees the
        // previous paused or failed state.
        status.state = DownloadStatus.STATE_DOWNLOADING;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(status);
                } catch (IOException e) {
                    LogTool.w(TAG, "download " + status.url, e);
                    status.state = DownloadStatus.STATE_FAILED;
                } finally {
                    // The two-argument remove drops the entry only while it still maps to this
                    // thread, so a newer thread that start() registered for the same URL stays
                    // recorded.
                    running.remove(status.url, Thread.currentThread());
                }
            }
        }, TAG);
        // The thread is registered before it starts, so its finally block cannot run its remove
        // before this put.
        running.put(status.url, thread);
        thread.start();
    }

    private void download(DownloadStatus status) throws IOException {
        File file = new File(ApkFileUtil.getFilePath(context, status.url));
        file.getParentFile().mkdirs();
        // The existing length is the resume point; a missing file gives 0, and no Range header is
        // sent.
        long saved = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(status.url).openConnection();
        try {
            if (saved > 0) {
                connection.setRequestProperty("Range", "bytes=" + saved + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            // Only a 206 reply honours the range. A 200 reply carries the whole file, so the file
            // is overwritten and counting restarts at 0.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            long done = append ? saved : 0;
            // On a 206, Content-Length covers only the remaining bytes, so total adds what was
            // already saved. For example, 4000 bytes saved plus 6000 remaining gives a total of
            // 10000, and progress starts at 40.
            long total = connection.getContentLengthLong() < 0 ? -1 : done + connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    // Checked once per buffer, so cancellation takes effect after the current read
                    // returns; bytes already written stay on disk for a later resume.
                    if (Thread.currentThread().isInterrupted()) {
                        status.state = DownloadStatus.STATE_PAUSED;
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // done*100 is computed as a long, so large files do not overflow. An
                        // unknown length (-1) leaves progress unchanged until it is set to 100 at
                        // the end.
                        status.progress = (int) (done * 100 / total);
                    }
                }
            }
            status.progress = 100;
            status.state = DownloadStatus.STATE_FINISHED;
        } finally {
            connection.disconnect();
        }
    }
}
