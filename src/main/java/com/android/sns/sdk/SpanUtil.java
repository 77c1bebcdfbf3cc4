/*
 * Builds styled text in which each link phrase is a clickable span. Each ClickableLink is itself
 * the span, so a subclass's onClick receives the press, and its colour is applied when the text is
 * drawn.
 */
package com.android.sns.sdk;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public class SpanUtil {

    /**
     * Makes the first occurrence of each link's words clickable, in the link's colour. A link whose
     * words are not in the text is skipped.
     */
    public static SpannableString buildClickableText(String text, ClickableLink... links) {
        SpannableString spannable = new SpannableString(text);
        for (ClickableLink link : links) {
            // indexOf finds only the first occurrence; e.g. in "A and A" the link "A" covers only
            // 0..1.
            int start = text.indexOf(link.text);
            if (start >= 0) {
                spannable.setSpan(link, start, start + link.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public abstract static class ClickableLink extends ClickableSpan {

        public final String text;
        private final int color;

        public ClickableLink(String text, String color) {
            this.text = text;
            // parseColor throws IllegalArgumentException on an unparsable string, so a bad colour
            // fails when the link is constructed.
            this.color = Color.parseColor(color);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            // With the underline removed, a link differs from plain text only by its colour.
            ds.setUnderlineText(false);
        }
    }
}
