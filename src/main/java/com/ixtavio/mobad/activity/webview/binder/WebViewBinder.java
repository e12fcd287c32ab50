/*
 * Object exposed to page scripts. Each annotated method passes its arguments unchanged to a
 * WebBridgeCallback and returns its result, so the callback decides what a page call actually
 * does. Only methods marked @JavascriptInterface are callable from JavaScript, which keeps
 * getWebConfig out of the page's reach.
 */
package com.ixtavio.mobad.activity.webview.binder;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixtavio.cmn.biz.web.base.config.WebConfig;
import com.ixtavio.mobad.activity.webview.bridge.WebBridgeCallback;

/**
 * 页面中的 mixad 对象，把页面的调用交给 WebBridgeCallback
 */
public class WebViewBinder {

    private final WebConfig webConfig;
    private final WebBridgeCallback callback;

    public WebViewBinder(Activity activity, WebConfig webConfig, WebBridgeCallback callback) {
        this.webConfig = webConfig;
        this.callback = callback;
    }

    public WebConfig getWebConfig() {
        return webConfig;
    }

    /**
     * Bridge methods run on a WebView background thread, not the UI thread, so the callback must
     * move any UI work to the main thread itself.
     */
    @JavascriptInterface
    public void actionDownload(String url, String packageName, String token, String traceId, int type) {
        callback.actionDownload(url, packageName, token, traceId, type);
    }

    @JavascriptInterface
    public void handleDownload(String pkgName, boolean externalStorage) {
        callback.handleDownload(pkgName, externalStorage);
    }

    @JavascriptInterface
    public String getDeviceInfo() {
        return callback.getDeviceInfo();
    }

    @JavascriptInterface
    public String getDownloaderStatus(String pkgName, String from) {
        return callback.getDownloaderStatus(pkgName, from);
    }

    @JavascriptInterface
    public int getVersionCode() {
        // Primitive results such as this int arrive in JavaScript as numbers, and strings arrive
        // as strings.
        return callback.getVersionCode();
    }

    @JavascriptInterface
    public void doDownload(String pkgName, boolean externalStorage, String trackContent, String trackReference) {
        callback.doDownload(pkgName, externalStorage, trackContent, trackReference);
    }

    @JavascriptInterface
    public boolean openApp(String pkgName) {
        return callback.openApp(pkgName);
    }

    @JavascriptInterface
    public void cancelDownloads() {
        callback.cancelDownloads();
    }

    @JavascriptInterface
    public void launchMarketDeeplink(String deeplink, String pkgName) {
        callback.launchMarketDeeplink(deeplink, pkgName);
    }

    @JavascriptInterface
    public void launchInstant(String instantUrl, String url) {
        callback.launchInstant(instantUrl, url);
    }

    @JavascriptInterface
    public String getPosId() {
        return callback.getPosId();
    }
}
