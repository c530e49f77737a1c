/*
 * Two string helpers: random hex ids and copying text to the system clipboard.
 */
package com.pelbeza.commons.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.UUID;

public class Strings {

    /**
     * A random id: 32 lowercase hex digits.
     */
    public static String uniqueID() {
        // Removing the four hyphens of a random UUID string leaves its 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The clip carries no label; a null clipboard service skips the copy silently.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
