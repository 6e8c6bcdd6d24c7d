/*
 * Checks CacheUtil against a real MMKV store: defaults on a fresh store, values written through
 * each setter, a second MMKV.initialize standing for an app restart, then reads that must return
 * the same values. Keys that take a type code or a boolean must keep their values apart, and
 * clearing the cached user must leave the token in place.
 */
package dhf.lib.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's local store: values survive a restart (MMKV re-opened), keys per type and area stay apart, defaults hold. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilTest {

    @Test
    public void valuesRoundTripAcrossRestartAndStayApart() {
        Context context = RuntimeEnvironment.getApplication();
        // MMKV must be initialised before any CacheUtil call, since CacheUtil reads and writes
        // through it.
        MMKV.initialize(context);
        // defaults before anything is stored
        assertFalse(CacheUtil.getTouristModel());
        assertFalse(CacheUtil.isClickTrialDialog());
        assertEquals(0, CacheUtil.getTransVipUseTime());
        assertNull(CacheUtil.getConnectAiDevice());
        // An unset translate code reads as an empty string, not null, while the unset connected
        // device reads as null.
        assertEquals("", CacheUtil.getTranslateCode(3));

        CacheUtil.setToken("tok");
        CacheUtil.putTransVipUseTime(121);
        CacheUtil.setClickTrialDialog();
        CacheUtil.putRoleType(true);
        CacheUtil.setTranslateCode("cn,en", 3);
        // Codes 3 and 4 go under separate keys; the reads after the restart show neither write
        // overwrote the other.
        CacheUtil.setTranslateCode("ja,ko", 4);
        CacheUtil.putTransLanguagesBean(true, "[china]");
        CacheUtil.putTransLanguagesBean(false, "[world]");
        // Writes raw JSON under the key that getConnectAiDevice reads, which parses it back into
        // an object whose deviceAddress is "AA:BB".
        CacheUtil.putJsonFormatEntityByKey("SP_CONNECT_AI_DEVICE", "{\"deviceAddress\":\"AA:BB\"}");
        CacheUtil.cacheUserInfoToSp("{\"displayName\":\"x\"}");

        MMKV.initialize(context); // the app starts again
        assertEquals("tok", CacheUtil.getToken());
        assertEquals(121, CacheUtil.getTransVipUseTime());
        assertTrue(CacheUtil.isClickTrialDialog());
        assertTrue(CacheUtil.getRoleType());
        assertEquals("cn,en", CacheUtil.getTranslateCode(3));
        assertEquals("ja,ko", CacheUtil.getTranslateCode(4));
        assertEquals("[china]", CacheUtil.getTransLanguagesBean(true));
        assertEquals("[world]", CacheUtil.getTransLanguagesBean(false));
        assertEquals("AA:BB", CacheUtil.getConnectAiDevice().getDeviceAddress());

        // logout clears the cached user only
        CacheUtil.clearCacheUserInfoToSpFromSp();
        assertEquals("", CacheUtil.getCacheUserInfoToSpFromSp());
        // The token is kept; only the cached user info is cleared.
        assertEquals("tok", CacheUtil.getToken());
    }
}
