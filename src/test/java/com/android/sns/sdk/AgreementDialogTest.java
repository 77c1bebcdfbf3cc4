/*
 * Robolectric tests drive each AgreementDialog variant built by DialogBuilder on a launched
 * FakerActivity. They press views found by resource name and check visibility, toasts and the
 * order of listener calls. The shared listener appends one string per callback to heard, so each
 * test ends by comparing that list with the expected sequence. Together the tests fix the proto
 * dialog's checkbox rule, the toast throttle, the hiding of empty buttons, showAgreement's title
 * mapping and activity fallback, and the exit dialog's strings.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telsara.boot.FakerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    private Activity activity;
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    private final DialogActionListener listener = new DialogActionListener() {
        public void onClose() { heard.add("close"); }
        public void onCancel() { heard.add("cancel"); }
        public void onConfirm() { heard.add("confirm"); }
        public void onCheckChanged(boolean isChecked) { heard.add("checked " + isChecked); }
        public void onLinkClick(String link) { heard.add("link " + link); }
    };

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume, so it is the resumed
        // activity that the null-activity case of showAgreement depends on.
        activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
    }

    private AgreementDialog.DialogBuilder builder() {
        return new AgreementDialog.DialogBuilder().setListener(listener);
    }

    private static <T extends View> T view(AgreementDialog dialog, String id) {
        // Ids are resolved by name at run time, in the same way as ResIdentify.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    private static String text(AgreementDialog dialog, String id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private static void press(AgreementDialog dialog, String id) {
        view(dialog, id).performClick();
    }

    /**
     * Links are clicked, then decline, then agree; decline only toasts and reports cancel, while
     * agree dismisses the dialog and reports confirm.
     */
    @Test
    public void agreementDialogLinksDeclineAndAgree() {
        AgreementDialog dialog = builder().buildProto(activity);
        dialog.show();
        CheckBox box = view(dialog, "dialog_read_check");
        // The box starts ticked, so the first positive press is accepted.
        assertTrue(box.isChecked());
        TextView hint = view(dialog, "dialog_proto_hint");
        // Each span's onClick is called directly, in span order; the expected "link proto" then
        // "link privacy" means the proto phrase comes first in the hint.
        for (ClickableSpan link : ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)) {
            link.onClick(hint);
        }
        press(dialog, "dialog_proto_negative");
        assertEquals("您需要阅读并同意才可以使用本应用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        press(dialog, "dialog_proto_positive");
        assertFalse(dialog.isShowing());
        assertEquals(List.of("link proto", "link privacy", "cancel", "confirm"), heard);

        AgreementDialog unticked = builder().buildProto(activity);
        unticked.show();
        ((CheckBox) view(unticked, "dialog_read_check")).setChecked(false);
        press(unticked, "dialog_proto_positive");
        assertEquals("请阅读和同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertTrue(unticked.isShowing());
    }

    /**
     * Two declines in a row give only one toast; after 2300 ms, which clears the 2200 ms window
     * with 100 ms to spare, a third decline shows a toast again.
     */
    @Test
    public void toastsWithin2200msOfTheLastAreDropped() throws InterruptedException {
        AgreementDialog dialog = builder().buildProto(activity);
        dialog.show();
        press(dialog, "dialog_proto_negative");
        press(dialog, "dialog_proto_negative");
        assertEquals(1, ShadowToast.shownToastCount());
        Thread.sleep(2300);
        press(dialog, "dialog_proto_negative");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * The negative button reports cancel but keeps the dialog up; the positive button and the
     * close view both dismiss it, and they report confirm and close.
     */
    @Test
    public void secondCheckDialogButtons() {
        AgreementDialog dialog = builder().buildDoubleCheck(activity);
        dialog.show();
        press(dialog, "dialog_dc_negative");
        assertTrue(dialog.isShowing());
        press(dialog, "dialog_dc_positive");
        assertFalse(dialog.isShowing());
        AgreementDialog closed = builder().buildDoubleCheck(activity);
        closed.show();
        press(closed, "dialog_dc_close");
        assertFalse(closed.isShowing());
        assertEquals(List.of("cancel", "confirm", "close"), heard);
    }

    /**
     * An empty negative text sets that button to GONE, while the other views show the text set on
     * the builder.
     */
    @Test
    public void hintDialogHidesAButtonWithNoText() {
        AgreementDialog dialog = builder().setTitle("提示").setContent("网络错误").setPositiveText("重试").setNegativeText("")
                .buildHint(activity);
        dialog.show();
        assertEquals("提示", text(dialog, "dialog_hint_title"));
        assertEquals("网络错误", text(dialog, "dialog_hint_content"));
        assertEquals("重试", text(dialog, "dialog_hint_positive"));
        assertEquals(View.GONE, view(dialog, "dialog_hint_negative").getVisibility());
        press(dialog, "dialog_hint_positive");
        assertEquals(List.of("confirm"), heard);
    }

    /**
     * Back dismisses the about dialog without calling the listener; heard holds only the two link
     * presses.
     */
    @Test
    public void aboutDialogReportsLinksAndBackClosesIt() {
        AgreementDialog dialog = builder().setContent("版本 1.0").buildAbout(activity);
        dialog.show();
        assertEquals("版本 1.0", text(dialog, "dialog_about_content"));
        press(dialog, "dialog_btn_about_proto");
        press(dialog, "dialog_btn_about_privacy");
        assertEquals(List.of("link proto", "link privacy"), heard);
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showAgreementTitlesAndFallsBackToTheResumedActivity() {
        // Type matching ignores case (PROTO gives 用户协议), and an unknown type gives an empty title
        // instead of failing.
        String[][] cases = {{"PROTO", "用户协议"}, {"privacy", "隐私政策"}, {"other", ""}};
        for (String[] c : cases) {
            AgreementDialog.showAgreement(activity, c[0], "正文", listener);
            AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
            assertEquals(c[1], text(dialog, "dialog_detail_title"));
        }
        // With no activity passed, the dialog is built on the resumed activity, which is checked
        // through its context field.
        AgreementDialog.showAgreement(null, "proto", "正文", listener);
        AgreementDialog dialog = (AgreementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity, dialog.context);
        assertEquals("用户协议", text(dialog, "dialog_detail_title"));
        press(dialog, "dialog_btn_detail_confirm");
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), heard);
    }

    @Test
    public void exitDialogShowsItsStringsAndReports() {
        // One exit dialog is shown per button; the positive press reports confirm and the negative
        // one cancel, in loop order.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            AgreementDialog.showExitDialog(activity, listener);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
            assertEquals("确定要退出游戏吗？", shadowOf(dialog).getMessage().toString());
            assertEquals("退出", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(button).performClick();
            // Idling the main looper lets the dismissal posted by the click run before isShowing
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("confirm", "cancel"), heard);
    }
}
