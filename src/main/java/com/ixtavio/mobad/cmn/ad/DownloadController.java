/*
 * Contract for acting on an ad's app: fetching it, opening a store deeplink, launching it, or
 * launching an instant app. The boolean methods report whether something was started.
 * launchInstant reports through a DownloadListener instead.
 */
package com.ixtavio.mobad.cmn.ad;

import android.content.Context;

/**
 * 落地页的下载、打开应用、商店及快应用操作
 */
public interface DownloadController {

    /**
     * @return 是否已打开下载
     */
    boolean downloadApk(Context context, String pkgName, String posId, String channelPkg, String extraInfo,
            String trackContent, String trackReference);

    boolean openMarketDeeplink(Context context, String deeplink);

    boolean launchApp(Context context, String pkgName);

    void launchInstant(Context context, String appId, String appKey, String instantUrl, DownloadListener listener,
            String extraInfo);

    interface DownloadListener {

        void onLaunchSuccess();

        void onLaunchFailure(int code, String message);
    }
}
