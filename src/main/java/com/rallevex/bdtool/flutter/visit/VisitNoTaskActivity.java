/*
 * Opens the Flutter visit screen used when there is no task, handing it a page id and a business
 * line. Flutter gets both values by calling "getVisitInfo" on the no-task visit channel. That call
 * is routed through handleMethodCall and answered from the launching Intent's extras.
 */
package com.rallevex.bdtool.flutter.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

// 无任务的拜访页面
public class VisitNoTaskActivity extends BaseFlutterActivity {
    @Override
    protected String getEntrypointFunctionName() {
        return "visitNoTask";
    }

    /**
     * The only factory; getVisitInfo needs the extras it sets.
     */
    public static Intent newIntent(Context context, int pageId, int businessLine) {
        Intent intent = new Intent(context, VisitNoTaskActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("businessLine", businessLine);
        return intent;
    }

    /**
     * Both values are read with getInt, so a missing extra becomes 0. The Intent must carry
     * extras, or extras is null here.
     */
    private Map<String, Object> getVisitInfo() {
        Map<String, Object> map = new HashMap<>();
        Bundle extras = getIntent().getExtras();
        map.put("pageId", extras.getInt("pageId"));
        map.put("businessLine", extras.getInt("businessLine"));
        return map;
    }

    /**
     * Only "getVisitInfo" is answered.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getVisitInfo":
                result.success(getVisitInfo());
                break;
        }
    }

    @Override
    protected void registerNativeInfoHandler() {
        // Runs the parent's registration first, then adds this handler to methodCallHandlers under
        // the no-task visit channel.
        super.registerNativeInfoHandler();

        MethodChannel.MethodCallHandler handler = (call, result) -> {
            handleMethodCall(call, result);
        };

        methodCallHandlers.put(FlutterChannel.visitNoTaskChannel, handler);
    }
}
