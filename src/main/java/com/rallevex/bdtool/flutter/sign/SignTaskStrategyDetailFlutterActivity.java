/*
 * Serves a Flutter screen that asks native code for the signed-in user over the sign-task strategy
 * channel. "getUser" replies with a map built from header values, the User singleton and the debug
 * flag.
 */
package com.rallevex.bdtool.flutter.sign;

import com.velvafen.mobile.library.http.DadaHeader;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity;
import com.pelbeza.commons.tools.DevUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class SignTaskStrategyDetailFlutterActivity  extends BaseFlutterActivity {


  @Override
  protected void registerNativeInfoHandler() {
    super.registerNativeInfoHandler();
    methodCallHandlers.put(FlutterChannel.signTaskStrategyDetailChannel, (methodCall, result) -> {
      handleMethodCall(methodCall,result);
    });
  }

  private void handleMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    // Method names other than "getUser" get no reply.
    switch (methodCall.method){
      case "getUser":
        result.success(getUserInfo());
        break;
    }
  }

  /**
   * The values are read fresh on every call. The key names ("id", "cityId", "token", "isDev") are
   * what the Flutter side receives.
   */
  public  Map<String,Object> getUserInfo(){
    Map<String,Object> user = new HashMap<>();
    user.put("id", DadaHeader.getUserId());
    user.put("cityId", User.get().getCityId());
    user.put("token", DadaHeader.getAccessToken());
    user.put("isDev", DevUtil.isDebug());
    return user;
  }

  @Override
  protected String getEntrypointFunctionName() {
    return "signTaskStrategyDetail";
  }
}
