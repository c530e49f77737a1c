/*
 * Drains an input stream into a byte array in 4096-byte chunks and can decode those bytes as UTF-8
 * text; the stream is closed either way.
 */
package com.pelbeza.commons.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end and closes it.
 */
public class InputStreamUtils {

    /**
     * Takes ownership of the stream: it is closed even when a read throws, so callers must not
     * reuse it afterwards.
     */
    public static byte[] InputStreamTOByte(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * The stream's bytes decoded as UTF-8.
     */
    public static String InputStreamTOString(InputStream in) throws IOException {
        return new String(InputStreamTOByte(in), "UTF-8");
    }
}
