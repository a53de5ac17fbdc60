/*
 * Collects device identifiers and hardware details for a tracking library and caches most results
 * in static fields for the life of the process. The static block looks up reflective Method
 * handles once, and every reader checks them for null, so a failed lookup only disables that
 * source. Each ID getter follows one pattern: return the cached field if non-empty, otherwise
 * fetch it, cache non-empty results and return "" on failure. The IMEI path runs through
 * loadDeviceIds, which fills imei1 and imei2. The MEID path runs through getDeviceIds, which fills
 * deviceId. The hash getters pass those raw values through CryptoUtil and cache each hash flavour
 * separately. SignatureUtil reads ROM and signature details, and GAIDClient binds to a remote
 * service over raw Binder transactions to read an advertising ID.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.xiaomi.onetrack.crypto.CryptoUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stringguard.runtime.core.cipher.decoder.StringDecoderA;
import stringguard.runtime.core.cipher.decoder.StringDecoderB;

/**
 * 设备相关信息获取
 */
public class DeviceUtil {
    /**
     * Static property getter taking one String, used by readSystemProperty; it stays null if the
     * lookup in the static block fails.
     */
    private static Method propertyGetMethod;
    public static final int IMEI_LENGTH = 15;
    private static final int MEID_LENGTH = 14;

    /**
     * Per-slot lookup taking an int slot index, invoked on serviceInstance as a fallback inside
     * getDualSimIdsLegacy.
     */
    private static Method slotImeiMethod;
    /**
     * No-argument list getter on serviceInstance, tried first by getImeiListFromService.
     */
    private static Method udidsMethod;
    /**
     * No-argument list getter on serviceInstance, tried first by getDeviceIds before falling back
     * to the telephony lookup.
     */
    private static Method oaidsMethod;
    /**
     * Receiver for udidsMethod, oaidsMethod and slotImeiMethod, obtained by calling a static
     * no-argument method on the same class.
     */
    private static Object serviceInstance;
    /**
     * Instance method called on TelephonyManager with a slot index; it is looked up only on
     * LOLLIPOP and later and is used by getImeiList.
     */
    private static Method imeiByIndexMethod;

    /**
     * Smallest entry of the sorted IMEI list; written only by loadDeviceIds.
     */
    private static volatile String imei1;
    /**
     * Second entry of the sorted IMEI list, set only when at least two IDs were found.
     */
    private static volatile String imei2;
    /**
     * Set once permission was granted and a fetch ran, even if the fetch found nothing, so
     * loadDeviceIds then returns fetchedImeiList (possibly null or empty) without querying again.
     */
    private static volatile boolean listFetched = false;
    private static volatile List<String> fetchedImeiList;

    private static final int MAX_ID_LENGTH = 15;
    public static final int MIN_ID_LENGTH = 6;

    /**
     * First MEID after sorting, written as a side effect of getDeviceIds.
     */
    private static String deviceId;
    private static String settingsId;

    /**
     * Also written by getSerial itself, so any successful getSerial call fills this cache.
     */
    private static String serialNumber;
    private static String contentResolverId;

    /**
     * Boxed so null can mean "not yet checked"; after the first isSignatureValid call it holds the
     * cached answer.
     */
    private static Boolean signatureValid;
    private static String advertisingId;
    /**
     * Caches only the two fixed region values; the fallback value returned at the end of getRegion
     * is not stored.
     */
    private static String regionCache;

    // ============= 哈希结果缓存 =============
    private static String imeiHashC;
    private static String imei2HashC;
    private static String deviceIdHashC;
    private static String serialHashC;
    private static String imeiHashE;
    private static String imei2HashE;
    private static String deviceIdHashE;
    private static String imei2HashD;
    private static String imeiHashD;
    private static String serialHashD;
    private static String serialHashE;
    private static final String placeholder = null;
    private static final String reservedString;

    static {
        // Each lookup below has its own try block, so a failure in one leaves only its own Method
        // handles null and the others still load.
        try {
            Class<?> clazz = Class.forName(StringDecoderA.decode(new byte[]{}, 136));
            propertyGetMethod = clazz.getMethod(StringDecoderA.decode(new byte[]{}, 195), String.class);
        } catch (Throwable e) {
            LogUtil.e(StringDecoderA.decode(new byte[]{}, 181), StringDecoderA.decode(new byte[]{}, 43) + e.getMessage());
        }
        try {
            Class<?> clazz = Class.forName(StringDecoderB.decode(new byte[]{}, 216));
            // serviceInstance is assigned before the three method lookups, so it can be non-null
            // while some of those handles stay null.
            serviceInstance = clazz.getMethod(StringDecoderB.decode(new byte[]{}, 196)).invoke(null);
            udidsMethod = clazz.getMethod(StringDecoderB.decode(new byte[]{115, 100, 83, 103, 54, 89, 84, 104, 105, 77, 83, 116, 51, 113, 111, 61, 10}, 214));
            oaidsMethod = clazz.getMethod(StringDecoderB.decode(new byte[]{55, 73, 110, 57, 115, 78, 87, 56, 50, 74, 84, 57, 106, 118, 111, 61, 10}, 139));
            slotImeiMethod = clazz.getMethod(StringDecoderA.decode(new byte[]{}, 11), int.class);
        } catch (Throwable e) {
            LogUtil.e(StringDecoderB.decode(new byte[]{}, 242), StringDecoderA.decode(new byte[]{}, 96) + e.getMessage());
        }
        try {
            // imeiByIndexMethod is looked up only from LOLLIPOP on, which matches loadDeviceIds
            // choosing getImeiList only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Class<?> clazz = Class.forName(StringDecoderB.decode(new byte[]{}, 165));
                imeiByIndexMethod = clazz.getMethod(StringDecoderA.decode(new byte[]{}, 164), int.class);
            }
        } catch (Throwable e) {
            LogUtil.e(StringDecoderA.decode(new byte[]{}, 46), StringDecoderA.decode(new byte[]{}, 192) + e.getMessage());
        }
        reservedString = StringDecoderA.decode(new byte[]{}, 87);
    }

    /**
     * Relies on getDeviceIds to set deviceId as a side effect; the list it returns is ignored
     * here.
     */
    private static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        getDeviceIds(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }

    private static List<String> getImeiList(Context context) {
        // Returns null, not an empty list, when the method handle is missing, so loadDeviceIds
        // keeps null as the cached result.
        if (imeiByIndexMethod == null) {
            return null;
        }
        try {
            List<String> imeiList = new ArrayList<>();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoderB.decode(new byte[]{}, 175));
            // Slot 0 is always queried. Slot 1 is queried only for devices that isSpecialDevice
            // flags, so most devices give at most one IMEI here.
            String value = (String) imeiByIndexMethod.invoke(tm, 0);
            if (isValidImei(value)) {
                imeiList.add(value);
            }
            if (isSpecialDevice()) {
                value = (String) imeiByIndexMethod.invoke(tm, 1);
                if (isValidImei(value)) {
                    imeiList.add(value);
                }
            }
            // The result may be empty if neither slot passes isValidImei; loadDeviceIds still
            // marks the fetch as done.
            return imeiList;
        } catch (Exception e) {
            LogUtil.w(StringDecoderB.decode(new byte[]{}, 77), StringDecoderA.decode(new byte[]{}, 168) + e.getMessage());
            return null;
        }
    }

    /**
     * Used before LOLLIPOP. It asks a reflected class for TelephonyManager objects through static
     * factories, one with no arguments for normal devices and one taking slot 0 or 1 for special
     * devices, and keeps only valid 15-character IDs.
     */
    @SuppressLint("MissingPermission")
    private static List<String> getDeviceIdList(Context context) {
        try {
            List<String> imeiList = new ArrayList<>();
            Class<?> clazz = Class.forName(StringDecoderA.decode(new byte[]{}, 161));
            if (!isSpecialDevice()) {
                String value = ((TelephonyManager) clazz.getMethod(StringDecoderA.decode(new byte[]{}, 215)).invoke(null)).getDeviceId();
                if (isValidImei(value)) {
                    imeiList.add(value);
                }
                return imeiList;
            }
            String value1 = ((TelephonyManager) clazz.getMethod(StringDecoderB.decode(new byte[]{}, 144), int.class).invoke(null, 0)).getDeviceId();
            String value2 = ((TelephonyManager) clazz.getMethod(StringDecoderB.decode(new byte[]{}, 90), int.class).invoke(null, 1)).getDeviceId();
            if (isValidImei(value1)) {
                imeiList.add(value1);
            }
            if (isValidImei(value2)) {
                imeiList.add(value2);
            }
            return imeiList;
        } catch (Throwable e) {
            LogUtil.w(StringDecoderA.decode(new byte[]{}, 0), StringDecoderB.decode(new byte[]{}, 196) + e.getMessage());
        }
        return null;
    }

    /**
     * 按 优先级 获取 deviceId 列表
     */
    @SuppressLint("MissingPermission")
    private static List<String> getDeviceIds(Context context) {
        // Without the read permission no source is queried and null is returned, leaving deviceId
        // unset so a later call tries again.
        if (PermissionUtil.isGranted(context)) {
            if (oaidsMethod != null) {
                try {
                    List<String> deviceIds = (List<String>) oaidsMethod.invoke(serviceInstance);
                    // The service list is accepted only if it is non-empty and every entry passes
                    // the 14-character MEID check; a single bad entry rejects the whole list and
                    // falls through to the telephony lookup.
                    if (deviceIds != null && deviceIds.size() > 0 && !isAnyInvalidMeid(deviceIds)) {
                        // Sorting makes deviceId the lexically smallest MEID, so the chosen ID
                        // does not depend on the order the service returns them in.
                        Collections.sort(deviceIds);
                        deviceId = deviceIds.get(0);
                        return deviceIds;
                    }
                } catch (Exception e) {
                    LogUtil.w(StringDecoderA.decode(new byte[]{}, 52), StringDecoderB.decode(new byte[]{}, 65) + e.getMessage());
                }
            }
            try {
                Class<?> phoneCls = Class.forName(StringDecoderB.decode(new byte[]{}, 105));
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoderB.decode(new byte[]{}, 190));
                String meid = null;
                if (phoneCls != null) {
                    // From O on a different reflected no-argument method name is used than before
                    // O; both are invoked on the TelephonyManager instance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Method m1 = phoneCls.getMethod(StringDecoderB.decode(new byte[]{77, 70, 85, 104, 98, 65, 108, 103, 66, 65, 61, 61, 10}, 87));
                        if (m1 != null) {
                            meid = (String) m1.invoke(tm);
                        }
                    } else {
                        Method m2 = phoneCls.getMethod(StringDecoderA.decode(new byte[]{}, 3));
                        if (m2 != null) {
                            meid = (String) m2.invoke(tm);
                        }
                    }
                }
                // Only one MEID is produced by this path, so the returned list has exactly one
                // element.
                if (isValidMeid(meid)) {
                    List<String> deviceIds = new ArrayList<>();
                    deviceIds.add(meid);
                    deviceId = meid;
                    return deviceIds;
                }
            } catch (Throwable e) {
                LogUtil.w(StringDecoderA.decode(new byte[]{}, 171), StringDecoderB.decode(new byte[]{}, 180) + e.getMessage());
            }

        }
        return null;
    }

    /**
     * 判断是否大屏
     *
     * @param context 上下文
     * @return 大屏返回true
     */
    private static boolean isLargeScreen(Context context) {
        // screenLayout packs several fields, so the size bits are masked out before comparing;
        // both the large and the xlarge size buckets count as large.
        int screenType = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenType >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 判断是否是电视
     *
     * @param context 上下文
     * @return 电视返回true
     */
    private static boolean isTelevision(Context context) {
        // A matching package signature counts as a television even if the UI mode says otherwise.
        if (SignatureUtil.isSignatureMatch(context)) {
            return true;
        }
        int currentModeType = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return currentModeType == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * 获取系统属性
     *
     * @param property 属性名
     * @return 属性
     */
    public static String getSystemProperty(String property) {
        // May return null when the property getter failed to load or threw.
        return readSystemProperty(property);
    }

    /**
     * 获取imeiHashC
     *
     * @param context 上下文
     * @return imeiHashC
     */
    public static String getImeiHashC(Context context) {
        // An empty cache means either "not fetched yet" or "nothing found", so a device without an
        // IMEI re-runs loadDeviceIds on every call.
        if (!TextUtils.isEmpty(imeiHashC)) {
            return imeiHashC;
        }
        // Takes its input from getImei; the same pattern is repeated below for the E and D hash
        // flavours, each with its own cache field.
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiHashC = CryptoUtil.hashC(imei);
            return imeiHashC;
        }
        return "";
    }

    /**
     * 获取imeiHashE
     *
     * @param context 上下文
     * @return imeiHashE
     */
    public static String getImeiHashE(Context context) {
        if (!TextUtils.isEmpty(imeiHashE)) {
            return imeiHashE;
        }
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiHashE = CryptoUtil.hashE(imei);
            return imeiHashE;
        }
        return "";
    }

    /**
     * 获取imeiHashD
     *
     * @param context 上下文
     * @return imeiHashD
     */
    public static String getImeiHashD(Context context) {
        if (!TextUtils.isEmpty(imeiHashD)) {
            return imeiHashD;
        }
        String imei = getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiHashD = CryptoUtil.hashD(imei);
            return imeiHashD;
        }
        return "";
    }

    /**
     * 获取imei2
     *
     * @param context 上下文
     * @return imei2
     */
    public static String getImei2(Context context) {
        // imei2 is set only when loadDeviceIds finds at least two valid IDs, so single-SIM devices
        // get "".
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }
        // The list result is ignored; only the imei2 side effect is read.
        loadDeviceIds(context);
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }
        return "";
    }

    /**
     * 获取imei2HashC
     *
     * @param context 上下文
     * @return imei2HashC
     */
    public static String getImei2HashC(Context context) {
        if (!TextUtils.isEmpty(imei2HashC)) {
            return imei2HashC;
        }
        // Uses the second IMEI, so the result is "" on devices where only one ID was found.
        String imei = getImei2(context);
        if (!TextUtils.isEmpty(imei)) {
            imei2HashC = CryptoUtil.hashC(imei);
            return imei2HashC;
        }
        return "";
    }

    /**
     * 获取imei2HashE
     *
     * @param context 上下文
     * @return imei2HashE
     */
    public static String getImei2HashE(Context context) {
        if (!TextUtils.isEmpty(imei2HashE)) {
            return imei2HashE;
        }
        String imei = getImei2(context);
        if (!TextUtils.isEmpty(imei)) {
            imei2HashE = CryptoUtil.hashE(imei);
            return imei2HashE;
        }
        return "";
    }

    /**
     * 获取imei2HashD
     *
     * @param context 上下文
     * @return imei2HashD
     */
    public static String getImei2HashD(Context context) {
        if (!TextUtils.isEmpty(imei2HashD)) {
            return imei2HashD;
        }
        String imei = getImei2(context);
        if (!TextUtils.isEmpty(imei)) {
            imei2HashD = CryptoUtil.hashD(imei);
            return imei2HashD;
        }
        return "";
    }

    /**
     * 获取deviceIdHashC
     *
     * @param context 上下文
     * @return deviceIdHashC
     */
    public static String getDeviceIdHashC(Context context) {
        if (!TextUtils.isEmpty(deviceIdHashC)) {
            return deviceIdHashC;
        }
        // This local shadows the static deviceId field; the value comes from getDeviceId, which
        // reads or fills that field.
        String deviceId = getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdHashC = CryptoUtil.hashC(deviceId);
            return deviceIdHashC;
        }
        return "";
    }

    /**
     * 获取deviceIdHashE
     *
     * @param context 上下文
     * @return deviceIdHashE
     */
    public static String getDeviceIdHashE(Context context) {
        if (!TextUtils.isEmpty(deviceIdHashE)) {
            return deviceIdHashE;
        }
        String deviceId = getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIdHashE = CryptoUtil.hashE(deviceId);
            return deviceIdHashE;
        }
        return "";
    }

    /**
     * 获取settingsId
     *
     * @param context 上下文
     * @return settingsId
     */
    public static String getSettingsId(Context context) {
        // The value comes from SignatureUtil.getMiuiRomName, which reads a global setting first
        // and then a file.
        if (!TextUtils.isEmpty(settingsId)) {
            return settingsId;
        }
        // An empty name is not cached, so the settings and file lookups run again on the next
        // call.
        String id = SignatureUtil.getMiuiRomName(context);
        if (!TextUtils.isEmpty(id)) {
            settingsId = id;
            return settingsId;
        }
        return "";
    }

    /**
     * 获取序列号
     *
     * @param context 上下文
     * @return 序列号
     */
    public static String getSerialNumber(Context context) {
        // getSerial also writes serialNumber itself when it succeeds, so the assignment below is
        // redundant but harmless.
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        }
        String serial = getSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            serialNumber = serial;
            return serialNumber;
        }
        return "";
    }

    /**
     * 获取序列号HashC
     *
     * @param context 上下文
     * @return 序列号HashC
     */
    public static String getSerialHashC(Context context) {
        if (!TextUtils.isEmpty(serialHashC)) {
            return serialHashC;
        }
        // Goes through getSerialNumber so the serial cache is shared by both hash flavours.
        String serial = getSerialNumber(context);
        if (!TextUtils.isEmpty(serial)) {
            serialHashC = CryptoUtil.hashC(serial);
            return serialHashC;
        }
        return "";
    }

    /**
     * 获取序列号HashE
     *
     * @param context 上下文
     * @return 序列号HashE
     */
    public static String getSerialHashE(Context context) {
        if (!TextUtils.isEmpty(serialHashE)) {
            return serialHashE;
        }
        String serial = getSerialNumber(context);
        if (!TextUtils.isEmpty(serial)) {
            serialHashE = CryptoUtil.hashE(serial);
            return serialHashE;
        }
        return "";
    }

    /**
     * 获取ContentResolverId
     *
     * @param context 上下文
     * @return ContentResolverId
     */
    public static String getContentResolverId(Context context) {
        // Two sources are tried in order; only a non-empty String from either one is cached.
        if (!TextUtils.isEmpty(contentResolverId)) {
            return contentResolverId;
        }
        try {
            // First source: the MIME type a content provider reports for a fixed URI is used as
            // the ID value.
            Uri uri = Uri.parse(StringDecoderB.decode(new byte[]{}, 167));
            String value = context.getContentResolver().getType(uri);
            if (!TextUtils.isEmpty(value)) {
                contentResolverId = value;
                return contentResolverId;
            }
            // Second source: a static method on a reflected class that takes a ContentResolver;
            // results that are not Strings are ignored.
            Class<?> clazz = Class.forName(StringDecoderB.decode(new byte[]{}, 9));
            Method method = clazz.getDeclaredMethod(StringDecoderA.decode(new byte[]{}, 178), ContentResolver.class);
            Object obj = method.invoke(null, context.getContentResolver());
            if (obj instanceof String) {
                value = (String) obj;
                if (!TextUtils.isEmpty(value)) {
                    contentResolverId = value;
                    return contentResolverId;
                }
            }
        } catch (Throwable e) {
            LogUtil.w(StringDecoderB.decode(new byte[]{}, 227), StringDecoderA.decode(new byte[]{}, 51) + e.getMessage());
        }
        return "";
    }

    /**
     * 获取广告ID
     *
     * @param context 上下文
     * @return 广告ID
     */
    public static String getAdvertisingId(Context context) {
        // Only a non-empty ID is cached. resetCache clears this field so the next call queries the
        // service again.
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }
        // This binds to the service once for the tracking flag and, if that is not limited, binds
        // again to read the ID; a limited result returns "" and nothing is cached.
        if (GAIDClient.isLimitAdTracking(context)) {
            // 广告追踪受限
            return "";
        }
        String id = GAIDClient.getAdvertisingId(context);
        if (!TextUtils.isEmpty(id)) {
            advertisingId = id;
            return advertisingId;
        }
        return "";
    }

    /**
     * 获取imeiList散列
     *
     * @param context 上下文
     * @return imeiList散列
     */
    public static List<String> getHashedImeiList(Context context) {
        // Goes through loadDeviceIds, so the list is sorted and imei1 and imei2 are refreshed
        // before hashing.
        List<String> imeiList = loadDeviceIds(context);
        List<String> listC = new ArrayList<>();
        if (imeiList != null && !imeiList.isEmpty()) {
            for (int i = 0; i < imeiList.size(); i++) {
                if (!TextUtils.isEmpty(imeiList.get(i))) {
                    String hashedImei = CryptoUtil.hashC(imeiList.get(i));
                    // Entries are added at their source index, so each hash keeps the position of
                    // its IMEI in the sorted list.
                    listC.add(i, hashedImei);
                }
            }
        }
        return listC;
    }

    /**
     * 读取IMEI列表，排序后缓存前两个；只读取一次，之后返回缓存的列表
     */
    @SuppressLint("MissingPermission")
    public static List<String> loadDeviceIds(Context context) {
        List<String> imeiList = null;
        // Without the permission nothing is fetched or cached, so a later call after the
        // permission is granted still does a real fetch.
        if (PermissionUtil.isGranted(context)) { //存在读取imei权限，则读取。
            // Cached case: the stored list was already sorted in place during the first fetch and
            // imei1 and imei2 were already set, so it is returned as is.
            if (listFetched) {
                return fetchedImeiList;
            }
            // The service list is preferred. The per-slot telephony lookup is used only when the
            // service gives null or an empty list, with getImeiList from LOLLIPOP on and
            // getDeviceIdList before.
            imeiList = getImeiListFromService();
            if (imeiList == null || imeiList.isEmpty()) {
                imeiList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? getImeiList(context) : getDeviceIdList(context);
            }
            // The fetch is marked done even when the result is null, so the phone is not queried
            // again in this process.
            listFetched = true;
            fetchedImeiList = imeiList;
        }
        if (imeiList != null && !imeiList.isEmpty()) {
            // Sorting in place makes imei1 the lexically smallest ID. For example, if the list is
            // ["869…2", "861…7"], imei1 becomes "861…7" and imei2 becomes "869…2".
            Collections.sort(imeiList);
            imei1 = imeiList.get(0);
            if (imeiList.size() >= 2) {
                imei2 = imeiList.get(1);
            }
        }
        return imeiList;
    }

    /**
     * 将deviceId包装成文本格式
     *
     * @param context 上下文
     */
    public static String getDeviceIdsText(Context context) {
        try {
            // Runs the MEID lookup again on each call rather than using the cached deviceId.
            List<String> deviceIds = getDeviceIds(context);
            if (deviceIds != null) {
                // The list is sorted with StringOrderComparator and then each entry is replaced in
                // place by its hashH value. List.toString gives bracketed text such as "[h1, h2]";
                // a null list gives "".
                Collections.sort(deviceIds, new StringOrderComparator());
                for (int i = 0; i < deviceIds.size(); i++) {
                    deviceIds.set(i, CryptoUtil.hashH(deviceIds.get(i)));
                }
                return deviceIds.toString();
            }
        } catch (Throwable e) {
            LogUtil.e(StringDecoderA.decode(new byte[]{}, 158), StringDecoderB.decode(new byte[]{}, 196), e);
        }
        return "";
    }

    /**
     * 获取 imsi list
     *
     * @param context 上下文
     * @return imsi list
     */
    @SuppressLint("MissingPermission")
    public static List<String> getSubscriberIds(Context context) {
        // Needs the phone permission rather than the IMEI permission used by loadDeviceIds;
        // without it the method returns null.
        if (PermissionUtil.isGrantedPhone(context)) {
            List<String> value = new ArrayList<>();
            try {
                // Special devices always get a two-element list, with an invalid ID blanked to ""
                // so slot positions stay fixed. Other devices get zero or one element.
                if (isSpecialDevice()) {
                    String value1, value2;
                    Class<?> phoneCls = Class.forName(StringDecoderA.decode(new byte[]{}, 15));

                    // Before LOLLIPOP_MR1 each slot's TelephonyManager comes from a static factory
                    // on the reflected class that takes the slot index.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                        value1 = ((TelephonyManager) phoneCls.getMethod(StringDecoderB.decode(new byte[]{}, 133), int.class).invoke(null, 0)).getSubscriberId();

                        value2 = ((TelephonyManager) phoneCls.getMethod(StringDecoderB.decode(new byte[]{}, 105), int.class).invoke(null, 1)).getSubscriberId();
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoderB.decode(new byte[]{}, 231));
                        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(StringDecoderA.decode(new byte[]{}, 148));
                        Class<?> subTelephonyCls = Class.forName(StringDecoderA.decode(new byte[]{}, 42));

                        // Before Q getDualSimIdsLegacy is used and from Q on getDualSimIds. Each
                        // is called twice, once per slot, and each call queries both slots.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            value1 = getDualSimIdsLegacy(phoneCls, subTelephonyCls, telephonyManager, subscriptionManager)[0];
                            value2 = getDualSimIdsLegacy(phoneCls, subTelephonyCls, telephonyManager, subscriptionManager)[1];
                        } else {
                            value1 = getDualSimIds(phoneCls, subTelephonyCls, telephonyManager, subscriptionManager)[0];
                            value2 = getDualSimIds(phoneCls, subTelephonyCls, telephonyManager, subscriptionManager)[1];
                        }
                    }
                    // isValidLengthId also rejects null, which covers slots that the helpers left
                    // unfilled.
                    if (!isValidLengthId(value1)) {
                        value1 = "";
                    }
                    if (!isValidLengthId(value2)) {
                        value2 = "";
                    }

                    value.add(value1);
                    value.add(value2);
                    return value;
                } else {
                    // Non-special devices read a single subscriber ID from the default
                    // TelephonyManager.
                    TelephonyManager phone = (TelephonyManager) context.getSystemService(StringDecoderA.decode(new byte[]{}, 25));
                    String subscriberId = phone.getSubscriberId();
                    if (isValidLengthId(subscriberId)) {
                        value.add(subscriberId);
                    }
                    return value;
                }
            } catch (SecurityException e) {
                // A missing permission at call time gives null. Any other failure is logged and
                // also gives null through the final return.
                LogUtil.w(StringDecoderA.decode(new byte[]{}, 251), StringDecoderB.decode(new byte[]{}, 27));
                return null;
            } catch (Throwable e) {
                LogUtil.e(StringDecoderB.decode(new byte[]{}, 64), StringDecoderB.decode(new byte[]{}, 253) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 获取系列号
     *
     * @param context 上下文
     * @return 序列号
     */
    @SuppressLint("MissingPermission")
    public static String getSerial(Context context) {
        // From O on the serial comes from a static no-argument method on a reflected class and
        // needs the phone permission. Earlier versions read Build.SERIAL directly.
        String serial = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtil.isGrantedPhone(context)) {
                try {
                    Class<?> clazz = Class.forName(StringDecoderA.decode(new byte[]{}, 81));
                    Method method = clazz.getMethod(StringDecoderB.decode(new byte[]{}, 147));
                    if (method != null) {
                        serial = (String) method.invoke(null);
                    }
                } catch (Throwable e) {
                    LogUtil.w(StringDecoderA.decode(new byte[]{}, 118), StringDecoderA.decode(new byte[]{}, 64) + e.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }
        // Both an empty value and one fixed constant are rejected; a rejected value returns ""
        // without touching serialNumber.
        if (!TextUtils.isEmpty(serial) && !StringDecoderB.decode(new byte[]{}, 212).equals(serial)) {
            serialNumber = serial;
            return serialNumber;
        }
        return "";
    }

    /**
     * 将imsi包装成文本格式
     *
     * @param context 上下文
     */
    public static String getSubscriberIdsText(Context context) {
        try {
            List<String> ids = getSubscriberIds(context);
            // Entries are hashed with hashH in place and keep slot order, so a blank slot still
            // shows up as the hash of "".
            if (ids != null) {
                for (int i = 0; i < ids.size(); i++) {
                    ids.set(i, CryptoUtil.hashH(ids.get(i)));
                }
                return ids.toString();
            }
        } catch (Throwable e) {
            LogUtil.e(LogUtil.tag(StringDecoderA.decode(new byte[]{}, 15)), StringDecoderB.decode(new byte[]{}, 111), e);
        }
        return "";
    }

    /**
     * 获取区域
     *
     * @param context 上下文
     * @return 区域
     */
    public static String getRegion(Context context) {
        // Checks run in order. A build that isMiuiBuild recognises wins first, then the television
        // check, then a fixed default that is not cached.
        if (!TextUtils.isEmpty(regionCache)) {
            return regionCache;
        }
        if (isMiuiBuild()) {
            regionCache = StringDecoderA.decode(new byte[]{}, 85);
            return regionCache;
        }
        if (isTelevision(context)) {
            regionCache = StringDecoderA.decode(new byte[]{}, 7);
            return regionCache;
        }
        return StringDecoderB.decode(new byte[]{}, 35);
    }

    /**
     * 是否签名正确
     *
     * @param context 上下文
     * @return 签名正确返回true
     */
    public static boolean isSignatureValid(Context context) {
        // The first result is kept for the process, even if the package signature changes later.
        if (signatureValid == null) {
            signatureValid = SignatureUtil.isSignatureMatch(context);
        }
        return signatureValid;
    }

    /**
     * 获取OAID
     *
     * @param context 上下文
     * @return OAID
     */
    public static String getOaid(Context context) {
        return OaidManager.getInstance().getOaid(context);
    }

    /**
     * 获取分辨率
     *
     * @param ctx 上下文
     * @return 分辨率
     */
    public static String getScreenResolution(Context ctx) {
        // Assumes the window service is present; a null WindowManager would throw here.
        WindowManager wm = (WindowManager) ctx
                .getSystemService(StringDecoderB.decode(new byte[]{}, 150));
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // From JELLY_BEAN_MR1 on getRealSize includes the area taken by system decorations; older
        // versions fall back to getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }
        // Height is passed before width to the format pattern.
        return String.format(StringDecoderA.decode(new byte[]{}, 77), size.y, size.x);
    }

    /**
     * 获取imei
     *
     * @param context 上下文
     * @return imei
     */
    public static String getImei(Context context) {
        // Same cache-then-load pattern as getImei2, but reads the smallest ID from the sorted
        // list.
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        }
        loadDeviceIds(context);
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        }
        return "";
    }

    /**
     * 获取系统属性
     *
     * @param property 属性
     * @return 系统属性
     */
    private static String readSystemProperty(String property) {
        try {
            if (propertyGetMethod != null) {
                // String.valueOf turns a null result into the text "null". The method returns null
                // only when the getter is missing or throws.
                return String.valueOf(propertyGetMethod.invoke(null, property));
            }
        } catch (Exception e) {
            LogUtil.w(StringDecoderA.decode(new byte[]{}, 147), StringDecoderA.decode(new byte[]{}, 244) + e.getMessage());
        }
        return null;
    }

    /**
     * 校验IMEI是否有效
     *
     * @param id id
     * @return id有效返回true
     */
    private static boolean isValidImei(String id) {
        // An IMEI must be exactly 15 characters and must not match a fixed pattern; null fails.
        return id != null && id.length() == IMEI_LENGTH && !id.matches(StringDecoderA.decode(new byte[]{}, 63));
    }

    /**
     * 校验MEID是否有效
     *
     * @param id id
     * @return id有效返回true
     */
    private static boolean isValidMeid(String id) {
        // Same rule as isValidImei, but for exactly 14 characters and with its own pattern.
        return id != null && id.length() == MEID_LENGTH && !id.matches(StringDecoderA.decode(new byte[]{}, 115));
    }

    /**
     * 校验id是否有效
     *
     * @param id id
     * @return id有效返回true
     */
    private static boolean isValidLengthId(String id) {
        // Accepts lengths 6 to 15 inclusive, so for example "12345" fails and "123456" passes
        // unless it matches the fixed pattern.
        return id != null && id.length() >= MIN_ID_LENGTH && id.length() <= MAX_ID_LENGTH && !id.matches(StringDecoderA.decode(new byte[]{}, 31));
    }

    /**
     * 获取设备名称
     *
     * @return 设备名
     */
    public static String getDeviceNameProp() {
        try {
            // Falls back to Build.MODEL only when the property is null or empty. A failed getter
            // gives null and so also falls back.
            String value = readSystemProperty(StringDecoderA.decode(new byte[]{}, 54));
            if (TextUtils.isEmpty(value)) {
                value = getModel();
            }
            return value;
        } catch (Exception e) {
            LogUtil.e(StringDecoderA.decode(new byte[]{}, 2), StringDecoderA.decode(new byte[]{}, 104), e);
            return "";
        }
    }

    /**
     * 获取设备型号
     *
     * @return 型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备代号，属性为空时使用Build.DEVICE
     *
     * @return 设备代号
     */
    public static String getDeviceProduct() {
        try {
            // SystemPropertyUtil returns the "" default when the property is missing, which
            // triggers the Build.DEVICE fallback.
            String buildProduct = SystemPropertyUtil.get(StringDecoderA.decode(new byte[]{}, 248), "");
            if (TextUtils.isEmpty(buildProduct)) {
                buildProduct = Build.DEVICE;
            }
            return buildProduct;
        } catch (Exception e) {
            LogUtil.e(StringDecoderB.decode(new byte[]{}, 168), StringDecoderB.decode(new byte[]{}, 97), e);
            return "";
        }
    }

    /**
     * 获取ROM版本
     *
     * @return ROM版本号
     */
    public static String getRomVersion() {
        return SystemPropertyUtil.get(StringDecoderA.decode(new byte[]{}, 204), "");
    }

    /**
     * 获取系统名称
     *
     * @return os name
     */
    public static String getOsName() {
        return readSystemProperty(StringDecoderB.decode(new byte[]{}, 147));
    }

    /**
     * 获取系统版本号
     *
     * @return 版本号
     */
    public static String getRomVersionName() {
        return readSystemProperty(StringDecoderB.decode(new byte[]{}, 192));
    }

    /**
     * 获取ROM名称
     *
     * @return ROM名称
     */
    public static String getRomName() {
        try {
            return SystemPropertyUtil.get(StringDecoderA.decode(new byte[]{}, 159), "");
        } catch (Exception e) {
            LogUtil.e(LogUtil.tag(StringDecoderA.decode(new byte[]{}, 57)), StringDecoderA.decode(new byte[]{}, 147), e);
            return "";
        }
    }

    /**
     * 获取制造商名称
     *
     * @return 制造商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取外部存储总容量，单位GiB
     *
     * @return 总容量
     */
    public static long getTotalStorageGb() {
        // Reads the external storage volume, using the long-valued StatFs methods from
        // JELLY_BEAN_MR2 on and the int ones before.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }
        // Integer division by 2^30 truncates; for example 4096-byte blocks times 15,000,000 blocks
        // is 61,440,000,000 bytes, which gives 57.
        return blockSize * blockCount / 1073741824L;
    }

    /**
     * 获取外部存储总容量文本，按标称容量取整
     *
     * @return 总容量文本
     */
    public static String getTotalStorageText() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            blockCount = statFs.getBlockCountLong();
        } else {
            blockSize = statFs.getBlockSize();
            blockCount = statFs.getBlockCount();
        }
        // Total bytes are rounded to a marketing-style size by roundToNominalSize before being
        // formatted.
        long totalBytes = blockSize * blockCount;
        return String.format(StringDecoderA.decode(new byte[]{}, 30), roundToNominalSize(totalBytes));
    }

    /**
     * 获取外部存储可用容量
     *
     * @return 可用容量
     */
    public static long getAvailableStorage() {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSizeLong();
            availableBlocks = statFs.getAvailableBlocksLong();
        } else {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        }
        // Free bytes are passed through scaleToUnit, so the unit of the result depends on how many
        // times it was divided by 1000.
        return scaleToUnit(blockSize * availableBlocks);
    }

    /**
     * 读取IMEI列表服务
     *
     * @return IMEI列表，失败返回null
     */
    private static List<String> getImeiListFromService() {
        // The service list is skipped on legacy special devices; those devices fall back to the
        // per-slot telephony lookups.
        if (udidsMethod != null && !isLegacySpecialDevice()) {
            try {
                List<String> imeiList = (List<String>) udidsMethod.invoke(serviceInstance);
                // One invalid entry rejects the whole list, the same all-or-nothing rule as the
                // MEID path.
                if (imeiList != null && imeiList.size() > 0 && !isAnyInvalidImei(imeiList)) {
                    return imeiList;
                }
            } catch (Exception e) {
                LogUtil.w(StringDecoderA.decode(new byte[]{}, 172), StringDecoderA.decode(new byte[]{}, 239) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 判断是否为miui设备
     *
     * @return 为miui设备返回true
     */
    private static boolean isMiuiBuild() {
        try {
            // First check: read a static Boolean field on a reflected class. A missing class or
            // field, or a null value that fails unboxing, moves on to the second check.
            Class<?> clazz = Class.forName(StringDecoderB.decode(new byte[]{}, 139));
            if (clazz != null) {
                Field field = clazz.getField(StringDecoderA.decode(new byte[]{}, 44));
                Boolean isMiui = (Boolean) field.get(null);
                return isMiui;
            }
        } catch (Throwable e) {
            LogUtil.e(StringDecoderA.decode(new byte[]{}, 152), StringDecoderA.decode(new byte[]{}, 142) + e.getMessage());
        }
        // Second check: call a static (String, boolean) method with FALSE as the default and use
        // its Boolean result.
        try {
            Class<?> clazz = Class.forName(StringDecoderA.decode(new byte[]{}, 173));
            if (clazz != null) {
                Method method = clazz.getMethod(StringDecoderA.decode(new byte[]{}, 105), String.class, boolean.class);
                Boolean isMiui = (Boolean) method.invoke(null, StringDecoderB.decode(new byte[]{}, 80), Boolean.FALSE);
                return isMiui;
            }
        } catch (Throwable e) {
            LogUtil.e(StringDecoderB.decode(new byte[]{}, 33), StringDecoderA.decode(new byte[]{}, 126) + e.getMessage());
        }
        return false;
    }

    /**
     * 检查是否有非法的IMEI
     *
     * @param imeiList imei列表
     * @return 有非法IMEI返回true
     */
    private static boolean isAnyInvalidImei(List<String> imeiList) {
        // Returns true as soon as one entry fails isValidImei; an empty list returns false.
        for (final String id : imeiList) {
            if (!isValidImei(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否有非法的MEID
     *
     * @param meidList meid列表
     * @return 有非法MEID返回true
     */
    private static boolean isAnyInvalidMeid(List<String> meidList) {
        for (final String id : meidList) {
            if (!isValidMeid(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取双卡ID
     *
     * @param phoneCls           类对象
     * @param subTelephonyCls    subTelephonyCls
     * @param teleManager        teleManager
     * @param subscriptionManger subscriptionManger
     * @return 双卡ID数组
     */
    private static String[] getDualSimIdsLegacy(Class<?> phoneCls, Class<?> subTelephonyCls, TelephonyManager teleManager, SubscriptionManager subscriptionManger) {
        // Slot 0 is filled at index 0 and slot 1 at index 1. An exception partway through leaves
        // the remaining entries null.
        String[] value = new String[2];
        try {
            // On exactly LOLLIPOP the slot-to-subscription lookup returns long[] and takes a long
            // subscription ID; later versions use int[] and int.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) { //Android 5.0 使用long类型的订阅ID
                Method getSubIdForSlot = subTelephonyCls.getMethod(StringDecoderB.decode(new byte[]{}, 191), int.class);
                long[] subFirstId = (long[]) getSubIdForSlot.invoke(subscriptionManger, 0);
                Method getSubscriptionId = phoneCls.getMethod(StringDecoderA.decode(new byte[]{}, 196), long.class);
                value[0] = (String) getSubscriptionId.invoke(teleManager, subFirstId[0]);
            } else {
                final Method getSubIdForSlot = subTelephonyCls.getMethod(StringDecoderA.decode(new byte[]{}, 68), int.class);
                final int[] subId = (int[]) getSubIdForSlot.invoke(subscriptionManger, 0);
                Method getSubscriptionId = phoneCls.getMethod(StringDecoderA.decode(new byte[]{}, 145), int.class);
                value[0] = (String) getSubscriptionId.invoke(teleManager, subId[0]);
            }
            // If slot 0 gave no valid ID and the per-slot service method exists, both slots are
            // read from the service instead and the telephony lookup for slot 1 is skipped.
            if (!isValidLengthId(value[0]) && slotImeiMethod != null && serviceInstance != null) {
                value[0] = (String) slotImeiMethod.invoke(serviceInstance, 0);
                value[1] = (String) slotImeiMethod.invoke(serviceInstance, 1);
                return value;
            }

            // Slot 1 repeats the slot 0 lookup with index 1, again using the first subscription ID
            // in the returned array.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                final Method getSubIdForSlot = subTelephonyCls.getMethod(StringDecoderB.decode(new byte[]{}, 109), int.class);
                final long[] subSecondId = (long[]) getSubIdForSlot.invoke(subscriptionManger, 1);
                final Method getSubscriptionId = phoneCls.getMethod(StringDecoderB.decode(new byte[]{}, 180), long.class);
                value[1] = (String) getSubscriptionId.invoke(teleManager, subSecondId[0]);
            } else {
                final Method getSubIdForSlot = subTelephonyCls.getMethod(StringDecoderB.decode(new byte[]{}, 113), int.class);
                final int[] subId = (int[]) getSubIdForSlot.invoke(subscriptionManger, 1);
                final Method getSubscriptionId = phoneCls.getMethod(StringDecoderB.decode(new byte[]{}, 23), int.class);
                value[1] = (String) getSubscriptionId.invoke(teleManager, subId[0]);
            }
        } catch (Exception e) {
            // The partly filled array is still returned; its null entries are turned into "" by
            // getSubscriberIds.
            LogUtil.w(StringDecoderB.decode(new byte[]{}, 122), StringDecoderB.decode(new byte[]{}, 79) + e);
        }
        return value;
    }

    /**
     * 获取双卡ID
     *
     * @param phoneCls           类对象
     * @param subTelephonyCls    subTelephonyCls
     * @param teleManager        teleManager
     * @param subscriptionManger subscriptionManger
     * @return 双卡ID数组
     */
    private static String[] getDualSimIds(Class<?> phoneCls, Class<?> subTelephonyCls, TelephonyManager teleManager, SubscriptionManager subscriptionManger) {
        String[] value = new String[2];
        // Each slot has its own try block, so a failure on slot 0 does not stop slot 1; a null
        // subscription array leaves that entry null.
        try {
            Method getSubIdForSlot = subTelephonyCls.getMethod(StringDecoderA.decode(new byte[]{}, 236), int.class);
            final int[] subId = (int[]) getSubIdForSlot.invoke(subscriptionManger, 0);
            if (subId != null) {
                Method getSubscriptionId = phoneCls.getMethod(StringDecoderA.decode(new byte[]{}, 239), int.class);
                value[0] = (String) getSubscriptionId.invoke(teleManager, subId[0]);
            }
        } catch (Exception e) {
            LogUtil.e(StringDecoderA.decode(new byte[]{}, 190), StringDecoderA.decode(new byte[]{}, 30) + e);
        }
        try {
            Method getSubIdForSlot = subTelephonyCls.getMethod(StringDecoderA.decode(new byte[]{}, 83), int.class);
            final int[] subId = (int[]) getSubIdForSlot.invoke(subscriptionManger, 1);
            if (subId != null) {
                Method getSubscriptionId = phoneCls.getMethod(StringDecoderA.decode(new byte[]{}, 106), int.class);
                value[1] = (String) getSubscriptionId.invoke(teleManager, subId[0]);
            }
        } catch (Exception e) {
            LogUtil.e(StringDecoderB.decode(new byte[]{}, 101), StringDecoderA.decode(new byte[]{}, 226) + e);
        }
        return value;
    }

    /**
     * 判断是否为不从服务读取IMEI列表的旧设备
     *
     * @return 是返回true
     */
    private static boolean isLegacySpecialDevice() {
        // Only pre-LOLLIPOP builds can qualify; later versions always use the IMEI list service
        // when it is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        } else {
            // Matches on device code, a fixed property value combined with one device code,
            // several values of another property, or the model.
            final String deviceCode = Build.DEVICE;
            final String miuiVersion = readSystemProperty(StringDecoderB.decode(new byte[]{}, 22));
            return StringDecoderA.decode(new byte[]{}, 19).equals(deviceCode)
                    || StringDecoderB.decode(new byte[]{}, 224).equals(deviceCode)
                    || (StringDecoderA.decode(new byte[]{}, 178).equals(deviceCode) && StringDecoderB.decode(new byte[]{}, 164).equals(readSystemProperty(StringDecoderA.decode(new byte[]{}, 147))))
                    || StringDecoderB.decode(new byte[]{}, 203).equals(miuiVersion)
                    || StringDecoderA.decode(new byte[]{}, 103).equals(miuiVersion)
                    || StringDecoderA.decode(new byte[]{}, 153).equals(miuiVersion)
                    || StringDecoderB.decode(new byte[]{}, 203).equals(miuiVersion)
                    || StringDecoderB.decode(new byte[]{}, 97).equals(Build.MODEL);
        }
    }

    /**
     * 唯一设备号是否特殊，需要取双SIM卡为设备号
     *
     * @return 是否为特殊设备
     */
    private static boolean isSpecialDevice() {
        // A fixed value of one system property marks the device as special without checking the
        // device-code list.
        if (StringDecoderA.decode(new byte[]{}, 113).equals(readSystemProperty(StringDecoderB.decode(new byte[]{}, 123)))) {
            return true;
        } else {
            final String deviceCode = Build.DEVICE;
            return StringDecoderA.decode(new byte[]{}, 48).equals(deviceCode)
                    || StringDecoderA.decode(new byte[]{}, 150).equals(deviceCode)
                    || StringDecoderA.decode(new byte[]{}, 53).equals(deviceCode)
                    || StringDecoderA.decode(new byte[]{}, 54).equals(deviceCode)
                    || StringDecoderA.decode(new byte[]{}, 35).equals(deviceCode)
                    || StringDecoderB.decode(new byte[]{}, 119).equals(deviceCode)
                    || (StringDecoderA.decode(new byte[]{}, 211).equals(deviceCode)
            );
        }
    }

    /**
     * 清除广告ID缓存
     */
    public static void resetCache() {
        // Only the advertising ID cache is cleared; every other cached identifier stays until the
        // process ends.
        advertisingId = null;
    }

    /**
     * 按标称容量取整，单位GB
     *
     * @param bytes 字节数
     * @return 标称容量
     */
    private static long roundToNominalSize(long bytes) {
        // At 8,000,000,000 bytes or more the whole-GB count is rounded up to a power of two, so
        // 120e9 bytes becomes ceil(log2 120) = 7, which is 128e9. Below that it is the whole-GB
        // count plus one, so 5.3e9 bytes becomes 6e9.
        long rounded = (bytes >= 8000000000L ? (long) Math.pow(2.0, Math.ceil(Math.log(bytes / 1000000000L) / Math.log(2.0)))
                : bytes / 1000000000L + 1L) * 1000000000L;
        // The power-of-two path can land below the real size when the GB count is exactly a power
        // of two. For example 128.5e9 bytes gives 128e9, which is too small, so nextNominalSize
        // returns 256e9. The final result is in GB.
        return (rounded < bytes ? nextNominalSize(bytes) : rounded) / 1000000000L;
    }

    /**
     * 数值大于900时按1000逐级缩小，最多三次
     *
     * @param bytes 字节数
     * @return 缩小后的数值
     */
    public static long scaleToUnit(long bytes) {
        // Each step divides by 1000 only while the value exceeds 900, up to three times. For
        // example 5,000,000,000 becomes 5,000,000, then 5,000, then 5, while 950 becomes 0.95 and
        // truncates to 0.
        float value = bytes;
        if (value > 900.0) {
            value /= 1000.0F;
        }
        if (value > 900.0) {
            value /= 1000.0F;
        }
        return (long) (value > 900.0 ? value / 1000.0F : value);
    }

    /**
     * 查找不小于给定字节数的最小 2的幂 × 1000的幂
     *
     * @param bytes 字节数
     * @return 标称字节数
     */
    private static long nextNominalSize(long bytes) {
        // Tries base × unit in ascending order: 1, 2, …, 512, then 1000, 2000, …, 512000, then 1e6
        // and so on. It returns the first one that is not smaller than bytes, so 128.5e9 gives
        // 256e9.
        long base = 1L;
        long unit = 1L;
        while (true) {
            long size = base * unit;
            if (size >= bytes) {
                return size;
            }
            base <<= 1;
            // Once base passes 512 it moves to the next power of 1000, so the candidates never
            // include 1024 × unit.
            if (base > 512L) {
                unit *= 1000L;
                base = 1L;
            }
        }
    }

    /**
     * 签名校验及ROM名称读取
     */
    public static class SignatureUtil {
        private SignatureUtil() {
        }

        /**
         * One-element cache of this app's first signature. It is non-null after the first call
         * even when the signature lookup failed, so the lookup is never retried.
         */
        private static Signature[] signatures;
        /**
         * Fixed reference signature; isSignatureMatch compares against it with Signature.equals,
         * which compares the signature bytes.
         */
        private static final Signature expectedSignature = new Signature(StringDecoderA.decode(new byte[]{}, 120));
        private static final String propKeyOne = StringDecoderA.decode(new byte[]{}, 200);
        private static final String propKeyTwo = StringDecoderA.decode(new byte[]{}, 151);
        private static final String propKeyThree = StringDecoderA.decode(new byte[]{}, 73);
        private static final String propKeyFour = StringDecoderA.decode(new byte[]{}, 209);
        private static final String propKeyFive = StringDecoderA.decode(new byte[]{}, 51);

        public static boolean isSignatureMatch(Context context) {
            // The package lookup runs only once per process; a null result is kept in the array
            // and gives false from then on.
            if (null == signatures) {
                Signature signature = getPackageSignature(context);
                signatures = new Signature[]{signature};
            }
            if (signatures[0] != null && signatures[0].equals(expectedSignature)) {
                return true;
            }
            return false;
        }

        /**
         * A non-empty global setting wins from JELLY_BEAN_MR1 on. Otherwise one of three files is
         * chosen from Build.PRODUCT, one system property and the ROM channel, and its first line
         * is returned trimmed, or "" when empty or on error.
         */
        public static String getMiuiRomName(Context ctx) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    // Exceptions from the settings read are swallowed so the file-based lookup
                    // still runs.
                    String fromSettingProp = Settings.Global.getString(ctx.getContentResolver(), StringDecoderB.decode(new byte[]{}, 87));
                    if (!TextUtils.isEmpty(fromSettingProp)) {
                        return fromSettingProp;
                    }
                } catch (Exception ignored) {
                }
            }

            try {
                String product = Build.PRODUCT;
                String rop = getSystemProperty(StringDecoderA.decode(new byte[]{}, 49));
                // The channel tag compared below is "" when the reflective channel lookup fails,
                // which makes that part of the check false.
                String channelFile = detectRomChannel();
                boolean notInternation = TextUtils.equals(StringDecoderA.decode(new byte[]{}, 201), channelFile)
                        && !StringDecoderB.decode(new byte[]{}, 56).equals(product) && !StringDecoderA.decode(new byte[]{}, 37).equals(product)
                        || StringDecoderA.decode(new byte[]{}, 180).equals(product) || StringDecoderB.decode(new byte[]{}, 25).equals(product);
                String romName;
                // One specific product reads the name straight from a system property instead of a
                // file.
                if (TextUtils.equals(StringDecoderB.decode(new byte[]{}, 34), product)) {
                    romName = getSystemProperty(StringDecoderB.decode(new byte[]{}, 161));
                } else if (TextUtils.equals(StringDecoderB.decode(new byte[]{}, 79), product) && TextUtils.equals(StringDecoderA.decode(new byte[]{}, 73), rop)
                        || TextUtils.equals(StringDecoderB.decode(new byte[]{}, 34), product)) {
                    romName = readFirstLine(StringDecoderA.decode(new byte[]{}, 112));
                } else if (notInternation) {
                    romName = readFirstLine(StringDecoderB.decode(new byte[]{}, 146));
                } else {
                    romName = readFirstLine(StringDecoderA.decode(new byte[]{}, 72));
                }
                // readFirstLine gives "" on any read error, so a missing file ends here as "".
                if (!TextUtils.isEmpty(romName)) {
                    return romName.trim();
                }
                return "";
            } catch (Exception e) {
                LogUtil.w(StringDecoderB.decode(new byte[]{}, 60), StringDecoderA.decode(new byte[]{}, 97), e);
                return "";
            }
        }

        /**
         * Reads the first signature of one fixed package; a missing package or any other exception
         * gives null.
         */
        private static Signature getPackageSignature(Context ctx) {
            try {
                PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(StringDecoderA.decode(new byte[]{}, 196), PackageManager.GET_SIGNATURES);
                return getFirstSignature(packageInfo);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Only index 0 is used, so a package with several signers is compared by its first one
         * only.
         */
        private static Signature getFirstSignature(PackageInfo packageInfo) {
            if ((packageInfo != null) && (packageInfo.signatures != null) && (packageInfo.signatures.length > 0)) {
                return packageInfo.signatures[0];
            }
            return null;
        }

        /**
         * Returns the first line of the file at the given path, or "" if the file is empty,
         * missing or unreadable; the reader is closed in the finally block.
         */
        private static String readFirstLine(String path) {
            String ret = "";
            BufferedReader reader = null;

            try {
                try {
                    FileInputStream fis = new FileInputStream(path);
                    reader = new BufferedReader(new InputStreamReader(fis), 512);
                    String line = reader.readLine();
                    if (line != null)
                        ret += line;
                } catch (Exception e) {
                    LogUtil.e(StringDecoderA.decode(new byte[]{}, 3), StringDecoderA.decode(new byte[]{}, 57), e);
                }
            } finally {
                IoUtil.close(reader);
            }

            return ret;
        }

        /**
         * Reads a current ID through a reflected singleton and compares it with four static int
         * fields on another class, returning the tag of the first match or "".
         */
        private static String detectRomChannel() {
            String channelFile = "";
            try {
                Class<?> sysCls = Class.forName(StringDecoderB.decode(new byte[]{}, 137));
                Object miuiUIObj = sysCls.getMethod(StringDecoderB.decode(new byte[]{}, 240)).invoke(sysCls);
                String currentIdString = String.valueOf(sysCls.getMethod(StringDecoderB.decode(new byte[]{}, 180)).invoke(miuiUIObj));
                // A non-numeric value makes parseInt throw, and the catch below then leaves
                // channelFile as "".
                int currentId = Integer.parseInt(currentIdString);

                Class<?> openSysCls = Class.forName(StringDecoderB.decode(new byte[]{}, 67));

                // getStaticField returns null for a missing field, and String.valueOf turns that
                // into "null", which fails parseInt and ends the lookup with "".
                if (currentId == Integer.parseInt(String.valueOf((Object) getStaticField(openSysCls, StringDecoderB.decode(new byte[]{}, 78))))) {
                    channelFile = StringDecoderA.decode(new byte[]{}, 36);
                } else if (currentId == Integer.parseInt(String.valueOf((Object) getStaticField(openSysCls, StringDecoderA.decode(new byte[]{}, 112))))) {
                    channelFile = StringDecoderA.decode(new byte[]{}, 57);
                } else if (currentId == Integer.parseInt(String.valueOf((Object) getStaticField(openSysCls, StringDecoderA.decode(new byte[]{}, 155))))) {
                    channelFile = StringDecoderB.decode(new byte[]{}, 207);
                } else if (currentId == Integer.parseInt(String.valueOf((Object) getStaticField(openSysCls, StringDecoderA.decode(new byte[]{}, 46))))) {
                    channelFile = StringDecoderA.decode(new byte[]{}, 170);
                }
            } catch (Throwable e) {
                LogUtil.w(StringDecoderB.decode(new byte[]{}, 148), StringDecoderB.decode(new byte[]{}, 205) + e.getMessage());
            }
            return channelFile;
        }

        /**
         * setAccessible allows reading non-public static fields; any failure is logged and gives
         * null.
         */
        private static <T> T getStaticField(Class<?> cls, String fieldName) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(null);
            } catch (Exception e) {
                LogUtil.e(StringDecoderB.decode(new byte[]{}, 173), StringDecoderA.decode(new byte[]{}, 45), e);
            }
            return null;
        }
    }

    /**
     * 广告ID客户端
     */
    public static class GAIDClient {
        private static final String serviceAction = null;

        private GAIDClient() {
        }

        /**
         * 获取AdvertisingId
         *
         * @param ctx 上下文
         * @return AdvertisingId
         */
        public static String getAdvertisingId(Context ctx) {
            // Checks first that the provider package is installed, so no bind is tried when it is
            // absent.
            if (!isServiceAvailable(ctx)) {
                LogUtil.w(StringDecoderB.decode(new byte[]{}, 171), StringDecoderA.decode(new byte[]{}, 115));
                return "";
            }
            // A new connection is created per call, so each call binds, waits and unbinds
            // separately.
            final AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(StringDecoderB.decode(new byte[]{}, 62));
                intent.setPackage(StringDecoderA.decode(new byte[]{}, 58));
                // waitForBinder blocks for up to 30 seconds. Android delivers onServiceConnected
                // on the main thread, so calling this method from the main thread would block that
                // delivery until the timeout.
                if (ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    AdvertisingIdProxy idGetter = new AdvertisingIdProxy(connection.waitForBinder());
                    return idGetter.getIdFromRemote();
                }
            } catch (Exception e) {
                LogUtil.w(StringDecoderB.decode(new byte[]{}, 84), StringDecoderB.decode(new byte[]{}, 36), e);
            } finally {
                // The unbind runs in finally, so the binding is released whether the read
                // succeeds, throws or times out.
                ctx.unbindService(connection);
            }
            return "";
        }

        /**
         * 是否启用了追踪限制
         *
         * @param ctx 上下文
         * @return 启用限制返回true
         */
        public static boolean isLimitAdTracking(Context ctx) {
            // Returns false, meaning not limited, when the service package is missing or any step
            // fails.
            if (!isServiceAvailable(ctx)) {
                LogUtil.w(StringDecoderB.decode(new byte[]{}, 234), StringDecoderA.decode(new byte[]{}, 51));
                return false;
            }
            final AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(StringDecoderB.decode(new byte[]{}, 76));
                intent.setPackage(StringDecoderA.decode(new byte[]{}, 102));
                if (ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    AdvertisingIdProxy idGetter = new AdvertisingIdProxy(connection.waitForBinder());
                    return idGetter.isLimitAdTrackingEnabled(true);
                }
            } catch (Exception e) {
                LogUtil.w(StringDecoderB.decode(new byte[]{}, 106), StringDecoderA.decode(new byte[]{}, 175), e);
            } finally {
                ctx.unbindService(connection);
            }
            return false;
        }

        public static final class AdvertisingConnection implements ServiceConnection {
            /**
             * Upper bound of 30,000 ms for waitForBinder.
             */
            private static final int CONNECT_TIMEOUT_MS = 1000 * 30;
            private boolean disconnected = false;
            private IBinder binder;

            private AdvertisingConnection() {
            }

            /**
             * Returns at once if already connected. Otherwise it waits once, unless a disconnect
             * was already seen, and throws InterruptedException if no binder arrived; after a
             * disconnect it may return null, which the proxy turns into "" or false.
             */
            public IBinder waitForBinder() throws InterruptedException {
                synchronized (this) {
                    if (this.binder != null) {
                        return this.binder;
                    }
                    if (this.binder == null && !disconnected) {
                        // A single timed wait with no loop: notifyAll from onServiceConnected ends
                        // it early, and a spurious wakeup without a binder also ends in the
                        // exception below.
                        wait(CONNECT_TIMEOUT_MS);
                        if (this.binder == null) {
                            throw new InterruptedException(StringDecoderA.decode(new byte[]{}, 59));
                        }
                    }
                    return this.binder;
                }
            }

            /**
             * Sets the binder under the same lock waitForBinder holds and wakes it.
             */
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (this) {
                    this.binder = service;
                    this.notifyAll();
                }
            }

            /**
             * Runs without the lock. It clears the binder so later waits see the disconnect.
             */
            @Override
            public void onServiceDisconnected(ComponentName name) {
                this.disconnected = true;
                this.binder = null;
            }
        }

        /**
         * Minimal hand-written Binder proxy. Each call writes a fixed interface token, sends a
         * fixed transaction code and reads the reply, recycling both parcels in finally.
         */
        public static final class AdvertisingIdProxy implements IInterface {
            private IBinder remote;

            public AdvertisingIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Transaction code 1 sends only the token and reads one String back.
             */
            public String getIdFromRemote() throws RemoteException {
                if (this.remote == null) {
                    return "";
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken(StringDecoderB.decode(new byte[]{}, 176));
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side wrote into the reply
                    // before the payload is read.
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return id;
            }

            /**
             * Transaction code 2 sends the flag as an int (1 or 0) after the token and reads back
             * an int, where any non-zero value means limited.
             */
            public boolean isLimitAdTrackingEnabled(boolean paramBoolean) throws RemoteException {
                if (this.remote == null) {
                    return false;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limitAdTracking;

                try {
                    data.writeInterfaceToken(StringDecoderA.decode(new byte[]{}, 41));
                    data.writeInt(paramBoolean ? 1 : 0);
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    limitAdTracking = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return limitAdTracking;
            }
        }

        /**
         * 检查广告ID服务是否存在
         *
         * @param context 上下文
         * @return 查询结果
         */
        private static boolean isServiceAvailable(Context context) {
            // Only checks that the fixed provider package is installed. The flag passed only
            // decides which extra fields getPackageInfo fills; any other exception still
            // propagates.
            try {
                context.getPackageManager().getPackageInfo(StringDecoderB.decode(new byte[]{}, 66), PackageManager.GET_CONFIGURATIONS);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
