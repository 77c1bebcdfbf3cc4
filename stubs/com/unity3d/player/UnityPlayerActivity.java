/*
 * Stand-in for the Unity engine's activity: makes the player view and sets it as the content.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unity's own UnityPlayerActivity also forwards pause, resume and destroy to the player; this stub
 * overrides only onCreate.
 */
public class UnityPlayerActivity extends Activity {

    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }
}
