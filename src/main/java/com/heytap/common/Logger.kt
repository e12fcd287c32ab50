/*
 * Thin instance wrapper that passes debug and warning messages straight to android.util.Log.
 */
package com.heytap.common

import android.util.Log

/**
 * 日志输出，写入 android.util.Log.
 */
class Logger {

    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
