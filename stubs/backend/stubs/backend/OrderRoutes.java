package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's detail and the riders who viewed it. Orders are the "orders" table the todo
 * area's order search reads (OrderDetail fields: orderId, supplierId, supplierName, orderStatusTag,
 * ...); each view of an order by a rider is a record of "orderViews" (orderId, transporterId,
 * transporterName, transporterPhone). The detail's showCount counts the distinct riders who viewed it.
 */
public class OrderRoutes {

    private final Store store;

    public OrderRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/order/detail/{orderId}", this::detail);
        r.get("/v1/order/orderShowList", this::viewers);
    }

    private JSONObject order(long orderId) throws ApiError {
        for (JSONObject o : store.table("orders")) {
            if (o.getLongValue("orderId") == orderId) {
                return o;
            }
        }
        throw new ApiError("订单不存在");
    }

    Object detail(Req req) throws ApiError {
        req.user();
        JSONObject detail = new JSONObject(order(req.longParam("orderId", -1)));
        detail.put("showCount", riders(detail.getLongValue("orderId")).size());
        return detail;
    }

    /** The riders who viewed the order, each once, in the order of their first view. */
    Object viewers(Req req) throws ApiError {
        req.user();
        return riders(order(req.longParam("orderId", -1)).getLongValue("orderId"));
    }

    private List<JSONObject> riders(long orderId) {
        List<JSONObject> riders = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        for (JSONObject v : store.table("orderViews")) {
            if (v.getLongValue("orderId") == orderId && !seen.contains(v.getLongValue("transporterId"))) {
                seen.add(v.getLongValue("transporterId"));
                JSONObject rider = new JSONObject(true);
                rider.put("transporterId", v.getLongValue("transporterId"));
                rider.put("transporterName", v.getString("transporterName"));
                rider.put("transporterPhone", v.getString("transporterPhone"));
                riders.add(rider);
            }
        }
        return riders;
    }
}
