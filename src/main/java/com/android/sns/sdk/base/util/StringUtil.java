/*
 * A null-tolerant emptiness check; whitespace-only strings count as not empty.
 */
package com.android.sns.sdk.base.util;

public class StringUtil {

    public static boolean isNotEmptyString(String str) {
        return str != null && !str.isEmpty();
    }
}
