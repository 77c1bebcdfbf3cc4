/*
 * Network failure kinds; SdkError wraps one, e.g. SOCKET_TIME_OUT for socketTimeout().
 */
package com.android.sns.sdk.base.net;

public enum ErrorCode {
    HTTP_NO_CONTENT,
    HTTP_ERROR,
    NETWORK_INVALID,
    UNACCEPTABLE_METHOD,
    UNACCEPTABLE_URL,
    UNEXPECTED,
    CONNECT_TIME_OUT,
    SOCKET_TIME_OUT,
    DECODE_ERROR
}
