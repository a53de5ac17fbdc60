/*
 * Reads an Android system property by reflection on android.os.SystemProperties and falls back to
 * the caller's default.
 */
package com.xiaomi.onetrack.util;

import android.text.TextUtils;

/**
 * 系统属性读取
 */
public class SystemPropertyUtil {
    private static final String TAG = "SystemPropertyUtil";

    /**
     * 读取系统属性
     *
     * @param key 属性名
     * @param def 默认值
     * @return 属性值，为空或读取失败时返回默认值
     */
    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            // The null target works because get is a static method.
            String value = (String) clazz.getMethod("get", String.class).invoke(null, key);
            // A null or empty value counts as unset, so the default is returned both for a missing
            // property and when the lookup throws.
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "get failed: " + e.getMessage());
        }
        return def;
    }
}
