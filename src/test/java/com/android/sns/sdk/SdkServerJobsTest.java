/*
 * Integration tests against a local SdkServer started on the port of the app's sns_server_url,
 * with the server's printed log captured in memory for assertions. They cover the fetch, store and
 * reuse path of showProtoDocument, the case where the server lacks a document and nothing is
 * shown, and the exact fields that AdReporter sends. Each test starts the server itself, because
 * the document folder differs between tests, and the server is stopped after each test.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.telsara.boot.FakerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;

/**
 * Jobs 10 and 12, against the SDK server stand-in at the address the app's setting names.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkServerJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private HttpServer server;
    private Activity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Every test must call startServer first, or server is null here.
        server.stop(0);
    }

    private void startServer(File docs) throws Exception {
        // Only the port is taken from the configured URL, so the app's requests reach this server.
        int port = Uri.parse(activity.getString(activity.getResources().getIdentifier("sns_server_url", "string", activity.getPackageName()))).getPort();
        // Autoflush pushes each println into the buffer at once, so printed() sees it while
        // polling.
        server = SdkServer.start(port, docs, new PrintStream(printed, true, "UTF-8"));
    }

    private String printed() {
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 polls of 50 ms, about 5 s, idling the main looper each time so posted UI work
        // runs; on timeout it returns silently and the caller's assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(Dialog dialog, String id) {
        return ((TextView) dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()))).getText().toString();
    }

    private Dialog showDocument(String name) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        AgreementDialog.showProtoDocument(activity, name);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // null means no new dialog appeared within the wait.
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    @Test
    public void documentsAreShownFromTheFileOrFetchedFromTheServer() throws Exception {
        startServer(new File("stubs/sdkserver/docs"));
        assertEquals(null, showDocument("appropriate"));

        // The first privacy request fetches the document from the server, shows it, and stores the
        // same text under files/proto/privacy.
        Dialog fetched = showDocument("privacy");
        String served = new String(Files.readAllBytes(new File("stubs/sdkserver/docs/imp/privacy").toPath()), StandardCharsets.UTF_8);
        assertEquals("隐私政策", text(fetched, "dialog_detail_title"));
        assertEquals(served, text(fetched, "dialog_detail_content"));
        File stored = new File(activity.getFilesDir(), "proto/privacy");
        assertEquals(served, new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8));

        // Overwriting the stored copy proves that the second show reads the file and not the
        // server.
        Files.write(stored.toPath(), "本地隐私政策".getBytes(StandardCharsets.UTF_8));
        assertEquals("本地隐私政策", text(showDocument("privacy"), "dialog_detail_content"));
        // split with limit -1 keeps trailing empties, so the piece count minus one is the number
        // of occurrences: exactly one server fetch of imp/privacy.
        assertEquals(1, printed().split("document imp/privacy", -1).length - 1);
    }

    @Test
    public void aDocumentTheServerLacksShowsNothing() throws Exception {
        startServer(folder.getRoot());
        Dialog before = ShadowDialog.getLatestDialog();
        AgreementDialog.showProtoDocument(activity, "proto");
        // After the server logs the miss, a further 200 ms and an idle give a late dialog time to
        // appear before the test asserts that none did.
        waitFor(() -> printed().contains("(missing)"));
        assertTrue(printed().contains("document imp/proto (missing)"));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
        // A failed fetch leaves no stored file behind.
        assertFalse(new File(activity.getFilesDir(), "proto/proto").exists());
    }

    @Test
    public void adReportsReachTheServer() throws Exception {
        startServer(folder.getRoot());
        AdReporter.reportAd(activity, "3", "slot-1", true, "A", "1.0", "banner");
        // Waiting for the first log line before the second report fixes the order of the two
        // lines, since the pool runs tasks concurrently.
        waitFor(() -> printed().contains("\n"));
        AdReporter.reportAd(activity, "5", "slot-2", false, "A", "1.0", "video", 120, 90);
        waitFor(() -> printed().split("\n").length == 2);
        String[] lines = printed().split("\n");
        // Cached type 3 is sent as action A0122 with adType 22, while uncached type 5 keeps adType
        // 5 and sends A0005 with ecpm=120 and no field for the last argument.
        assertEquals("report action=A0122 adType=22 slotId=slot-1 adName=banner sdkVer=1.0", lines[0]);
        assertEquals("report action=A0005 adType=5 slotId=slot-2 adName=video sdkVer=1.0 ecpm=120", lines[1]);
        assertEquals(2, lines.length);
    }
}
