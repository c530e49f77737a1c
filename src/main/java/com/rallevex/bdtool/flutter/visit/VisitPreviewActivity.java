/*
 * Opens the Flutter visit preview screen for one int id taken from the launching Intent. Flutter
 * asks for the id by calling "getPreviewInfo" on the preview channel.
 */
package com.rallevex.bdtool.flutter.visit;

import android.content.Context;
import android.content.Intent;

import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class VisitPreviewActivity extends BaseFlutterActivity {
    @Override
    protected String getEntrypointFunctionName() {
        return "visitPreview";
    }

    /**
     * The id is the only extra; getPreviewInfo reads it back.
     */
    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, VisitPreviewActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * Returns a one-entry map. A missing id reads as 0, and an Intent with no extras fails at
     * getExtras().
     */
    private Map<String, Object> getPreviewInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getExtras().getInt("id"));

        return map;
    }

    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getPreviewInfo":
                result.success(getPreviewInfo());
                break;
        }
    }

    @Override
    protected void registerNativeInfoHandler() {
        // The parent's registration comes first, then the preview channel's handler is added to
        // methodCallHandlers.
        super.registerNativeInfoHandler();

        MethodChannel.MethodCallHandler handler = (call, result) -> {
            handleMethodCall(call, result);
        };

        methodCallHandlers.put(FlutterChannel.visitPreviewChannel, handler);
    }
}
