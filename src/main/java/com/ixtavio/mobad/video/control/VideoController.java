package com.ixtavio.mobad.video.control;

import com.ixtavio.mobad.ad.BaseVideoControl;

/**
 * 视频控制器接口
 */
public interface VideoController extends BaseVideoControl {

    /**
     * 获取视频播放进度
     */
    int getProgress();

    /**
     * 设置静音
     * @param mute true表示静音，false表示打开声音
     */
    void setMuted(boolean mute);
}
