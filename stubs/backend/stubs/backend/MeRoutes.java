package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * The me tab: the caller's function ids and commission summary.
 */
public class MeRoutes {

    private final Store store;

    public MeRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/user/me/bdFunctions", this::bdFunctions);
        r.get("/v1/user/me/getCommissionAndPerformance", this::commissionAndPerformance);
    }

    Object bdFunctions(Req req) throws ApiError {
        return new ArrayList<>(req.user().bdFunctions);
    }

    Object commissionAndPerformance(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject c = new JSONObject(true);
        c.put("commissionAmount", a.commissionAmount);
        c.put("performanceAssessment", a.performanceAssessment);
        return c;
    }
}
