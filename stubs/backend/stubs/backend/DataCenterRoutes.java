package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The native data center (job F14). Table "dataCenterRegions": DataCenterAreaManageBean records
 * (dataItemName, rank, dataItems [DataItemsBean: itemName, itemTag, itemUnit, yesterdayValue, ...]) plus
 * supplierProperty (0 all, 1 B, 2 C, 3 home delivery, 4 outside orders). The day-by-day charts are the home
 * routes' region rangeData (Store.rangePoints).
 */
public class DataCenterRoutes {

    private final Store store;

    public DataCenterRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v3/datacenter/region/list", this::regionList);
    }

    /** The regions' indicator cards for one merchant type, by rank. */
    Object regionList(Req req) throws ApiError {
        req.user();
        int property = req.intParam("supplierProperty", 0);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject region : store.table("dataCenterRegions")) {
            if (region.getIntValue("supplierProperty") == property) {
                list.add(region);
            }
        }
        list.sort(Comparator.comparingInt(o -> o.getIntValue("rank")));
        return list;
    }
}
