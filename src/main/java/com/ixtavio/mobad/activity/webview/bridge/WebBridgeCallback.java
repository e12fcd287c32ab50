/*
 * Operations the landing page can request through WebViewBinder; implementations are invoked on
 * the JavaScript bridge thread rather than the UI thread.
 */
package com.ixtavio.mobad.activity.webview.bridge;

/**
 * 落地页js调用的接口
 */
public interface WebBridgeCallback {

    void actionDownload(String url, String packageName, String token, String traceId, int type);

    void handleDownload(String pkgName, boolean externalStorage);

    String getDeviceInfo();

    String getDownloaderStatus(String pkgName, String from);

    int getVersionCode();

    void doDownload(String pkgName, boolean externalStorage, String trackContent, String trackReference);

    boolean openApp(String pkgName);

    void cancelDownloads();

    void launchMarketDeeplink(String deeplink, String pkgName);

    void launchInstant(String instantUrl, String url);

    String getPosId();
}
