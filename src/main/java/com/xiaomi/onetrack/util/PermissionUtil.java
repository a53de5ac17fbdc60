/*
 * Reports whether the app's own process holds READ_PHONE_STATE; isGranted only delegates to
 * isGrantedPhone.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * 权限检查
 */
public class PermissionUtil {

    /**
     * 是否可读取设备标识
     *
     * @param context 上下文
     * @return 可读取返回true
     */
    public static boolean isGranted(Context context) {
        return isGrantedPhone(context);
    }

    /**
     * 是否已授予READ_PHONE_STATE权限
     *
     * @param context 上下文
     * @return 已授予返回true
     */
    public static boolean isGrantedPhone(Context context) {
        // Checking with Process.myPid and myUid asks about this process itself, and any result
        // other than PERMISSION_GRANTED gives false.
        return context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
