/*
 * Static text helpers; isNullOrEmpty treats null and zero-length strings alike.
 */
package com.ixtavio.cmn.base.text;

/**
 * 文本工具
 */
public final class Tool {

    private Tool() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
