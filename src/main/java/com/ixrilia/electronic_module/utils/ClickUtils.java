/*
 * Throttles clicks through one static timestamp shared by every caller, so a click within 1000 ms
 * of the last accepted one anywhere is rejected.
 */
package com.ixrilia.electronic_module.utils;

/**
 * 防止连续点击
 */
public class ClickUtils {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次有效点击不足 1 秒时返回 true（这次点击应忽略）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the window forward.
        lastClickTime = now;
        return false;
    }
}
