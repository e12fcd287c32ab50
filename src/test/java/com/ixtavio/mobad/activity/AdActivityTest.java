/*
 * Robolectric tests of AdActivity, started only the way a host would: launchWebPage or
 * launchWebPageWithExtra from the application, then buildActivity on the Intent that call
 * produced. Shared helpers build an ad with one material, capture that Intent, and reach the
 * WebView and the object registered on it under the JavaScript name mixad; AdBridgeTest reuses
 * them. The tests cover the loaded page and settings, finishing on an ad without a URL, back-key
 * history and onNewIntent. They also cover a configuration change handled in place and WebView
 * cleanup on destroy.
 */
package com.ixtavio.mobad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixtavio.mobad.activity.webview.WebDataHepler;
import com.ixtavio.mobad.activity.webview.binder.WebViewBinder;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.data.MaterialData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    static AdItemData ad(String url) {
        MaterialData material = new MaterialData();
        material.setLandingPageUrl(url);
        // AdBridgeTest's store-page test makes this package the market handler and expects the
        // store Intent to target it.
        material.setChannelPkg("com.store");
        AdItemData ad = new AdItemData();
        ad.setMaterialDataList(new ArrayList<>(List.of(material)));
        return ad;
    }

    /** The Intent that launchWebPage started from the application. */
    static Intent launched(AdItemData ad) {
        Application app = RuntimeEnvironment.getApplication();
        AdActivity.launchWebPage(app, "pos-7", "token", ad, "com.host", "trace");
        // getNextStartedActivity removes the Intent it returns, so each call sees only its own
        // launch and not one left over from an earlier call.
        return shadowOf(app).getNextStartedActivity();
    }

    static ActivityController<AdActivity> start(Intent intent) {
        return Robolectric.buildActivity(AdActivity.class, intent).setup();
    }

    static WebView webView(Activity activity) {
        // Relies on the WebView being the first child of the content view; every helper below
        // finds it this way.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static WebViewBinder mixad(Activity activity) {
        return (WebViewBinder) shadowOf(webView(activity)).getJavascriptInterface("mixad");
    }

    @Test
    public void launchWebPageShowsLandingPageAndAnswersBridge() {
        AdActivity activity = start(launched(ad("https://ad.test/land"))).get();
        assertEquals("https://ad.test/land", shadowOf(webView(activity)).getLastLoadedUrl());
        assertTrue(webView(activity).getSettings().getJavaScriptEnabled());
        assertEquals(Color.parseColor("#F5EEEEEE"), activity.getWindow().getStatusBarColor());
        assertEquals("pos-7", mixad(activity).getPosId());
        // Without an extra, the config info is an empty string rather than null.
        assertEquals("", mixad(activity).getWebConfig().getConfigInfo());
    }

    @Test
    public void launchWebPageWithExtraPassesExtraToWebConfig() {
        Application app = RuntimeEnvironment.getApplication();
        AdActivity.launchWebPageWithExtra(app, "pos-8", "token", ad("https://ad.test/x"), "com.host", "trace", "{\"k\":1}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The Intent carries a parcelable WebDataHepler under webData, checked here before the
        // activity reads it.
        assertEquals(2, ((WebDataHepler) intent.getParcelableExtra("webData")).getType());
        AdActivity activity = start(intent).get();
        assertEquals("https://ad.test/x", shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("{\"k\":1}", mixad(activity).getWebConfig().getConfigInfo());
        assertEquals("pos-8", mixad(activity).getPosId());
    }

    @Test
    public void adWithoutLandingUrlFinishes() {
        // Both a null material list and a material without a URL must end in finishing during
        // setup.
        assertTrue(start(launched(new AdItemData())).get().isFinishing());
        assertTrue(start(launched(ad(null))).get().isFinishing());
    }

    @Test
    public void backKeyGoesBackInHistoryThenFinishes() {
        AdActivity activity = start(launched(ad("https://ad.test/a"))).get();
        WebView webView = webView(activity);
        // Two entries let the first back press go back in history; the test then expects the
        // second press to finish the activity.
        shadowOf(webView).pushEntryToHistory("https://ad.test/a");
        shadowOf(webView).pushEntryToHistory("https://ad.test/b");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The down event must report itself handled.
        assertTrue(activity.dispatchKeyEvent(down));
        activity.dispatchKeyEvent(up);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(up);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentLoadsNewAd() {
        ActivityController<AdActivity> controller = start(launched(ad("https://ad.test/first")));
        // The same activity receives the second Intent and must load its URL into the existing
        // WebView.
        controller.newIntent(launched(ad("https://ad.test/second")));
        assertEquals("https://ad.test/second", shadowOf(webView(controller.get())).getLastLoadedUrl());
    }

    @Test
    public void configChangeKeepsActivityAndDestroyDestroysWebView() {
        ActivityController<AdActivity> controller = start(launched(ad("https://ad.test/a")));
        AdActivity activity = controller.get();
        WebView webView = webView(activity);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity unless it handles this change itself, so getting the
        // same activity and WebView afterwards shows the change was handled in place.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertSame(webView, webView(activity));
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, activity.getResources().getConfiguration().orientation);
        controller.destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
