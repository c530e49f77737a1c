/*
 * Receives Flutter method calls on a channel and answers each one from a BaseFlutterDelegate.
 * onMethodCall wraps the dispatch so that any exception becomes an error reply with the
 * exception's class name as the code. handleMethodCall picks the delegate method by call name and
 * returns its value as the success result. Unknown names get notImplemented.
 */
package com.rallevex.bdtool.flutter.base;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class BaseNativeInfoHandler implements MethodChannel.MethodCallHandler {

    /**
     * Public and reassignable. While it is null, every known call name leaves the call without any
     * result.
     */
    public BaseFlutterDelegate delegate;

    public BaseNativeInfoHandler(BaseFlutterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Exceptions are logged and answered with an error, so the Dart side always receives a
        // reply.
        try {
            handleMethodCall(call, result);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            // The error code is the simple class name, for example NumberFormatException when
            // getUserInfo meets a non-numeric header.
            result.error(ex.getClass().getSimpleName(), ex.getMessage(), null);
        }
    }

    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        // Some call names differ from the delegate methods they reach: getBaseUrl goes to
        // getBaseUrlInfo, getRemoteTrackInfo to getRemoteTrackInfos, getEnableGps to getGpsInfo
        // and getProxy to getProxyInfo.
        switch (call.method) {
            case "getUserInfo":
                if (this.delegate != null) {
                    result.success(this.delegate.getUserInfo());
                }
                break;
            case "getUserLocationInfo":
                if (this.delegate != null) {
                    result.success(this.delegate.getUserLocationInfo());
                }
                break;
            case "getBaseUrl":
                if (this.delegate != null) {
                    result.success(this.delegate.getBaseUrlInfo());
                }
                break;
            case "getRemoteTrackInfo":
                if (this.delegate != null) {
                    result.success(delegate.getRemoteTrackInfos());
                }
                break;
            case "getEnableGps":
                if (this.delegate != null) {
                    result.success(delegate.getGpsInfo());
                }
                break;
            case "getAndroidInfo":
                if (this.delegate != null) {
                    // The arguments must be a String, or the cast throws and an error is sent.
                    result.success(delegate.getAndroidInfo((String)call.arguments));
                }
                break;
            case "callMiddlePhone":
                if (this.delegate != null) {
                    // The delegate returns null here after showing its dialog, so success carries
                    // null.
                    result.success(this.delegate.callMiddlePhone((String)call.arguments));
                }
                break;
            case "getMetersBetweenMapPoints":
                if (this.delegate != null) {
                    // The raw arguments pass through unchanged; the delegate checks their shape
                    // and picks the fallback value.
                    result.success(this.delegate.getMetersBetweenMapPoints(call.arguments));
                }
                break;
            case "callMiddleFromWeb":
                if (this.delegate != null) {
                    // The raw arguments pass through unchanged, and the delegate decides what a
                    // non-map value does.
                    result.success(this.delegate.callMiddleFromWeb(call.arguments));
                }
                break;
            case "getUserLoginInfo":
                if (this.delegate != null) {
                    result.success(this.delegate.getUserLoginInfo());
                }
                break;
            case "getProxy":
                if (this.delegate != null) {
                    result.success(this.delegate.getProxyInfo());
                }
                break;
            default:
                // Any name not listed above, including a misspelled one, is answered with
                // notImplemented.
                result.notImplemented();
                break;
        }
    }
}
