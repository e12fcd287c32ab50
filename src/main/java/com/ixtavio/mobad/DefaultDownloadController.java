/*
 * Implements DownloadController with plain Intents: a store details page for a package, an
 * arbitrary deeplink, the app's own launch Intent, or an instant-app URL. Every path goes through
 * start(). start() adds FLAG_ACTIVITY_NEW_TASK and turns ActivityNotFoundException into false. A
 * true result therefore means only that some activity accepted the Intent.
 */
package com.ixtavio.mobad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtavio.cmn.base.log.LogTool;
import com.ixtavio.mobad.cmn.ad.DownloadController;

/**
 * 以Intent完成下载、打开应用、商店及快应用，只有设备上有应用接收时才算完成
 */
public class DefaultDownloadController implements DownloadController {

    private static final String TAG = "DefaultDownloadController";

    @Override
    public boolean downloadApk(Context context, String pkgName, String posId, String channelPkg, String extraInfo,
            String trackContent, String trackReference) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        // With a channel package set, the Intent is directed to that app alone; if that app is not
        // installed, start() returns false rather than letting another store handle it.
        if (!TextUtils.isEmpty(channelPkg)) {
            intent.setPackage(channelPkg);
        }
        return start(context, intent);
    }

    @Override
    public boolean openMarketDeeplink(Context context, String deeplink) {
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)));
    }

    @Override
    public boolean launchApp(Context context, String pkgName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        // A package with no launcher entry yields a null Intent, and the method returns false
        // without starting anything.
        return intent != null && start(context, intent);
    }

    @Override
    public void launchInstant(Context context, String appId, String appKey, String instantUrl,
            DownloadListener listener, String extraInfo) {
        // The listener hears the outcome synchronously; failure is reported with code -1 and the
        // URL in the message.
        if (start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(instantUrl)))) {
            listener.onLaunchSuccess();
        } else {
            listener.onLaunchFailure(-1, "no app for " + instantUrl);
        }
    }

    private boolean start(Context context, Intent intent) {
        try {
            // NEW_TASK lets a non-Activity context, such as the application context, start the
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogTool.d(TAG, "no activity for " + intent, e);
            return false;
        }
    }
}
