/*
 * Reports the IS_TEST_MODE preference, passing false as its default.
 */
package com.dravafen.baby.utils;

import com.dravafen.baby.utils.sp.SPUtils;

public class TestConfigUtils {

    /**
     * 是否是测试模式
     */
    public static boolean isTestMode() {
        return SPUtils.getBoolean("IS_TEST_MODE", false);
    }
}
