/*
 * Immutable error value pairing a network ErrorCode with an optional message. The named factories
 * return shared constants with a null message, so callers may get the same instance repeatedly.
 * fromCode and fromMessage build new instances.
 */
package com.android.sns.sdk;

import com.android.sns.sdk.base.net.ErrorCode;

public final class SdkError {
    /**
     * Preallocated instances, one per common code, each with a null message; they can be shared
     * because both fields are final.
     */
    private static final SdkError NO_CONTENT = new SdkError(ErrorCode.HTTP_NO_CONTENT, null);
    private static final SdkError INVALID_NETWORK = new SdkError(ErrorCode.NETWORK_INVALID, null);
    private static final SdkError UNACCEPTABLE_METHOD = new SdkError(ErrorCode.UNACCEPTABLE_METHOD, null);
    private static final SdkError UNACCEPTABLE_URL = new SdkError(ErrorCode.UNACCEPTABLE_URL, null);
    private static final SdkError UNEXPECTED = new SdkError(ErrorCode.UNEXPECTED, null);
    private static final SdkError CONNECT_TIMEOUT = new SdkError(ErrorCode.CONNECT_TIME_OUT, null);
    private static final SdkError SOCKET_TIMEOUT = new SdkError(ErrorCode.SOCKET_TIME_OUT, null);
    private static final SdkError DECODE_ERROR = new SdkError(ErrorCode.DECODE_ERROR, null);

    private final ErrorCode code;
    private final String message;

    /**
     * Either field may be null; the named factories always pass a null message.
     */
    public SdkError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public static SdkError noContent() {
        return NO_CONTENT;
    }

    public static SdkError unexpected() {
        return UNEXPECTED;
    }

    public static SdkError socketTimeout() {
        return SOCKET_TIMEOUT;
    }

    public static SdkError unacceptableUrl() {
        return UNACCEPTABLE_URL;
    }

    public static SdkError connectTimeout() {
        return CONNECT_TIMEOUT;
    }

    public static SdkError unacceptableMethod() {
        return UNACCEPTABLE_METHOD;
    }

    public static SdkError decodeError() {
        return DECODE_ERROR;
    }
    public static SdkError invalidNetwork() {
        return INVALID_NETWORK;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Unlike the named factories, this always allocates, even for a code that already has a shared
     * constant, so instances should not be compared by reference.
     */
    public static SdkError fromCode(ErrorCode code) {
        return new SdkError(code, null);
    }

    /**
     * Free-text failures are all classed as HTTP_ERROR; the message is the only detail kept.
     */
    public static SdkError fromMessage(String message) {
        return new SdkError(ErrorCode.HTTP_ERROR, message);
    }
}
