package com.telsara.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakerActivityTest {

    private FakerActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so the window and content view exist before every
        // test.
        activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
    }

    /**
     * Returns the messages for one tag in the order they were logged, so tests can check both
     * content and sequence.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launchShowsTheUnityPlayerWithNoTitle() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // The stub activity's onCreate sets the player as the content view, so it is the first
        // child of android.R.id.content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void everyKeyGoesToTheUnityPlayer() {
        // Only a down event is sent, and the test expects it to be reported handled and not to
        // finish the activity.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        List<String> events = logs("UnityPlayer");
        // The last entry is read because the player's creation line is logged earlier under the
        // same tag.
        assertTrue(events.get(events.size() - 1).contains("keyCode=4"));
    }

    @Test
    public void translateRunsItsRulesInOrder() {
        assertEquals("建造一座金矿", activity.onTranslate("Build a Gold Mine"));
        assertEquals("器频率+ +", activity.onTranslate("Extractor Frequency++"));
        assertEquals("票", activity.onTranslate("Tickets"));
        // One input can hold several phrases, and each is replaced in the single result.
        assertEquals("飞船1号 无限的空间 已达到最高等级", 
                activity.onTranslate("Spaceship LVL 1 Infinite Bag MAX COLLECT LEVEL"));
        assertEquals("好的 5千", activity.onTranslate("OK 5K"));
        // An empty string is the expected result for this sentence.
        assertEquals("", activity.onTranslate("Claim your free daily reward"));
    }

    @Test
    public void jniCallsFromAnotherThreadRunOnTheMainLooper() throws InterruptedException {
        // The calls come from a thread other than main, as native code would make them.
        Thread nativeSide = new Thread(() -> {
            // "bogus" has no entry in the expected list, so an unknown code must reach MobAssist
            // with no call. The others map as follows: inter_160 gives showSNSInsertDelay(160,
            // 1000), dialog_201 gives showSNSNative(201) and point_level_2 gives uploadLevel(2).
            for (String code : new String[]{"inter_160", "dialog_201", "point_level_2", "bogus", "inter_164"}) {
                activity.onJniCall(code);
            }
        });
        nativeSide.start();
        nativeSide.join();
        // Nothing is logged yet even after the thread has ended, so the calls were queued for the
        // main looper and not run on the calling thread.
        assertTrue(logs("MobAssist").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order is the order of the calls, minus the unknown code.
        assertEquals(List.of("showSNSInsertDelay(160, 1000)", "showSNSNative(201)", "uploadLevel(2)",
                "showSNSInsertDelay(164, 1000)"), logs("MobAssist"));
    }
}
