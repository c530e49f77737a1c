package com.pelbeza.commons.tools;

import android.content.Context;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS check before a web page of the company's own https hosts is loaded.
 */
public class SSLSecurityUtils {

    /**
     * The https hosts of the company's own pages (see H5Host).
     */
    private static final Set<String> VERIFY_HOSTNAMES = new HashSet<>(Arrays.asList(
            "www.app.example", "bd.app.example", "bdapi.app.example"));

    public static boolean isInVerifyHostnames(String host) {
        return host != null && VERIFY_HOSTNAMES.contains(host.toLowerCase());
    }

    /**
     * A TLS socket factory that checks the server certificate against the system's trusted CAs;
     * null when TLS is not available.
     */
    public static SSLSocketFactory getRallevexSSLSocketFactory(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            return null;
        }
    }
}
