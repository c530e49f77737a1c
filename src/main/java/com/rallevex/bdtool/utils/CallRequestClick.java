/*
 * Connects the caller-number dialog to the two-way call request. It keeps the task, callee, call
 * type, client id, extra info, context and fallback request type that were given when the dialog
 * was set up. When the call button is tapped, it sends these fields together with the entered
 * caller number.
 */
package com.rallevex.bdtool.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;

class CallRequestClick implements DialogUtils.OnCallClick {
    final Long taskId;
    final String calleeNbr;
    final int callType;
    final Long clientId;
    final Map customInfo;
    final Context context;
    final int requestType;

    CallRequestClick(Long taskId, String calleeNbr, int callType, Long clientId, Map customInfo, Context context, int requestType) {
        this.taskId = taskId;
        this.calleeNbr = calleeNbr;
        this.callType = callType;
        this.clientId = clientId;
        this.customInfo = customInfo;
        this.context = context;
        this.requestType = requestType;
    }

    @Override
    public void onCall(String callerNbr, AlertDialog dialog) {
        // The new callback keeps a reference to this object, so a fallback to a direct call can
        // reuse its context, request type and ids.
        DialogUtils.requestCall(taskId, callerNbr, calleeNbr, callType, clientId, customInfo,
                new CallResultCallback(this, dialog, callerNbr));
    }
}
