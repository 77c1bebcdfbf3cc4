/*
 * Runs every dialog flow in turn on one Robolectric activity and prints each dialog's visible
 * texts, each press, any new toast and the listener's calls, so the output reads as a transcript.
 * It then fetches documents through showProtoDocument, polling the main looper until a dialog
 * appears. Last, it sends two ad reports whose results show only in the server's output. Presses
 * go through press, which compares the latest toast before and after the click to spot a new
 * toast.
 */
package com.android.sns.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telsara.boot.FakerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The SDK's example (see README): shows its dialogs and documents on a launched activity, sends
 * one ad report to the SDK server, and prints what is shown and what the listener hears.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Prints each callback, so the listener's calls appear in the transcript in order.
     */
    private final DialogActionListener listener = new DialogActionListener() {
        public void onClose() { System.out.println("  listener: close"); }
        public void onCancel() { System.out.println("  listener: cancel"); }
        public void onConfirm() { System.out.println("  listener: confirm"); }
        public void onCheckChanged(boolean isChecked) { System.out.println("  listener: checked " + isChecked); }
        public void onLinkClick(String link) { System.out.println("  listener: link " + link); }
    };

    @Test
    public void run() throws Exception {
        FakerActivity activity = Robolectric.buildActivity(FakerActivity.class).setup().get();
        AgreementDialog.DialogBuilder builder = new AgreementDialog.DialogBuilder().setListener(listener);

        AgreementDialog proto = show("agreement dialog", builder.buildProto(activity));
        TextView hint = proto.findViewById(id(activity, "dialog_proto_hint"));
        for (ClickableSpan link : ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)) {
            // The span's start and end recover the phrase each link covers, for printing.
            System.out.println("press link " + hint.getText().subSequence(((Spanned) hint.getText()).getSpanStart(link), ((Spanned) hint.getText()).getSpanEnd(link)));
            link.onClick(hint);
        }
        press(proto, "dialog_proto_negative");
        // Sleeping clears the 2200 ms toast window, so the toast from the unticked press below is
        // shown and not dropped.
        Thread.sleep(2300);
        ((CheckBox) proto.findViewById(id(activity, "dialog_read_check"))).setChecked(false);
        System.out.println("untick the box");
        // Unticked, the positive press only shows a toast; after re-ticking, the same press
        // confirms and dismisses.
        press(proto, "dialog_proto_positive");
        ((CheckBox) proto.findViewById(id(activity, "dialog_read_check"))).setChecked(true);
        System.out.println("tick the box");
        press(proto, "dialog_proto_positive");

        AgreementDialog check = show("second-check dialog", builder.buildDoubleCheck(activity));
        press(check, "dialog_dc_negative");
        press(check, "dialog_dc_positive");
        press(show("second-check dialog", builder.buildDoubleCheck(activity)), "dialog_dc_close");

        // A fresh builder is used, so this title and these button texts apply only to this dialog.
        AgreementDialog hintDialog = show("hint dialog", new AgreementDialog.DialogBuilder().setListener(listener)
                .setTitle("提示").setContent("网络连接失败").setPositiveText("重试").setNegativeText("").buildHint(activity));
        press(hintDialog, "dialog_hint_positive");

        AgreementDialog about = show("about dialog", builder.setContent("游戏版本 1.0").buildAbout(activity));
        press(about, "dialog_btn_about_proto");
        press(about, "dialog_btn_about_privacy");
        about.onBackPressed();
        System.out.println("press back: showing " + about.isShowing());

        // A null activity with upper-case PRIVACY exercises both the resumed-activity fallback and
        // the case-insensitive title.
        AgreementDialog.showAgreement(null, "PRIVACY", "隐私政策正文", listener);
        press(show("showAgreement with no activity", (AgreementDialog) ShadowDialog.getLatestDialog()), "dialog_btn_detail_confirm");

        AgreementDialog.showExitDialog(activity, listener);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(exit);
        System.out.println("exit dialog: " + shadow.getTitle() + " | " + shadow.getMessage() + " | "
                + exit.getButton(AlertDialog.BUTTON_POSITIVE).getText() + " | " + exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        System.out.println("press " + exit.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dismissal posted by the click run.
        shadowOf(Looper.getMainLooper()).idle();

        // As in SdkServerJobsTest, the first privacy request is fetched and stored, the second
        // should be shown from the stored copy, and appropriate shows nothing.
        for (String name : new String[]{"privacy", "privacy", "appropriate"}) {
            Dialog before = ShadowDialog.getLatestDialog();
            System.out.println("showProtoDocument " + name);
            AgreementDialog.showProtoDocument(activity, name);
            // Polls at most 50 times at 100 ms, about 5 s, idling the looper so that a posted show
            // can run.
            for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == before; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (ShadowDialog.getLatestDialog() == before) {
                System.out.println("  nothing shown");
            } else {
                press(show("document", (AgreementDialog) ShadowDialog.getLatestDialog()), "dialog_btn_detail_confirm");
            }
        }

        System.out.println("reportAd(cached type 3, tag A) and reportAd(type 5, ecpm 120): see the SDK server's output");
        // Matching SdkServerJobsTest, type 3 with the flag true is logged by the server as action
        // A0122 with adType 22.
        AdReporter.reportAd(activity, "3", "slot-1", true, "A", "1.0", "example");
        AdReporter.reportAd(activity, "5", "slot-2", false, "A", "1.0", "example", 120);
        // The sleep gives the asynchronous reports time to reach the server before the test
        // returns.
        Thread.sleep(1000);
    }

    private static int id(android.content.Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static AgreementDialog show(String name, AgreementDialog dialog) {
        dialog.show();
        // The decor view covers the whole dialog window, title and buttons included.
        System.out.println(name + ": " + texts(dialog.getWindow().getDecorView()));
        return dialog;
    }

    private static void press(AgreementDialog dialog, String view) {
        View button = dialog.findViewById(id(dialog.getContext(), view));
        System.out.println("press " + (button instanceof TextView ? ((TextView) button).getText() : view));
        // The latest toast text is captured before the click; a change after the click marks a new
        // toast.
        String toast = ShadowToast.getTextOfLatestToast();
        button.performClick();
        if (ShadowToast.getTextOfLatestToast() != toast) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("  showing: " + dialog.isShowing());
    }

    /**
     * The texts of the visible views, in layout order.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and checkboxes are TextViews, so their labels are printed as well.
        if (view instanceof TextView) {
            out.append("[").append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
