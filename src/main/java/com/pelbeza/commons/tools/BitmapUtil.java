/*
 * Saves a bitmap as a JPEG file, creating any missing parent directories first.
 */
package com.pelbeza.commons.tools;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Writes the bitmap to the file as JPEG, quality 90. Returns false when it could not be
     * written.
     */
    public static boolean Bitmap2File(File file, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            // The mkdirs result is ignored; if it fails, opening the stream throws and the method
            // returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            // compress gives false when encoding fails, and that value becomes the result unless
            // an IOException comes first.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing runs even after a failure, and a close error is swallowed so it cannot
            // change the returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
