/*
 * Encodes an ad event as a form body on the caller's thread, then queues a worker task on
 * SDKTaskManager that POSTs it to <server>/report. The two public entry points differ only in
 * whether an ecpm field is added. Nothing is returned to the caller: a non-200 status or an I/O
 * failure is only logged, so reporting is fire-and-forget.
 */
package com.android.sns.sdk.base.net;

import android.content.Context;
import android.util.Log;

import com.android.sns.sdk.base.task.SDKTaskManager;
import com.android.sns.sdk.base.util.ResIdentify;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends ad events to the SDK's server as a form POST to /report, off the main thread.
 */
public class ProgressReport {

    private static final String TAG = "ProgressReport";

    public static void reportAdEvent(Context context, String sdkVer, String slotId, String adName, String action, String adType) {
        report(context, sdkVer, slotId, adName, action, adType, null);
    }

    public static void reportAdEventWithBid(Context context, String sdkVer, String slotId, String adName, String action, String adType, int ecpm) {
        report(context, sdkVer, slotId, adName, action, adType, String.valueOf(ecpm));
    }

    private static void report(Context context, String sdkVer, String slotId, String adName, final String action, String adType, String ecpm) {
        // The URL and form are built on the caller's thread and captured as finals, so the worker
        // task uses no Context.
        final String server = context.getString(ResIdentify.getStringIdentify(context, "sns_server_url"));
        final StringBuilder form = new StringBuilder();
        try {
            // Field order here is body order; e.g. A0005, 5, slot-2, video, 1.0 and ecpm 120 give
            // action=A0005&adType=5&slotId=slot-2&adName=video&sdkVer=1.0&ecpm=120.
            addField(form, "action", action);
            addField(form, "adType", adType);
            addField(form, "slotId", slotId);
            addField(form, "adName", adName);
            addField(form, "sdkVer", sdkVer);
            // reportAdEvent passes a null ecpm, so that field is left out of the body.
            addField(form, "ecpm", ecpm);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        SDKTaskManager.getInstance().executeWorkTask(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + "/report").openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // Reading the response code also drives the request to completion.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Log.e(TAG, "report " + action + ": HTTP " + connection.getResponseCode());
                    }
                } catch (IOException e) {
                    Log.e(TAG, "report " + action + " failed", e);
                }
            }
        });
    }

    /**
     * A null value is left out.
     */
    private static void addField(StringBuilder form, String name, String value) throws UnsupportedEncodingException {
        if (value != null) {
            // The separator is added only before the second and later fields; URLEncoder turns
            // spaces into '+' and escapes '&' and '=' inside values.
            form.append(form.length() == 0 ? "" : "&").append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
    }
}
