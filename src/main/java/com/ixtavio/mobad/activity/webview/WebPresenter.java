/*
 * Drives the WebView supplied by WebContainer for a hosting Activity. initData loads the first
 * material's URL from WebDataHepler, and the back key walks page history. Download calls from the
 * page go to an ApkDownloader this presenter owns, keyed by URL. stop() cancels every running
 * download and stops loading on the UI thread.
 */
package com.ixtavio.mobad.activity.webview;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.ixtavio.mobad.cmn.service.download.ApkDownloader;
import com.ixtavio.mobad.cmn.service.download.DownloadStatus;

/**
 * 落地页的加载、返回、生命周期及页面发起的下载
 */
public class WebPresenter {

    private final Activity activity;
    private final WebView webView;
    private final ApkDownloader downloader;

    public WebPresenter(Activity activity, WebContainer container) {
        this.activity = activity;
        this.webView = container.getContentView();
        this.downloader = new ApkDownloader(activity);
    }

    public void initData(WebDataHepler webData) {
        loadUrl(webData.getUrl());
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 返回键：页面有历史时返回上一页
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false when there is no history leaves the key to the caller's default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * 停止加载及页面的下载
     */
    public void stop() {
        downloader.cancelAll();
        // WebView must be touched on the UI thread, so stopping is posted there; this lets stop()
        // be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.stopLoading();
            }
        });
    }

    public void destroy() {
        webView.destroy();
    }

    public void onConfigChanged() {
        webView.requestLayout();
    }

    public void startDownload(String url, String packageName, String token, String traceId) {
        // Starts from zero: ApkDownloader.start deletes any partial file for this URL, while
        // resumeDownload continues from the saved bytes.
        downloader.start(url, packageName);
    }

    public void cancelDownload(String url) {
        downloader.cancel(url);
    }

    public void resumeDownload(String url) {
        downloader.resume(url);
    }

    public DownloadStatus getDownloadStatus(String pkgName, String from) {
        // Status is found by package name alone; null means no download for that package has been
        // started through this presenter.
        return downloader.getStatus(pkgName);
    }
}
