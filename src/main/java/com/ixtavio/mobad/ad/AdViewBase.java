package com.ixtavio.mobad.ad;

/**
 * 广告view基础接口
 */
public interface AdViewBase {
}
