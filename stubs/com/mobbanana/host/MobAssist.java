/*
 * Stand-in for the ad service: logs what it is asked and shows no ad.
 */
package com.mobbanana.host;

import android.util.Log;

public class MobAssist {

    private static final String TAG = "MobAssist";

    public static void showSNSInsertDelay(String id, int delay) {
        Log.i(TAG, "showSNSInsertDelay(" + id + ", " + delay + ")");
    }

    public static void showSNSNative(String id) {
        Log.i(TAG, "showSNSNative(" + id + ")");
    }

    public static void uploadLevel(int level) {
        Log.i(TAG, "uploadLevel(" + level + ")");
    }
}
