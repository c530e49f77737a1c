/*
 * Opens the Flutter visit screen and passes it the visit's page, business and supplier location
 * data from the launching Intent. The data reaches Dart in two ways. It is sent as a JSON string
 * in the entry point arguments, and it is also returned by the "getVisitInfo" call on the visit
 * channel. Both paths read the extras through getVisitInfo, so the screen must be started with an
 * Intent from one of the three factories.
 */
package com.rallevex.bdtool.flutter.visit;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitActivity extends BaseFlutterActivity {

    @Override
    protected String getEntrypointFunctionName() {
        return "visit";
    }

    /**
     * Basic launch: no page title and no operation id, so the map later carries "pageName" as null
     * and leaves out "operationId".
     */
    public static Intent newIntent(Context context, int pageId, long businessId, String businessName, double supplierLat, double supplierLng) {
        Intent intent = new Intent(context, VisitActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessName", businessName);
        intent.putExtra("supplierLat", supplierLat);
        intent.putExtra("supplierLng", supplierLng);
        return intent;
    }

    /**
     * Same as newIntent, but also stores a page title, which getVisitInfo sends under the key
     * "pageName".
     */
    public static Intent newIntentWithPageTitle(Context context, int pageId, long businessId, String businessName, String pageTitleName, double supplierLat, double supplierLng) {
        Intent intent = new Intent(context, VisitActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessName", businessName);
        intent.putExtra("pageTitleName", pageTitleName);
        intent.putExtra("supplierLat", supplierLat);
        intent.putExtra("supplierLng", supplierLng);
        return intent;
    }

    /**
     * Same as newIntent plus an operation id; only a value above zero is passed on to Flutter.
     */
    public static Intent newIntentWithOperation(Context context, int pageId, long businessId, String businessName, long operationId, double supplierLat, double supplierLng) {
        Intent intent = new Intent(context, VisitActivity.class);
        intent.putExtra("pageId", pageId);
        intent.putExtra("businessId", businessId);
        intent.putExtra("operationId", operationId);
        intent.putExtra("businessName", businessName);
        intent.putExtra("supplierLat", supplierLat);
        intent.putExtra("supplierLng", supplierLng);
        return intent;
    }

    /**
     * Reads every value from the Intent extras, so getExtras() must not be null. A missing int,
     * long or double reads as 0, and a missing string reads as null.
     */
    private Map<String, Object> getVisitInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageId", getIntent().getExtras().getInt("pageId"));
        map.put("businessId", getIntent().getExtras().getLong("businessId"));
        map.put("businessName", getIntent().getExtras().getString("businessName"));
        // The extra is stored as "pageTitleName" but sent under the key "pageName".
        map.put("pageName", getIntent().getExtras().getString("pageTitleName"));
        // A missing extra reads as 0, so an Intent from newIntent or newIntentWithPageTitle leaves
        // out the key entirely. For example, operationId 42 is sent, while 0 or -1 is dropped.
        if (getIntent().getExtras().getLong("operationId") > 0) {
            map.put("operationId", getIntent().getExtras().getLong("operationId"));
        }
        map.put("supplierLat", getIntent().getExtras().getDouble("supplierLat"));
        map.put("supplierLng", getIntent().getExtras().getDouble("supplierLng"));

        return map;
    }

    /**
     * Only "getVisitInfo" gets a reply; any other method name is not answered here.
     */
    private void handleMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getVisitInfo":
                result.success(getVisitInfo());
                break;
        }
    }

    @Override
    protected List<String> createDartEntrypointArgs() {
        // The first argument is the fixed string "visit" and the second is the getVisitInfo map
        // encoded as JSON text.
        List<String> args = new ArrayList<>();
        args.add("visit");
        args.add(JSON.toJSONString(getVisitInfo()));

        return args;
    }

    @Override
    protected void registerNativeInfoHandler() {
        // The parent's handlers are registered first, then this screen's handler is added under
        // the visit channel.
        super.registerNativeInfoHandler();

        MethodChannel.MethodCallHandler handler = (call, result) -> {
            handleMethodCall(call, result);
        };

        methodCallHandlers.put(FlutterChannel.visitChannel, handler);
    }
}
