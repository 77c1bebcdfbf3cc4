/*
 * Stand-in for the Unity engine's player view: a plain, empty view that logs what it receives.
 * It runs no game.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    private static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
        Log.i(TAG, "created for " + context.getClass().getSimpleName());
    }

    protected void addPhoneCallListener() {
        Log.i(TAG, "addPhoneCallListener");
    }

    /**
     * Takes every event it is given.
     */
    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
