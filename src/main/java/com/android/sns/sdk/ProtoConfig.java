/*
 * Answers whether a document name appears in the app's sns_proto_files string array. The array id
 * is resolved by name, and a missing array (id 0) makes every name disabled rather than throwing.
 */
package com.android.sns.sdk;

import android.content.Context;

import com.android.sns.sdk.base.util.ResIdentify;

import java.util.Arrays;

/**
 * The agreement documents this app shows, listed in the string-array sns_proto_files.
 */
public class ProtoConfig {

    public static boolean isEnabled(Context context, String fileName) {
        int id = ResIdentify.getArrayIdentify(context, "sns_proto_files");
        return id != 0 && Arrays.asList(context.getResources().getStringArray(id)).contains(fileName);
    }
}
