/*
 * Drains an input stream into memory in 4096-byte chunks and decodes it as UTF-8.
 */
package com.android.sns.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtil {

    /**
     * Reads the whole stream as UTF-8 text and closes it. A read failure gives null.
     */
    public static String readString(InputStream in) {
        // try-with-resources closes the caller's stream on success and on failure alike.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers must handle null; ProtoFileLoader does this through isNotEmptyString.
            return null;
        }
    }
}
