/*
 * Opens the ad web page as a new AdActivity and supplies the concrete web view binder and download
 * controller that the base activity's setup asks for. The ad item, position id, package name,
 * token, trace id and an optional extra string travel as one parcelable under the "webData" key.
 */
package com.ixtavio.mobad.activity;

import android.content.Context;
import android.content.Intent;

import com.ixtavio.cmn.biz.web.base.config.WebConfig;
import com.ixtavio.mobad.DefaultDownloadController;
import com.ixtavio.mobad.activity.webview.WebDataHepler;
import com.ixtavio.mobad.activity.webview.binder.WebViewBinder;
import com.ixtavio.mobad.cmn.ad.DownloadController;
import com.ixtavio.mobad.model.data.AdItemData;

public class AdActivity extends AdBaseActivity {

    public static void launchWebPage(Context context, String posId, String token, AdItemData adItemData,
            String packageName, String traceId) {
        // A null context is silently ignored, and the new-task flag lets a context that is not an
        // activity start this screen.
        if (context != null) {
            Intent intent = new Intent(context, AdActivity.class);
            WebDataHepler data = new WebDataHepler(adItemData, posId, packageName, token, "", traceId, 1);
            intent.putExtra("webData", data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void launchWebPageWithExtra(Context context, String posId, String token, AdItemData adItemData
            , String packageName, String traceId, String extra) {
        if (context != null) {
            Intent intent = new Intent(context, AdActivity.class);
            // Type 2 marks a launch that carries an extra string; the base activity only shows
            // types 1 and 2.
            WebDataHepler data = new WebDataHepler(adItemData, posId, packageName, token, extra, traceId, 2);
            intent.putExtra("webData", data);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 子类重写封装成mixad的webview
     */
    @Override
    protected WebViewBinder createWebView(WebConfig webConfig) {
        // jsBridge is set by a field initializer, so it already exists when initWebView calls this
        // method.
        return new WebViewBinder(this, webConfig, jsBridge);
    }

    @Override
    protected DownloadController createController() {
        return new DefaultDownloadController();
    }


}
