/*
 * Shows the Flutter training screen and answers its native requests. When the Dart side calls
 * "getUser" on the train channel, registerNativeInfoHandler's handler passes the call through
 * handleMethodCall, which replies with the map from getUserInfo.
 */
package com.rallevex.bdtool.flutter.train;

import android.app.Activity;
import android.content.Intent;

import com.velvafen.mobile.library.http.DadaHeader;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity;
import com.pelbeza.commons.tools.DevUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

// 培训-Flutter页面
public class TrainFlutterActivity extends BaseFlutterActivity {
    @Override
    protected String getEntrypointFunctionName() {
        return "train";
    }

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, TrainFlutterActivity.class);
    }

    /**
     * Only "getUser" gets a reply; any other method name falls through the switch without touching
     * result.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getUser":
                result.success(getUserInfo());
                break;
        }
    }

    @Override
    protected void registerNativeInfoHandler() {
        // The base registration runs first, then the train channel's handler is added to the
        // shared methodCallHandlers map, keyed by channel.
        super.registerNativeInfoHandler();

        MethodChannel.MethodCallHandler handler = (call, result) -> {
            handleMethodCall(call, result);
        };

        methodCallHandlers.put(FlutterChannel.trainChannel, handler);
    }

    /**
     * Builds a new map on each call, so every reply carries the id, city, token and debug flag as
     * they are at that moment.
     */
    public Map<String, Object> getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", DadaHeader.getUserId());
        map.put("cityId", User.get().getCityId());
        map.put("token", DadaHeader.getAccessToken());
        map.put("isDev", DevUtil.isDebug());
        return map;
    }
}
