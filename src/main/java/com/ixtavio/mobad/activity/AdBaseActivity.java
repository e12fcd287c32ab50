/*
 * Hosts an ad landing page in a web view and answers the page's bridge calls for downloading,
 * installing, opening and instant-launching the advertised app. Both onCreate and onNewIntent run
 * handleIntent. It first gets a download controller from the subclass, then reads the parcelled
 * web data and keeps its first material item. Last, it builds the container and the WebPresenter,
 * and any missing piece finishes the activity. The jsBridge callback shares webData, materialData,
 * adController and webPresenter with the activity, so its methods rely on handleIntent having set
 * them. Successful download or market requests queue an install task through PkgInstallHelper.
 */
package com.ixtavio.mobad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ixtavio.cmn.base.log.LogTool;
import com.ixtavio.cmn.base.text.Tool;
import com.ixtavio.cmn.biz.web.base.config.WebConfig;
import com.ixtavio.cmn.file.ApkFileUtil;
import com.ixtavio.mobad.activity.webview.WebContainer;
import com.ixtavio.mobad.activity.webview.WebDataHepler;
import com.ixtavio.mobad.activity.webview.WebMixData;
import com.ixtavio.mobad.activity.webview.WebPresenter;
import com.ixtavio.mobad.activity.webview.binder.WebViewBinder;
import com.ixtavio.mobad.activity.webview.bridge.WebBridgeCallback;
import com.ixtavio.mobad.cmn.ad.DownloadController;
import com.ixtavio.mobad.cmn.ad.util.AdEnvironment;
import com.ixtavio.mobad.cmn.ad.util.StatusBarUtil;
import com.ixtavio.mobad.cmn.service.download.DownloadStatus;
import com.ixtavio.mobad.cmn.service.pkginstall.PkgInstallHelper;
import com.ixtavio.mobad.core.install.ApkInstaller;
import com.ixtavio.mobad.model.data.MaterialData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AdBaseActivity extends Activity {

    private static final String TAG = "AdActivity";
    /**
     * Created in initWebView, so it stays null when the binder could not be built or setup failed,
     * which is why most callers check it first.
     */
    private WebPresenter webPresenter;
    private DownloadController adController;
    private WebDataHepler webData;
    /**
     * Set to the first entry of the ad item's material list; it supplies the channel package and
     * the extra info for downloads.
     */
    private MaterialData materialData;

    /**
     * load 广告链接
     */
    private void loadUrl(String url) {
        // Empty urls and a missing presenter are ignored, and any exception is only logged, so the
        // UI-thread callers never see it.
        try {
            LogTool.d(TAG, "loadUrl=" + (url != null ? url : "null"));
            if (!Tool.isNullOrEmpty(url)) {
                if (webPresenter != null) {
                    webPresenter.loadUrl(url);
                }
            }
        } catch (Exception e) {
            LogTool.w(TAG, "", e);
        }

    }

    /**
     * js交互回调
     */
    protected WebBridgeCallback jsBridge = new WebBridgeCallback() {
        // Maps the url to its local apk path with ApkFileUtil and hands that path to ApkInstaller;
        // an empty url only logs.
        public void installDownloaderApk(String url) {
            if (!Tool.isNullOrEmpty(url)) {
                try {
                    String apkPath = ApkFileUtil.getFilePath(AdBaseActivity.this, url);
                    ApkInstaller.install(AdBaseActivity.this, apkPath);
                } catch (Exception e) {
                    LogTool.w(TAG, "", e);
                }
            }
            LogTool.d(TAG, "installDownloaderApk Url=" + url);

        }

        @Override
        public void actionDownload(final String url, String packageName, String token, String traceId, final int type) {
            LogTool.d(TAG, "actionDownload pkgName :" + packageName + ",actionType:" + type + ",url:" + url);
            // Both url and package name are required for every action type, including cancel and
            // resume.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(packageName)) {
                return;
            }

            // Action codes: 1 and 3 queue an install task and then start the download, 6 opens the
            // app, 2 cancels, 4 resumes, and 5 installs the downloaded apk; any other value does
            // nothing.
            switch (type) {
                case 1:
                case 3:
                    installPackage(packageName);
                    webPresenter.startDownload(url, packageName, token, traceId);
                    break;
                case 6:
                    launchApp(packageName);
                    break;
                case 2:
                    webPresenter.cancelDownload(url);
                    break;
                case 4:
                    webPresenter.resumeDownload(url);
                    break;
                case 5:
                    installDownloaderApk(url);
                    break;
            }
        }

        @Override
        public void handleDownload(String pkgName, boolean externalStorage) {
            try {
                // Reaches the same path as a direct doDownload call, with both tracking values
                // null.
                doDownload(pkgName, externalStorage, null, null);
            } catch (Exception e) {
                LogTool.d(TAG, "", e);
            }
        }

        @Override
        public String getDeviceInfo() {
            return AdEnvironment.getDeviceInfo();
        }

        @Override
        public String getDownloaderStatus(String pkgName, String from) {
            // Stays empty when either argument is empty, so the page then gets an empty string
            // rather than JSON.
            String result = "";
            if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(from)) {
                DownloadStatus status = webPresenter.getDownloadStatus(pkgName, from);
                if (status != null) {
                    // A failed download is restarted from its recorded url with an empty token and
                    // trace id, but the JSON still reports the failed state read before the
                    // restart.
                    if (status.state == DownloadStatus.STATE_FAILED) {
                        // 下载失败时重新开始下载
                        webPresenter.startDownload(status.url, pkgName, "", "");
                    }
                }

                try {
                    JSONObject jsonObject = new JSONObject();
                    // With no status the page receives {"dlStatus":0,"dlProcess":0}; otherwise the
                    // state and progress are copied as they are.
                    jsonObject.put("dlStatus", status != null ? status.state : 0);
                    jsonObject.put("dlProcess", status != null ? status.progress : 0);
                    result = jsonObject.toString();
                } catch (JSONException e) {
                    LogTool.w(TAG, "", e);
                }
            }

            LogTool.d(TAG, "getDownloaderStatus :" + result);
            return result;
        }

        @Override
        public int getVersionCode() {
            return AdEnvironment.getVersionCode();
        }

        @Override
        public void doDownload(String pkgName, boolean externalStorage, String trackContent, String trackReference) {
            try {
                // Nothing is downloaded without material data, since the channel package comes
                // from it; the position id is passed as the download source.
                if (materialData != null) {
                    downloadApk(pkgName, webData.getPosId(), materialData.getChannelPkg(), trackContent,
                            trackReference);
                }
            } catch (Exception e) {
                LogTool.d(TAG, "", e);
            }
        }

        private void downloadApk(final String pkgName, final String from, String channelPkg, String trackContent,
                String trackReference) {
            if (!Tool.isNullOrEmpty(pkgName)) {
                LogTool.d(TAG, "downloadApk pkgName=" + pkgName + ",posId=" + from + ",channelPkg=" + (channelPkg !=
                        null ? channelPkg : "null") + ",trackContent=" + (trackContent != null ? trackContent : "null")
                        + ",trackReference=" + (trackReference != null ? trackReference : "null"));
                // An install task is queued only when the controller returns true for the request;
                // the extra info falls back to an empty string.
                if (adController.downloadApk(getApplicationContext(), pkgName, from, channelPkg, materialData != null ?
                        materialData.getExtraInfo() : "", trackContent, trackReference)) {
                    installPackage(pkgName);
                    LogTool.d(TAG, "downloadApk pkgName" + pkgName + " = true");
                } else {
                    LogTool.d(TAG, "downloadApk pkgName=" + pkgName + " = false");
                }
            }
        }

        @Override
        public boolean openApp(String pkgName) {
            return launchApp(pkgName);
        }

        @Override
        public void cancelDownloads() {
            // Stops the presenter and then finishes the activity; with no presenter the call does
            // nothing.
            if (webPresenter != null) {
                try {
                    webPresenter.stop();
                    closeSelf();
                } catch (Exception e) {
                    LogTool.d(TAG, "", e);
                }
            }
        }

        @Override
        public void launchMarketDeeplink(String deeplink, String pkgName) {
            if (!Tool.isNullOrEmpty(deeplink)) {
                // Queues an install task only when the market deeplink was opened; an empty
                // deeplink or a false result does nothing.
                if (adController.openMarketDeeplink(AdBaseActivity.this, deeplink)) {
                    installPackage(pkgName);
                    LogTool.d(TAG, "launchMarketDeeplinkDLApk pkgName" + pkgName + " = true");

                }
            }

        }

        @Override
        public void launchInstant(final String instantUrl, final String url) {
            try {
                LogTool.d(TAG, "launchInstant instantUrl=" + (instantUrl != null ? instantUrl : "null"));
                // Falls back to loading the plain web url when the instant url, or the ad's
                // instant app id or key, is empty.
                if (Tool.isNullOrEmpty(instantUrl) || Tool.isNullOrEmpty(webData.getAdItemData().getInstantAppId())
                        || Tool.isNullOrEmpty(webData.getAdItemData().getInstantAppKey())) {
                    // runOnUiThread runs the load at once on the UI thread or posts it there from
                    // any other thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(url);
                            LogTool.d(TAG, "launchInstant open instant fail.open web");
                        }
                    });
                } else {
                    DownloadController.DownloadListener downloadListener = new DownloadController
                            .DownloadListener() {

                        @Override
                        public void onLaunchSuccess() {
                            LogTool.d(TAG, "launchInstant open instant success.");
                        }

                        @Override
                        public void onLaunchFailure(int code, String message) {
                            // A failed instant launch uses the same web fallback as missing
                            // instant data, while success only logs.
                            AdBaseActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadUrl(url);
                                    LogTool.d(TAG, "launchInstant open instant fail.open web");
                                }
                            });
                        }
                    };
                    adController.launchInstant(AdBaseActivity.this.getApplicationContext(),
                            webData.getAdItemData().getInstantAppId(), webData.getAdItemData().getInstantAppKey(),
                            instantUrl, downloadListener, materialData != null ? materialData.getExtraInfo() : "");
                }

            } catch (Exception e) {
                LogTool.w(TAG, "", e);
            }

        }

        public boolean launchApp(String pkgName) {
            if (!Tool.isNullOrEmpty(pkgName)) {
                // Returns the controller's result; for launch type 3 a successful launch is also
                // reported to the global install listener when one is set.
                boolean result = adController.launchApp(AdBaseActivity.this.getApplicationContext(), pkgName);
                if (result) {
                    if (webData.getAdItemData().getLaunchType() == 3
                            && AdEnvironment.getInstallListener() != null) {
                        AdEnvironment.getInstallListener().onAppLaunched(webData.getAdItemData(), pkgName);
                    }
                }
                return result;
            }
            return false;
        }

        @Override
        public String getPosId() {
            return webData.getPosId();
        }
    };

    /**
     * Called from initWebView with the ad_mob config; returning null finishes the activity.
     */
    protected abstract WebViewBinder createWebView(WebConfig webConfig);

    /**
     * Called at the start of every handleIntent, so each new intent gets a new controller;
     * returning null finishes the activity.
     */
    protected abstract DownloadController createController();

    private void initWebView() {
        try {
            Map<String, Object> map = new HashMap<>();
            // The config takes its config info from webData, so handleIntent must set webData
            // before this runs.
            WebConfig webConfig = new WebConfig.Builder().setBizName("ad_mob").setEnabled
                    (true).setConfigInfo(webData.getConfigInfo()).build();
            WebViewBinder webViewBinder = createWebView(webConfig);
            if (webViewBinder == null) {
                closeSelf();
                return;
            } else {
                // The binder is registered under the key "mixad" and bundled with the launch type
                // into WebMixData for the container.
                map.put("mixad", webViewBinder);
                WebMixData mixData = new WebMixData(map, webData.getType());
                WebContainer container = new WebContainer(this, mixData);
                // The container's view becomes the content first, and then the presenter is built
                // over that container and given the web data.
                setContentView(container.getContentView());
                webPresenter = new WebPresenter(this, container);
                webPresenter.initData(webData);
            }
        } catch (Exception e) {
            // Failures here are only logged, which leaves the activity open without a presenter.
            LogTool.w(TAG, "initWebView", e);
        }
    }


    private void handleIntent(Intent intent) {
        DownloadController adController = createController();
        if (adController == null) {
            closeSelf();
            LogTool.d(TAG, "handle but not init");
            return;
        } else {
            this.adController = adController;
        }


        // With a null intent the controller is still replaced, but no web data is read and the
        // activity stays open.
        if (intent != null) {
            try {
                webData = intent.getParcelableExtra("webData");
                // Web data without a url counts as no data and closes the screen.
                if (webData == null || TextUtils.isEmpty(webData.getUrl())) {
                    LogTool.d(TAG, "data is null " + webData);
                    closeSelf();
                    return;
                }

                int type = webData.getType();
                // Only the launch types 1 and 2 that AdActivity sets are shown; any other type
                // finishes the activity.
                if (type == 1 || type == 2) {
                    if (webData.getAdItemData() != null && webData.getAdItemData().getMaterialDataList() != null
                            && webData.getAdItemData().getMaterialDataList().size() > 0) {
                        // Only the first material entry is kept; a missing or empty list leaves
                        // materialData as it was, which is null on first launch.
                        materialData = webData.getAdItemData().getMaterialDataList().get(0);
                    }
                    initWebView();
                    LogTool.w(TAG, webData.toString());
                } else {
                    closeSelf();
                }
            } catch (Exception e) {
                LogTool.w(TAG, "handleAction", e);
                // Any exception while reading the extras finishes the activity; initWebView logs
                // its own failures.
                closeSelf();
            }
        }
    }

    private void installPackage(String packageName) {
        // Uses the global install listener when one is registered, otherwise a plain install task;
        // both carry the ad item from webData.
        PkgInstallHelper.PkgInstallListener listener = AdEnvironment.getInstallListener();
        if (listener == null) {
            PkgInstallHelper.getInstance(getApplicationContext()).addInstallTask(packageName,
                    this.webData.getAdItemData());
        } else {
            PkgInstallHelper.getInstance(getApplicationContext()).addInstallTaskWithListener(packageName, listener,
                    this.webData.getAdItemData());
        }
    }

    private void closeSelf() {
        finish();
    }

    /**
     * The current presenter is stopped and destroyed before handleIntent builds a fresh
     * controller, container and presenter from the new intent.
     */
    public void reinitWebView(Intent intent) {
        LogTool.d(TAG, "reInitWebView");
        if (webPresenter != null) {
            webPresenter.stop();
            webPresenter.destroy();
        }
        handleIntent(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogTool.d(TAG, "onConfigurationChanged newConfig=" + newConfig.toString());
        // The change is forwarded only once a presenter exists.
        if (webPresenter != null) {
            webPresenter.onConfigChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogTool.d(TAG, "onCreate");
        StatusBarUtil.init(this);
        StatusBarUtil.setColor(AdBaseActivity.this, "#F5EEEEEE");
        // All remaining setup comes from the launch intent, and it may finish the activity
        // straight away.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        LogTool.d(TAG, "onDestroy");
        if (webPresenter != null) {
            webPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogTool.d(TAG, "onKeyDown");
        if (webPresenter != null) {
            // The presenter sees the key first; when it consumes the key, the default handling,
            // such as finishing on back, is skipped.
            boolean bRet = webPresenter.onKeyDown(keyCode, event);
            if (bRet) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogTool.d(TAG, "onNewIntent");
        // setIntent makes getIntent return the new intent before the screen is rebuilt from it.
        setIntent(intent);
        reinitWebView(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogTool.d(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogTool.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogTool.d(TAG, "onStop");
    }


}
