package com.ixtavio.mobad.ad.view;

import android.view.View;

import com.ixtavio.mobad.ad.AdViewBase;

/**
 * 广告view提供接口
 */
public interface AdViewProvider extends AdViewBase {

    /**
     * 获取广告view
     */
    View getAdView();
}
