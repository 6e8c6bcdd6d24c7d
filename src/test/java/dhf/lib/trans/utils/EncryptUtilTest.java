package dhf.lib.trans.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The real-time transcription handshake signature: signa = Base64(HmacSHA1(MD5(appId + ts), secretKey)). */
@RunWith(RobolectricTestRunner.class)
public class EncryptUtilTest {
    @Test
    public void signsTheHandshake() throws Exception {
        // RFC 1321 and RFC 2202 reference values.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.MD5("abc"));
        assertEquals("7/zfauXrL6LSdBbV8YTfnCWafHk=", EncryptUtil.HmacSHA1Encrypt("what do ya want for nothing?", "Jefe"));
        // The whole signa as RTASRTest composes it, computed independently.
        String md5 = EncryptUtil.MD5("595f23df" + "1512041720");
        assertEquals("22418a060feb589468826a7462cc4755", md5);
        assertEquals("7LoyW8vIJJs4iSaZ6XHSRh3JrZA=", EncryptUtil.HmacSHA1Encrypt(md5, "d9f4aa7ea6d94faca62cd88a28fd5234"));
    }
}
