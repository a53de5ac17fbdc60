/*
 * Runs DeviceUtil under Robolectric with an AppActivity as the Context. It checks storage sizes
 * taken from shadowed external-storage block counts, a scaling helper, OAID reuse across calls,
 * and model, maker and device values from Build. The identifier test expects every getter to be
 * empty or null, both without and with READ_PHONE_STATE. It then writes a list and a method into
 * DeviceUtil's private static fields by reflection so that a hashed IMEI list comes out.
 */
package com.xiaomi.onetrack.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.xiaomi.onetrack.crypto.CryptoUtil;

import org.dordaza.w.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    /**
     * Builds and fully sets up one AppActivity per test instance to serve as the Context.
     */
    private final Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void storageSizesComeFromTheExternalStorageBlocks() {
        // 4096-byte blocks: 786432 blocks are 3 GiB, 500000 available blocks are 2048000000 bytes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 786432, 500000, 500000);
        // The expected 2 for available storage matches 2048000000 divided by 1000000000; dividing
        // by 2^30 would give about 1.9.
        assertEquals(3, DeviceUtil.getTotalStorageGb());
        assertEquals(2, DeviceUtil.getAvailableStorage());

        // Small values are expected unchanged and large ones reduced: 5000000 to 5, and
        // 7000000000000000000 to 7000000.
        assertEquals(900, DeviceUtil.scaleToUnit(900));
        assertEquals(5, DeviceUtil.scaleToUnit(5_000_000));
        assertEquals(7_000_000, DeviceUtil.scaleToUnit(7_000_000_000_000_000L));
    }

    @Test
    public void oaidIsKeptOnceFetched() {
        // The OAID must be non-empty, and a second call must return the same value.
        String oaid = DeviceUtil.getOaid(activity);
        assertFalse(oaid.isEmpty());
        assertEquals(oaid, DeviceUtil.getOaid(activity));
    }

    @Test
    public void devicePropertiesFallBackToBuild() {
        // The three Build values differ so that each getter's source can be told apart;
        // getDeviceNameProp is expected to give the model.
        ShadowBuild.setModel("model-x");
        ShadowBuild.setManufacturer("maker-x");
        ShadowBuild.setDevice("device-x");
        assertEquals("model-x", DeviceUtil.getModel());
        assertEquals("maker-x", DeviceUtil.getManufacturer());
        assertEquals("device-x", DeviceUtil.getDeviceProduct());
        assertEquals("model-x", DeviceUtil.getDeviceNameProp());
    }

    @Test
    public void deviceIdsRunWithAndWithoutPhoneState() throws Exception {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Before the service fields are written, every identifier getter must be empty or null,
        // whether the permission is denied or granted.
        assertIdsEmpty();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertIdsEmpty();

        // The id service hands out two IMEIs (its list's clone() stands for the service call).
        setStatic("serviceInstance", new ArrayList<>(Arrays.asList("860000000000002", "860000000000001")));
        // ArrayList.clone is a public no-argument method, so invoking it on the injected list
        // returns a copy of the two IMEIs.
        setStatic("udidsMethod", ArrayList.class.getMethod("clone"));
        setStatic("listFetched", false);
        List<String> hashed = DeviceUtil.getHashedImeiList(activity);
        // The expected order puts ...001 before ...002, the reverse of the injected order, and
        // each entry is the MD5 hex of one IMEI.
        assertEquals(Arrays.asList(CryptoUtil.hashC("860000000000001"), CryptoUtil.hashC("860000000000002")), hashed);
        // A second call must give the same list.
        assertEquals(hashed, DeviceUtil.getHashedImeiList(activity));
    }

    /**
     * Writes a private static field of DeviceUtil by name; setAccessible lifts the access check,
     * and the null target works because the field is static.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = DeviceUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void assertIdsEmpty() {
        assertEquals("", DeviceUtil.getImei(activity));
        assertEquals("", DeviceUtil.getImei2(activity));
        assertTrue(DeviceUtil.getHashedImeiList(activity).isEmpty());
        assertEquals("", DeviceUtil.getImeiHashC(activity));
        assertEquals("", DeviceUtil.getDeviceIdHashE(activity));
        assertEquals("", DeviceUtil.getDeviceIdsText(activity));
        assertNull(DeviceUtil.getSubscriberIds(activity));
        assertEquals("", DeviceUtil.getSubscriberIdsText(activity));
        assertEquals("", DeviceUtil.getSerialNumber(activity));
    }
}
