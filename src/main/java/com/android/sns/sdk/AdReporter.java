/*
 * Builds an ad-event action code from a tag, a bid marker and a two-digit type, and sends it to
 * ProgressReport, using the bid variant when an ecpm value is given.
 */
package com.android.sns.sdk;

import android.content.Context;

import com.android.sns.sdk.base.net.ProgressReport;

public class AdReporter {

    public static void reportAd(Context context, String adType, String slotId, boolean isCache, String adActionConstTag,
                                String sdkVer, String adName, int... ecpm) {
        String bidTag = "00";
        // Cached ads remap types "0"–"4" to "19"–"23" and switch the bid marker to "01"; any other
        // type passes through unchanged.
        if (isCache) {
            if (adType.equalsIgnoreCase("4")) adType = "23";
            if (adType.equalsIgnoreCase("3")) adType = "22";
            if (adType.equalsIgnoreCase("0")) adType = "19";
            if (adType.equalsIgnoreCase("1")) adType = "20";
            if (adType.equalsIgnoreCase("2")) adType = "21";
            bidTag = "01";
        }
        // Single-digit types are zero-padded. For tag T, not cached, type "3", the action is T +
        // "00" + "03"; if cached, it is T + "01" + "22".
        String reportAction = adActionConstTag + bidTag + (adType.length() == 1 ? "0" + adType : adType);
        // Only the first ecpm value is used; any further values are ignored.
        if (ecpm != null && ecpm.length > 0) {
            ProgressReport.reportAdEventWithBid(context, sdkVer, slotId, adName, reportAction, adType, ecpm[0]);
        } else {
            ProgressReport.reportAdEvent(context, sdkVer, slotId, adName, reportAction, adType);
        }
    }
}
