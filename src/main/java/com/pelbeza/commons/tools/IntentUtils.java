package com.pelbeza.commons.tools;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {

    /**
     * For an https URL, its host (String) and port (Integer, 443 when the URL names none);
     * null for any other URL.
     */
    public static List<Object> getSSLAddressFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (!"https".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) {
            return null;
        }
        List<Object> address = new ArrayList<>();
        address.add(uri.getHost());
        address.add(uri.getPort() > 0 ? uri.getPort() : 443);
        return address;
    }
}
