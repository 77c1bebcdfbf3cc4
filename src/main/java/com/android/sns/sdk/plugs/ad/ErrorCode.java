package com.android.sns.sdk.plugs.ad;

/**
 * An ad failure's code, handed to AdCallback.onAdFailed.
 */
public class ErrorCode {
}
