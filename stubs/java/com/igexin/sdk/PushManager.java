/*
 * Stand-in for com.igexin.sdk.PushManager of the Getui push SDK (served by no registry here). It
 * connects to no push service. It records what it is asked (calls, stand-in only, for tests: one
 * entry per call, e.g. "initialize", "bindAlias:bd_1", "unBindAlias:bd_1"), keeps the bound aliases,
 * and answers as the service does once registered: initialize registers the client, whose id is the
 * run setting stub.getui.cid or else a fresh 32-digit hex id; before that the client id is null.
 * Each call is also written to the debug logger, if one is set.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** Every call made on the push manager, in order (stand-in only). */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private final Set<String> aliases = new LinkedHashSet<>();

    private String clientId;

    private IUserLoggerInterface logger;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        record("initialize");
        if (clientId == null) {
            clientId = System.getProperty("stub.getui.cid", UUID.randomUUID().toString().replace("-", ""));
            log("register client id " + clientId);
        }
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        record("bindAlias:" + alias);
        if (clientId == null) {
            return false;
        }
        aliases.add(alias);
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft) {
        record("unBindAlias:" + alias);
        if (clientId == null) {
            return false;
        }
        return aliases.remove(alias);
    }

    public synchronized void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    private void record(String call) {
        calls.add(call);
        log(call);
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
