/*
 * Drains an input stream into memory in 8 KB chunks and closes it, optionally decoding the bytes
 * as text in a named charset.
 */
package com.drateza.booksecher.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reading a whole stream, as bytes or as text in a charset.
 */
public class StreamTool {

    public static byte[] readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here, so callers hand over ownership of it.
        in.close();
        return out.toByteArray();
    }

    public static String decodeStream(InputStream in, String charset) throws IOException {
        return new String(readInputStream(in), charset);
    }
}
