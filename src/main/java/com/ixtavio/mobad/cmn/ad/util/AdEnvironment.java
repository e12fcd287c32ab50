/*
 * Static holder for SDK-wide environment data: a JSON string describing the device, the SDK
 * version code, and an install listener set by the host app.
 */
package com.ixtavio.mobad.cmn.ad.util;

import android.os.Build;

import com.ixtavio.mobad.cmn.service.pkginstall.PkgInstallHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK运行环境：设备信息、版本号及接入应用设置的安装监听
 */
public final class AdEnvironment {

    /**
     * SDK版本号
     */
    public static final int VERSION_CODE = 100;

    /**
     * Volatile so that a listener set on one thread is seen by readers on other threads; it stays
     * null until set.
     */
    private static volatile PkgInstallHelper.PkgInstallListener installListener;

    private AdEnvironment() {
    }

    public static String getDeviceInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("manufacturer", Build.MANUFACTURER);
            jsonObject.put("osVersion", Build.VERSION.RELEASE);
            return jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON error, an empty string is returned instead of a partial object.
            return "";
        }
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static PkgInstallHelper.PkgInstallListener getInstallListener() {
        return installListener;
    }

    public static void setInstallListener(PkgInstallHelper.PkgInstallListener listener) {
        installListener = listener;
    }
}
