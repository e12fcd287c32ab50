/*
 * Maps a download URL to a stable .apk path in an apk folder under the app's files directory.
 */
package com.ixtavio.cmn.file;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * apk文件路径
 */
public final class ApkFileUtil {

    private ApkFileUtil() {
    }

    /**
     * 下载地址对应的apk保存路径，在应用自己的files目录下
     */
    public static String getFilePath(Context context, String url) {
        // Name-based UUID of the URL's UTF-8 bytes: the same URL always yields the same file name,
        // which lets ApkDownloader find partly saved bytes again.
        String name = UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)) + ".apk";
        return new File(new File(context.getFilesDir(), "apk"), name).getAbsolutePath();
    }
}
