/*
 * Runs as a single Robolectric test that works as a driver: it builds the activity, replays each
 * native call on its own thread, idles the main looper so the queued work runs, then sends
 * key-downs. Output comes in a fixed order: the UnityPlayer and MobAssist log lines, then the
 * buffered key results, then one line per translation.
 */
package com.telsara.boot;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (see README): launches FakerActivity and feeds it the input given as system
 * properties: jni (codes, space-separated), keys (key codes, space-separated) and texts
 * (separated by |). Prints what the stand-ins received and each translation.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        FakerActivity activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
        // trim() drops leading blanks that would otherwise split to an empty first token; an unset
        // property gives one empty token, which the isEmpty check skips, so no call is made.
        for (final String code : System.getProperty("jni", "").trim().split("\\s+")) {
            if (!code.isEmpty()) {
                // The native side calls from a thread of its own.
                Thread thread = new Thread(() -> activity.onJniCall(code));
                thread.start();
                // Joining before starting the next thread keeps the calls one at a time and in
                // property order, e.g. jni="inter_160 dialog_201" calls for 160 first.
                thread.join();
            }
        }
        // The work from onJniCall is logged only once the main looper is idled, as
        // FakerActivityTest checks, so its log lines land ahead of the key events' lines.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder keys = new StringBuilder();
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (!key.isEmpty()) {
                // A token that is not a number throws NumberFormatException and ends the run, e.g.
                // keys="4 x" fails on "x".
                int keyCode = Integer.parseInt(key);
                boolean down = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                keys.append("key ").append(keyCode).append(" handled: ").append(down).append('\n');
            }
        }
        // getLogs holds every line logged during the run, including the UnityPlayer stub's lines
        // for the keys just sent, so those print before the "handled" summary.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("UnityPlayer") || item.tag.equals("MobAssist")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.print(keys);
        // texts is not trimmed and | is escaped because split takes a regex. "OK 5K|Tickets" gives
        // two lines, and empty pieces as in "a||b" are skipped.
        for (String text : System.getProperty("texts", "").split("\\|")) {
            if (!text.isEmpty()) {
                System.out.println("translate \"" + text + "\" -> \"" + activity.onTranslate(text) + "\"");
            }
        }
    }
}
