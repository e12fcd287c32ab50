/*
 * Process-wide singleton that remembers, per package name, an ad waiting to be installed. Its
 * receiver is registered once on the application context and listens for ACTION_PACKAGE_ADDED.
 * When the added package has a task, the task is removed and its listener, if any, is told the app
 * was installed. Packages without a task are ignored.
 */
package com.ixtavio.mobad.cmn.service.pkginstall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixtavio.mobad.model.data.AdItemData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 记录等待安装的广告应用，系统广播该应用已安装时结束任务并通知监听
 */
public final class PkgInstallHelper {

    /**
     * Volatile is required so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    private static volatile PkgInstallHelper instance;

    private final Map<String, InstallTask> tasks = new ConcurrentHashMap<>();

    private PkgInstallHelper(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so the filter needs this scheme to match them
        // at all.
        filter.addDataScheme("package");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String pkg = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
                // remove() makes each task fire at most once, even if the package is added again
                // later.
                InstallTask task = pkg != null ? tasks.remove(pkg) : null;
                if (task != null && task.listener != null) {
                    task.listener.onAppInstalled(task.ad, pkg);
                }
            }
        }, filter);
    }

    public static PkgInstallHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PkgInstallHelper.class) {
                if (instance == null) {
                    // Using the application context keeps the long-lived receiver from holding an
                    // Activity.
                    instance = new PkgInstallHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addInstallTask(String pkg, AdItemData ad) {
        addInstallTaskWithListener(pkg, null, ad);
    }

    public void addInstallTaskWithListener(String pkg, PkgInstallListener listener, AdItemData ad) {
        // A second task for the same package replaces the first, so only the latest ad and
        // listener are notified.
        tasks.put(pkg, new InstallTask(ad, listener));
    }

    private static final class InstallTask {
        final AdItemData ad;
        final PkgInstallListener listener;

        InstallTask(AdItemData ad, PkgInstallListener listener) {
            this.ad = ad;
            this.listener = listener;
        }
    }

    public interface PkgInstallListener {

        void onAppInstalled(AdItemData ad, String pkg);

        void onAppLaunched(AdItemData ad, String pkg);
    }
}
