/*
 * UnityPlayer subclass whose addPhoneCallListenerSafe skips the phone-call listener on Android 12
 * (API S) and later, and calls the inherited method below that.
 */
package com.android.sns.sdk;

import android.content.Context;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class SafeUnityPlayer extends UnityPlayer {
    public SafeUnityPlayer(Context context) {
        super(context);
    }

    public void addPhoneCallListenerSafe() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }
        super.addPhoneCallListener();
    }
}
