/*
 * Checks three static helpers on the JVM under Robolectric: card-number masking, colour blending,
 * and typed shared-preference storage, which needs an application context.
 */
package com.client.lib.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void masksEveryFullGroupButTheFirstAndTheLast() {
        // The 19 digits split into four-digit groups 6222|0212|3456|7890|123, joined by two
        // spaces; the three full middle groups become ****, and the short last group stays as it
        // is.
        assertEquals("6222  ****  ****  ****  123", CommonUtils.maskMiddle("6222021234567890123"));
        // With only two groups there is no middle, so nothing is masked.
        assertEquals("1234  5678", CommonUtils.maskMiddle("12345678"));
    }

    @Test
    public void blendsEachChannelByTheRatio() {
        // Each two-digit channel blends separately: 00 toward ff at 0.5 gives 127.5, which comes
        // out as 7f, and equal ff channels stay ff.
        assertEquals("#7f7f7fff", CommonUtils.blendColor("#000000ff", "#ffffffff", 0.5f));
        // A ratio of 0 returns the first colour unchanged, including its 00 last channel.
        assertEquals("#12345600", CommonUtils.blendColor("#12345600", "#ffffffff", 0f));
    }

    @Test
    public void preferencesKeepEachTypeUntilRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(context, "token", "abc");
        SharedPreferencesUtils.put(context, "count", 3);
        SharedPreferencesUtils.put(context, "login", true);
        assertEquals("abc", SharedPreferencesUtils.get(context, "token", ""));
        assertEquals(3, SharedPreferencesUtils.get(context, "count", 0));
        assertEquals(true, SharedPreferencesUtils.get(context, "login", false));
        SharedPreferencesUtils.remove(context, "token");
        // After remove, get returns the caller's default again.
        assertEquals("", SharedPreferencesUtils.get(context, "token", ""));
    }
}
