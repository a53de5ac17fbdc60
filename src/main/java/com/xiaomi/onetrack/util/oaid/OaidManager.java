/*
 * Gives one process-wide instance that looks up the OAID from the device identifier service by
 * reflection. The first non-empty answer is cached in a volatile field, and later calls return it
 * without another lookup. Failures are logged, and failures or empty answers return an empty
 * string without caching anything, so the next call tries again.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.LogUtil;

/**
 * OAID获取
 */
public class OaidManager {
    private static final String TAG = "OaidManager";
    private static final OaidManager instance = new OaidManager();
    /**
     * Volatile, so a value cached by one thread is seen by the others; two racing threads may both
     * look it up.
     */
    private volatile String oaid;

    private OaidManager() {
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static OaidManager getInstance() {
        return instance;
    }

    /**
     * 从设备标识服务获取OAID，获取成功后缓存
     *
     * @param context 上下文
     * @return OAID，无法获取时返回空字符串
     */
    public String getOaid(Context context) {
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        try {
            Class<?> clazz = Class.forName("com.android.id.IdentifierManager");
            String value = (String) clazz.getMethod("getOAID", Context.class).invoke(null, context);
            if (!TextUtils.isEmpty(value)) {
                oaid = value;
                return oaid;
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "getOaid failed: " + e.getMessage());
        }
        return "";
    }
}
