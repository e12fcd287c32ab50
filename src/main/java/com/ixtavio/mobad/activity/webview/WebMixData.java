/*
 * Holds the name-to-object map that WebContainer exposes to page scripts, plus a page type kept
 * alongside it.
 */
package com.ixtavio.mobad.activity.webview;

import java.util.Map;

/**
 * 页面的js对象（按名字）及落地页类型
 */
public class WebMixData {

    private final Map<String, Object> jsObjects;
    private final int type;

    public WebMixData(Map<String, Object> jsObjects, int type) {
        this.jsObjects = jsObjects;
        this.type = type;
    }

    public Map<String, Object> getJsObjects() {
        return jsObjects;
    }
}
