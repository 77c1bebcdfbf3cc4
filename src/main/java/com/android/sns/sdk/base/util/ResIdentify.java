/*
 * Each getter passes its resource type to one lookup in the app's own package; e.g.
 * getStringIdentify(ctx, "sns_server_url") searches the string resources.
 */
package com.android.sns.sdk.base.util;

import android.content.Context;

/**
 * Looks up the app's resources by name, so the SDK needs no R class of its own. An unknown name
 * gives 0.
 */
public class ResIdentify {

    public static int getStyleIdentify(Context context, String name) {
        return getIdentify(context, name, "style");
    }

    public static int getIDIdentify(Context context, String name) {
        return getIdentify(context, name, "id");
    }

    public static int getLayoutIdentify(Context context, String name) {
        return getIdentify(context, name, "layout");
    }

    public static int getStringIdentify(Context context, String name) {
        return getIdentify(context, name, "string");
    }

    public static int getArrayIdentify(Context context, String name) {
        return getIdentify(context, name, "array");
    }

    private static int getIdentify(Context context, String name, String type) {
        // A 0 result passed on to getString throws Resources.NotFoundException, so a caller must
        // check for 0 first, as ProtoConfig does.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
