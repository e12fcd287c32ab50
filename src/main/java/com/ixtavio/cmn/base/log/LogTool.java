/*
 * Static, non-instantiable facade over android.util.Log at debug and warning levels, each
 * optionally logging a Throwable's stack trace.
 */
package com.ixtavio.cmn.base.log;

import android.util.Log;

/**
 * 日志工具，写入 android.util.Log
 */
public final class LogTool {

    private LogTool() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }
}
