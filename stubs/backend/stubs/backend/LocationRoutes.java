package stubs.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Where the app reports the device (InitService's broadcasts to LocationUpdateReceiver): each
 * report is kept in table "locations" {userId, lat, lng, adcode, cityCode, cityName, districtName,
 * streetName, time}, newest last.
 */
public class LocationRoutes {

    private final Store store;

    public LocationRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.post("/v1/log/coordinator", this::reportLocation);
    }

    /** The report must come from the caller's own account; 0,0 is kept too (location turned off). */
    Object reportLocation(Req req) throws ApiError {
        Store.Account a = req.user();
        if (req.intParam("userId", 0) != a.userId) {
            throw new ApiError("用户不匹配");
        }
        JSONObject l = new JSONObject(true);
        l.put("userId", a.userId);
        l.put("lat", parse(req.required("lat")));
        l.put("lng", parse(req.required("lng")));
        l.put("adcode", req.longParam("adcode", 0));
        l.put("cityCode", req.longParam("cityCode", 0));
        l.put("cityName", req.param("cityName"));
        l.put("districtName", req.param("districtName"));
        l.put("streetName", req.param("streetName"));
        l.put("time", System.currentTimeMillis());
        store.table("locations").add(l);
        return null;
    }

    private static double parse(String v) throws ApiError {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new ApiError("坐标格式错误");
        }
    }
}
