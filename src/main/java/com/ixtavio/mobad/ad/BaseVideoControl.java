package com.ixtavio.mobad.ad;

/**
 * 视频控制基础接口
 */
public interface BaseVideoControl {
}
