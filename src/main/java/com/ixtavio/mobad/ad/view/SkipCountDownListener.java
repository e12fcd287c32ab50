package com.ixtavio.mobad.ad.view;

/**
 * skip跳过按钮显示时间倒计时监听
 */
public interface SkipCountDownListener {

    /**
     * skip跳过按钮显示时间
     */
    void onSkipCountDown(int time);
}
