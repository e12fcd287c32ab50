/*
 * Installs an APK file through a PackageInstaller session. The file is streamed into the session
 * and a status receiver is registered. The session is then committed with a PendingIntent that
 * returns the result to this app as a broadcast. When the system replies that user action is
 * pending, the receiver opens the confirmation Intent it carries; any other status unregisters the
 * receiver.
 */
package com.ixtavio.mobad.core.install;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通过PackageInstaller会话把apk交给系统安装，并打开系统要求用户确认的页面
 */
public final class ApkInstaller {

    private static final String ACTION_INSTALL_STATUS = "com.ixtavio.mobad.INSTALL_STATUS";

    private ApkInstaller() {
    }

    public static void install(Context context, String apkPath) throws IOException {
        final Context appContext = context.getApplicationContext();
        File apk = new File(apkPath);
        PackageInstaller installer = appContext.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            // Giving the length up front lets the installer size the write; base.apk names the
            // entry as the base APK.
            try (InputStream in = new FileInputStream(apk);
                 OutputStream out = session.openWrite("base.apk", 0, apk.length())) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                }
                // fsync ensures the written bytes are persisted before the session is committed.
                session.fsync(out);
            }
            // The receiver must be registered before commit so the first status broadcast is not
            // missed.
            registerConfirmation(appContext);
            // setPackage makes the status broadcast explicit, so it is delivered only within this
            // app.
            Intent status = new Intent(ACTION_INSTALL_STATUS).setPackage(appContext.getPackageName());
            // Using the session id as request code gives each session its own PendingIntent.
            // FLAG_MUTABLE lets the installer fill in the status extras.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, sessionId, status,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            session.commit(pendingIntent.getIntentSender());
        }
    }

    /**
     * 系统要求用户确认时，打开它给出的确认页面
     */
    private static void registerConfirmation(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                Intent confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION && confirm != null) {
                    confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(confirm);
                } else {
                    // The receiver stays registered across confirmation prompts and is removed on
                    // the first final status, success or failure.
                    context.unregisterReceiver(this);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_INSTALL_STATUS);
        // The export flag constants exist from API 33 onward. NOT_EXPORTED stops other apps from
        // sending this action, while the PendingIntent sent on this app's behalf still arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
