/*
 * Checks SignUtils.sign by taking its Base64 output apart. The first 20 bytes, the length of a
 * SHA-1 digest, are an HmacSHA1 over the remaining bytes, which are the parameter string. The test
 * recomputes that MAC with the secret and compares.
 */
package com.client.lib.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void signIsTheHmacSha1OfTheParametersFollowedByThem() throws Exception {
        // sign("key", "secret", 100, 200) puts 200 in b and 100 in c. sign fills d with digits
        // itself, so only their shape is matched.
        byte[] raw = Base64.decode(SignUtils.sign("key", "secret", 100L, 200L), Base64.DEFAULT);
        String params = new String(raw, 20, raw.length - 20, StandardCharsets.UTF_8);
        assertTrue(params, params.matches("a=key&b=200&c=100&d=\\d+"));

        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("secret".getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        assertArrayEquals(mac.doFinal(params.getBytes(StandardCharsets.UTF_8)), Arrays.copyOf(raw, 20));
    }
}
