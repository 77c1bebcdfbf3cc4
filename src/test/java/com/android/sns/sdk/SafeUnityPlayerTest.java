/*
 * Checks that addPhoneCallListenerSafe reaches the UnityPlayer "addPhoneCallListener" log only
 * when Build.VERSION.SDK_INT is below 31, by faking that field.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SafeUnityPlayerTest {

    @Test
    public void phoneCallListenerIsAddedBelowApi31Only() {
        SafeUnityPlayer player = new SafeUnityPlayer(RuntimeEnvironment.getApplication());
        player.addPhoneCallListenerSafe();
        // At the runner's default SDK level the call is skipped, so no such log entry exists.
        assertEquals(0, ShadowLog.getLogsForTag("UnityPlayer").stream().filter(l -> l.msg.equals("addPhoneCallListener")).count());

        int sdk = Build.VERSION.SDK_INT;
        // R is API 30. The saved level is restored in finally, so later tests see the real value
        // even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            player.addPhoneCallListenerSafe();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // Exactly one entry now, from the faked level 30.
        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").stream().filter(l -> l.msg.equals("addPhoneCallListener")).count());
    }
}
