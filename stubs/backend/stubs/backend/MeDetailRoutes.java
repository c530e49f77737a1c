package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Me sub-screens: the prompt for one performance item's completion (RestClientV2
 * getKpiPrompt) and the BD heat map around a point (RestClientV1 getBdHotMap). Records live in the
 * Store's named tables: "kpiPrompts" (templateItemId, itemCategory, valueRange, from: the lowest
 * completion the prompt is for, prompt) and "heatAreas" (cityId, lat, lng, value: the weight of
 * the spot).
 */
public class MeDetailRoutes {

    /** How far from the asked centre, in metres, heat spots are answered. */
    static final double HEAT_RADIUS = 5000;

    private final Store store;

    public MeDetailRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v2/kpi/performance/prompt", this::kpiPrompt);
        r.get("/v1/hot/map/bdHotMap", this::heatMap);
    }

    /** The prompt of the item's template, category and range for the highest step the completion reached; "" below all. */
    Object kpiPrompt(Req req) throws ApiError {
        req.user();
        int template = req.intParam("templateItemId", 0);
        int category = req.intParam("itemCategory", 0);
        int range = req.intParam("valueRange", 0);
        double completion;
        try {
            completion = Double.parseDouble(req.required("completionValue"));
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式错误 completionValue");
        }
        JSONObject best = null;
        for (JSONObject p : store.table("kpiPrompts")) {
            if (p.getIntValue("templateItemId") == template && p.getIntValue("itemCategory") == category
                    && p.getIntValue("valueRange") == range && p.getDoubleValue("from") <= completion
                    && (best == null || p.getDoubleValue("from") > best.getDoubleValue("from"))) {
                best = p;
            }
        }
        return best == null ? "" : best.getString("prompt");
    }

    /** The city's heat spots within HEAT_RADIUS of lat/lng, as areas [{center [lat, lng], value}] with the radius. */
    Object heatMap(Req req) throws ApiError {
        req.user();
        String city = req.required("city_id");
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(req.required("lat"));
            lng = Double.parseDouble(req.required("lng"));
        } catch (NumberFormatException e) {
            throw new ApiError("参数格式错误 lat/lng");
        }
        JSONArray areas = new JSONArray();
        for (JSONObject h : store.table("heatAreas")) {
            if (city.equals(h.getString("cityId"))
                    && distance(lat, lng, h.getDoubleValue("lat"), h.getDoubleValue("lng")) <= HEAT_RADIUS) {
                JSONObject area = new JSONObject(true);
                area.put("center", new double[]{h.getDoubleValue("lat"), h.getDoubleValue("lng")});
                area.put("value", h.getString("value"));
                areas.add(area);
            }
        }
        JSONObject o = new JSONObject(true);
        o.put("areas", areas);
        o.put("radius", String.valueOf((int) HEAT_RADIUS));
        return o;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
