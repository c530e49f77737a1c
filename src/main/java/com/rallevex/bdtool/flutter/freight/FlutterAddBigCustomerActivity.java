/*
 * Hosts a Flutter screen that picks suppliers for a merchant and hands the picked ones back to the
 * launching activity as its result. newIntent stores the merchant id as an extra. The handler
 * registered on the freight channel answers "getMerchantId" from that extra. On
 * "sendCheckedSuppliers" it turns the list of maps from Flutter into a
 * FreightBigCustomerResultBean, sets it as an OK result and closes the screen.
 */
package com.rallevex.bdtool.flutter.freight;

import android.content.Context;
import android.content.Intent;

import com.rallevex.bdtool.entity.yunfei.FreightBigCustomerResultBean;
import com.rallevex.bdtool.flutter.FlutterChannel;
import com.rallevex.bdtool.flutter.base.BaseFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlutterAddBigCustomerActivity extends BaseFlutterActivity {

  public static Intent newIntent(Context context, long merchantId){
    Intent intent = new Intent(context, FlutterAddBigCustomerActivity.class);
    intent.putExtra("merchantId",merchantId);
    return intent;
  }


  @Override
  protected void registerNativeInfoHandler() {
    // Calling super first keeps the handlers the base class registers; this one is added under the
    // freight channel key.
    super.registerNativeInfoHandler();
    methodCallHandlers.put(FlutterChannel.freightChannel, (methodCall, result) -> {
      handleMethodCall(methodCall,result);
    });
  }

  private void handleMethodCall(MethodCall methodCall, MethodChannel.Result result) {
    // The switch has no default, so any other method name gets no reply on result.
    switch (methodCall.method){
      case "getMerchantId":
        // Yields -1 when the activity was started without the "merchantId" extra, for example not
        // through newIntent.
        result.success(getIntent().getLongExtra("merchantId", -1));
        break;
      case "sendCheckedSuppliers":
        FreightBigCustomerResultBean freightBigCustomerResultBean = new FreightBigCustomerResultBean();
        freightBigCustomerResultBean.setMerchantId(methodCall.argument("merchantId"));
        freightBigCustomerResultBean.setMerchantName(methodCall.argument("merchantName"));
        // Each element is cast to a map of field name to value; a null list leaves
        // checkedSuppliers empty.
        List list = methodCall.argument("checkedSuppliers");
        List<FreightBigCustomerResultBean.SupplierInfoBean> checkedSuppliers = new ArrayList<>();
        if(list!=null){
          for(Object object :list){
            Map<String,Object> supplier = (Map<String, Object>) object;
            // Numbers are parsed from toString(), so a value sent as 12 or 12L gives the same id.
            // A missing key makes toString() throw a NullPointerException.
            checkedSuppliers.add(new FreightBigCustomerResultBean.SupplierInfoBean(
                     Long.parseLong(supplier.get("supplierId").toString()),
                     Integer.parseInt(supplier.get("cargoType").toString()),
                    (String) supplier.get("supplierName"),
                     Integer.parseInt(supplier.get("cityId").toString())
            ));
          }
        }
        freightBigCustomerResultBean.setCheckedSuppliers(checkedSuppliers);

        Intent intent = new Intent();
        intent.putExtra("checkedSuppliers",freightBigCustomerResultBean);
        setResult(RESULT_OK,intent);
        // setResult runs before finish so the caller receives RESULT_OK with the bean under the
        // "checkedSuppliers" key.
        finish();
        break;
    }
  }

  @Override
  protected String getEntrypointFunctionName() {
    return "addBigCustomer";
  }

}
