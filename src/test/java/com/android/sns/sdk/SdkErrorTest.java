/*
 * Plain JUnit checks of SdkError's factories: the named factories return shared instances with a
 * fixed ErrorCode, while fromCode and fromMessage build new instances.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.android.sns.sdk.base.net.ErrorCode;

import org.junit.Test;

public class SdkErrorTest {

    @Test
    public void sharedInstancesAndFactories() {
        assertSame(SdkError.socketTimeout(), SdkError.socketTimeout());
        assertEquals(ErrorCode.SOCKET_TIME_OUT, SdkError.socketTimeout().getCode());
        assertEquals(ErrorCode.CONNECT_TIME_OUT, SdkError.connectTimeout().getCode());
        assertEquals(ErrorCode.NETWORK_INVALID, SdkError.invalidNetwork().getCode());
        assertEquals(ErrorCode.HTTP_NO_CONTENT, SdkError.noContent().getCode());

        SdkError fromCode = SdkError.fromCode(ErrorCode.DECODE_ERROR);
        // fromCode builds a new instance even for a code that has a shared one, and leaves its
        // message null.
        assertNotSame(SdkError.decodeError(), fromCode);
        assertEquals(ErrorCode.DECODE_ERROR, fromCode.getCode());
        assertNull(fromCode.getMessage());

        SdkError fromMessage = SdkError.fromMessage("timed out");
        // A bare message is classed as HTTP_ERROR.
        assertEquals(ErrorCode.HTTP_ERROR, fromMessage.getCode());
        assertEquals("timed out", fromMessage.getMessage());
    }
}
