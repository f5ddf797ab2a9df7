/*
 * Reads a raw resource into a String in one pass. It returns null if an IOException occurs while
 * reading, and closes the stream whether or not reading succeeds.
 */
package com.braderen.words.utils;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public class ReadUtil {
    public static String getRaw(Context context, int resId) {
        Resources resources = context.getResources();
        InputStream stream = null;
        String content;
        try {
            stream = resources.openRawResource(resId);
            // The buffer is sized by available(), so at most that many bytes are read. The loop
            // stops once the buffer is full or read returns 0 or -1.
            byte[] buffer = new byte[stream.available()];
            int length = 0, count;
            while (length < buffer.length && (count = stream.read(buffer, length, buffer.length - length)) > 0) {
                length += count;
            }
            // Decoded with the platform default charset, using only the bytes actually read.
            content = new String(buffer, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
            content = null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }
        return content;
    }
}
