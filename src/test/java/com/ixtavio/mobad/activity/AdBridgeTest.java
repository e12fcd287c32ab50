/*
 * Robolectric tests for the bridge object that AdActivity exposes to its page under the name
 * mixad. They run against a local HTTP server on a free port that serves one fixed byte array.
 * Each test starts the activity through launched(ad(...)) and calls bridge methods. It then polls
 * the JSON from getDownloaderStatus, reads the saved file, or checks started Intents and the
 * install listener's record in heard. setUp resets the PkgInstallHelper singleton and sets the
 * listener before any activity starts; tearDown clears the listener and stops the server.
 * Installed apps are faked by adding activities and intent filters to the shadow PackageManager
 * and by sending PACKAGE_ADDED broadcasts.
 */
package com.ixtavio.mobad.activity;

import static com.ixtavio.mobad.activity.AdActivityTest.ad;
import static com.ixtavio.mobad.activity.AdActivityTest.launched;
import static com.ixtavio.mobad.activity.AdActivityTest.mixad;
import static com.ixtavio.mobad.activity.AdActivityTest.start;
import static com.ixtavio.mobad.activity.AdActivityTest.webView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.ixtavio.cmn.file.ApkFileUtil;
import com.ixtavio.mobad.activity.webview.binder.WebViewBinder;
import com.ixtavio.mobad.cmn.ad.util.AdEnvironment;
import com.ixtavio.mobad.cmn.service.pkginstall.PkgInstallHelper;
import com.ixtavio.mobad.model.data.AdItemData;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {

    /**
     * A 40 KB array of fixed bytes, served in forty 1 KB chunks, so a saved file can be compared
     * byte for byte with what was sent.
     */
    static final byte[] APK = new byte[40 * 1024];

    static {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) (i * 31);
        }
    }

    final Application app = RuntimeEnvironment.getApplication();
    final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    HttpServer server;

    /** Serves APK at /app.apk, 1 KB each 30 ms at /slow.apk (both with Range), and 404 elsewhere. */
    @Before
    public void setUp() throws Exception {
        // Resets the PkgInstallHelper singleton so a helper built in an earlier test cannot carry
        // its state into this one.
        Field instance = PkgInstallHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdEnvironment.setInstallListener(new PkgInstallHelper.PkgInstallListener() {
            @Override
            public void onAppInstalled(AdItemData ad, String pkg) {
                heard.add("installed " + pkg);
            }

            @Override
            public void onAppLaunched(AdItemData ad, String pkg) {
                heard.add("launched " + pkg);
            }
        });
        // With this set, startActivity throws when nothing resolves the Intent, as on a device;
        // the tests use it to check that the bridge starts nothing when no handler app is
        // installed.
        shadowOf(app).checkActivities(true);
        // Port 0 lets the system choose a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            requests.add(path + (range != null ? " " + range : ""));
            if (!path.equals("/app.apk") && !path.equals("/slow.apk")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // All non-digits are stripped, so a header of bytes=5120- gives 5120 and the reply is
            // 206 with 40960 - 5120 = 35840 bytes; without the header it is 200 with all 40960.
            int from = range != null ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
            exchange.sendResponseHeaders(range != null ? 206 : 200, APK.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < APK.length; i += 1024) {
                    out.write(APK, i, Math.min(1024, APK.length - i));
                    // Flushing each chunk lets the client see partial data. On the slow path, the
                    // 30 ms pause per chunk makes a full download take about 1.2 seconds, long
                    // enough to act on it mid-way.
                    out.flush();
                    if (path.equals("/slow.apk")) {
                        Thread.sleep(30);
                    }
                }
            } catch (Exception e) {
                // A write that fails, for example after the client drops the connection, just
                // closes the exchange.
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        AdEnvironment.setInstallListener(null);
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static JSONObject status(WebViewBinder mixad, String pkg) throws Exception {
        return new JSONObject(mixad.getDownloaderStatus(pkg, "pos-7"));
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first, then fails with "timed out" once 10 seconds have passed,
        // polling every 20 ms.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    static int state(WebViewBinder mixad, String pkg) {
        try {
            // Wraps JSON errors so the call fits inside a BooleanSupplier for await.
            return status(mixad, pkg).getInt("dlStatus");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    void packageAdded(String pkg) {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        // Broadcast receivers run on the main looper, so it is idled before the caller checks what
        // they recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void installApp(String pkg) {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // A main launcher activity lets the package manager resolve a launch Intent for the
        // package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    void installApp(String pkg, String action, String scheme) {
        ComponentName component = new ComponentName(pkg, pkg + ".View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        // A default-category activity for this action and scheme lets the package act as the
        // market or hap handler in the tests below.
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void downloadSavesApkReportsItAndAwaitsInstall() throws Exception {
        WebViewBinder mixad = mixad(start(launched(ad("https://ad.test/land"))).get());
        assertEquals("{\"dlStatus\":0,\"dlProcess\":0}", mixad.getDownloaderStatus("com.never", "pos-7"));
        mixad.actionDownload(url("/app.apk"), "com.game", "token", "trace", 1);
        // Status 103 is awaited before reading progress, which must then be 100, with the saved
        // file complete.
        await(() -> state(mixad, "com.game") == 103);
        assertEquals(100, status(mixad, "com.game").getInt("dlProcess"));
        assertArrayEquals(APK, Files.readAllBytes(new File(ApkFileUtil.getFilePath(app, url("/app.apk"))).toPath()));
        // An install broadcast for another package is ignored; only the downloaded package is
        // reported.
        packageAdded("com.other");
        packageAdded("com.game");
        assertEquals(List.of("installed com.game"), heard);
    }

    @Test
    public void cancelResumeAndFailedRestart() throws Exception {
        WebViewBinder mixad = mixad(start(launched(ad("https://ad.test/land"))).get());
        mixad.actionDownload(url("/slow.apk"), "com.slow", "token", "trace", 3);
        File file = new File(ApkFileUtil.getFilePath(app, url("/slow.apk")));
        await(() -> file.length() > 0);
        mixad.actionDownload(url("/slow.apk"), "com.slow", "token", "trace", 2);
        await(() -> state(mixad, "com.slow") == 101);
        long saved = file.length();
        // Status 101 with a short file shows the transfer stopped with its bytes kept on disk.
        assertTrue(saved < APK.length);
        mixad.actionDownload(url("/slow.apk"), "com.slow", "token", "trace", 4);
        await(() -> state(mixad, "com.slow") == 103);
        // The next request asks for the saved length onward, for example bytes=12288- after 12 KB,
        // and the file must end equal to APK, so the bytes were appended rather than fetched from
        // the start.
        assertEquals("/slow.apk bytes=" + saved + "-", requests.get(requests.size() - 1));
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));

        mixad.actionDownload(url("/gone.apk"), "com.gone", "token", "trace", 1);
        // A 404 ends in status 102; the test then waits for a second request to the same path, so
        // the failed URL is requested again.
        await(() -> state(mixad, "com.gone") == 102);
        await(() -> requests.stream().filter("/gone.apk"::equals).count() == 2);
    }

    @Test
    public void installerAndLaunchingTheApp() throws Exception {
        AdItemData ad = ad("https://ad.test/land");
        ad.setLaunchType(3);
        WebViewBinder mixad = mixad(start(launched(ad)).get());
        mixad.actionDownload(url("/app.apk"), "com.game", "token", "trace", 1);
        await(() -> state(mixad, "com.game") == 103);
        mixad.actionDownload(url("/app.apk"), "com.game", "token", "trace", 5);
        // Action 5 after a finished download must open exactly one PackageInstaller session.
        List<PackageInstaller.SessionInfo> sessions = app.getPackageManager().getPackageInstaller().getAllSessions();
        assertEquals(1, sessions.size());
        // Only a committed session has a status receiver to tell.
        shadowOf(app.getPackageManager().getPackageInstaller()).setSessionSucceeds(sessions.get(0).getSessionId());

        // Before the package has a launcher activity, openApp returns false.
        assertFalse(mixad.openApp("com.game"));
        installApp("com.game");
        // Drops Intents queued earlier so the next read is the one that action 6 starts.
        shadowOf(app).clearNextStartedActivities();
        mixad.actionDownload(url("/app.apk"), "com.game", "token", "trace", 6);
        assertEquals("com.game", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(mixad.openApp("com.game"));
        // Both the action-6 launch and openApp reach the listener, one event each.
        assertEquals(List.of("launched com.game", "launched com.game"), heard);
        AdEnvironment.setInstallListener(null);
        assertTrue(mixad.openApp("com.game"));
    }

    @Test
    public void storePageOpensInChannelStoreAndAwaitsPackage() {
        WebViewBinder mixad = mixad(start(launched(ad("https://ad.test/land"))).get());
        // With no store installed, checkActivities makes the store launch fail, so nothing starts
        // and the later broadcast for this package is not reported.
        mixad.doDownload("com.nostore", false, "content", "reference");
        assertNull(shadowOf(app).getNextStartedActivity());
        packageAdded("com.nostore");
        assertTrue(heard.isEmpty());

        // com.store is the channel package that ad() sets, so handleDownload sends it a market
        // details Intent for the requested package.
        installApp("com.store", Intent.ACTION_VIEW, "market");
        mixad.handleDownload("com.game", false);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.store", store.getPackage());
        assertEquals("market://details?id=com.game", store.getDataString());
        packageAdded("com.game");
        assertEquals(List.of("installed com.game"), heard);
    }

    @Test
    public void deeplinkAndInstantApp() {
        AdItemData ad = ad("https://ad.test/land");
        AdActivity activity = start(launched(ad)).get();
        WebViewBinder mixad = mixad(activity);
        // No market handler is installed yet, so the deeplink starts nothing.
        mixad.launchMarketDeeplink("market://details?id=com.game", "com.game");
        assertNull(shadowOf(app).getNextStartedActivity());
        installApp("com.store", Intent.ACTION_VIEW, "market");
        mixad.launchMarketDeeplink("market://details?id=com.game", "com.game");
        assertEquals("market://details?id=com.game", shadowOf(app).getNextStartedActivity().getDataString());

        // With no instant-app id and key set on the ad, the fallback URL is loaded into the
        // WebView.
        mixad.launchInstant("hap://app/com.quick", "https://ad.test/fallback1");
        assertEquals("https://ad.test/fallback1", shadowOf(webView(activity)).getLastLoadedUrl());

        ad.setInstantAppId("quick-id");
        ad.setInstantAppKey("quick-key");
        // A new activity is started from the ad, which now holds an id and key; with no hap
        // handler installed it still falls back.
        activity = start(launched(ad)).get();
        mixad = mixad(activity);
        mixad.launchInstant("hap://app/com.quick", "https://ad.test/fallback2");
        assertEquals("https://ad.test/fallback2", shadowOf(webView(activity)).getLastLoadedUrl());
        installApp("com.quick", Intent.ACTION_VIEW, "hap");
        mixad.launchInstant("hap://app/com.quick", "https://ad.test/fallback3");
        // Once a hap handler exists, the hap Intent starts and the WebView keeps the earlier
        // fallback page.
        assertEquals("hap://app/com.quick", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("https://ad.test/fallback2", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void deviceInfoVersionAndCancelDownloads() throws Exception {
        AdActivity activity = start(launched(ad("https://ad.test/land"))).get();
        WebViewBinder mixad = mixad(activity);
        JSONObject device = new JSONObject(mixad.getDeviceInfo());
        assertEquals(Build.MODEL, device.getString("model"));
        assertEquals(Build.VERSION.RELEASE, device.getString("osVersion"));
        assertEquals(AdEnvironment.VERSION_CODE, mixad.getVersionCode());

        mixad.actionDownload(url("/slow.apk"), "com.slow", "token", "trace", 1);
        await(() -> new File(ApkFileUtil.getFilePath(app, url("/slow.apk"))).length() > 0);
        // Cancelling a running download leaves status 101, and the test also expects the activity
        // to finish.
        mixad.cancelDownloads();
        await(() -> state(mixad, "com.slow") == 101);
        assertTrue(activity.isFinishing());
    }
}
