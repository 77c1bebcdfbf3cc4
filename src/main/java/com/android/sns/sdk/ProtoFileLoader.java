/*
 * Fetches one document with a blocking GET to the configured server and writes the body as UTF-8
 * to proto/<fileName> under the app's files directory. Unless silent is set, it then posts a
 * ShowProtoRunnable to the UI thread with the fetched text. A non-200 status, an empty or
 * unreadable body, or an I/O error is logged or dropped, so no file is written and nothing is
 * shown.
 */
package com.android.sns.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.sns.sdk.base.util.ResIdentify;
import com.android.sns.sdk.base.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches an agreement document from the SDK's server and stores it where ProtoLoadTask reads it.
 */
public class ProtoFileLoader {

    private static final String TAG = "ProtoFileLoader";

    /**
     * Blocks on the network, so it is called off the main thread.
     *
     * @param category the server's folder for the document, /proto/&lt;category&gt;/&lt;fileName&gt;
     * @param silent   true stores the document without showing it
     */
    public static void load(Activity activity, String category, String fileName, boolean silent) {
        Context context = activity.getApplicationContext();
        // The base URL is the app's sns_server_url string; e.g. category imp and fileName privacy
        // request <server>/proto/imp/privacy.
        String server = context.getString(ResIdentify.getStringIdentify(context, "sns_server_url"));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server + "/proto/" + category + "/" + fileName).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A missing document, such as a 404, returns here, before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "load " + fileName + ": HTTP " + connection.getResponseCode());
                return;
            }
            String content = StreamUtil.readString(connection.getInputStream());
            // readString gives null on a read failure, and an empty body is handled the same way,
            // so neither one overwrites a stored copy.
            if (!StringUtil.isNotEmptyString(content)) {
                return;
            }
            File dir = new File(context.getFilesDir(), "proto");
            // The mkdirs result is ignored; if the directory cannot be made, the FileOutputStream
            // below throws and the catch logs it.
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
            if (!silent) {
                // This method runs on a worker, so showing the document is posted to the UI
                // thread; the file is already on disk before the post.
                activity.runOnUiThread(new ShowProtoRunnable(new ProtoLoadTask(activity, fileName), content));
            }
        } catch (IOException e) {
            Log.e(TAG, "load " + fileName + " failed", e);
        }
    }
}
