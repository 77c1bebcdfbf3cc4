/*
 * Callback interface for ad events, each keyed by a string: ready, failed or closed, with count or
 * message variants.
 */
package com.android.sns.sdk;

import com.android.sns.sdk.plugs.ad.ErrorCode;

public interface AdCallback {
    void onAdReady(String s);

    void onAdReadyWithCount(String s, int count);

    void onAdFailed(String s, ErrorCode errorCode);

    void onAdFailedWithMessage(String s, String message);

    void onAdClosed(String s);

    void onAdClosedWithCount(String s, int count);
}
