package com.xiaomi.onetrack.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String TAG_PREFIX = "Track-";

    /**
     * 生成日志tag
     *
     * @param name 名称
     * @return 日志tag
     */
    public static String tag(String name) {
        return TAG_PREFIX + name;
    }

    /**
     * 输出错误日志
     *
     * @param tag tag
     * @param msg 内容
     */
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * 输出错误日志及异常
     *
     * @param tag tag
     * @param msg 内容
     * @param tr  异常
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    /**
     * 输出警告日志
     *
     * @param tag tag
     * @param msg 内容
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * 输出警告日志及异常
     *
     * @param tag tag
     * @param msg 内容
     * @param tr  异常
     */
    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
