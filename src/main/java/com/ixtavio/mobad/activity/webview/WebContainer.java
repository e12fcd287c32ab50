/*
 * Builds the landing page WebView for an Activity, with JavaScript enabled, a default
 * WebViewClient, and each object in WebMixData's map exposed to page scripts under its key.
 * WebPresenter takes the view through getContentView.
 */
package com.ixtavio.mobad.activity.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * 落地页容器：开启js的WebView，链接在其中打开，并注入页面的js对象
 */
public class WebContainer {

    private final WebView webView;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public WebContainer(Activity activity, WebMixData mixData) {
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        for (Map.Entry<String, Object> entry : mixData.getJsObjects().entrySet()) {
            webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
    }

    public WebView getContentView() {
        return webView;
    }
}
