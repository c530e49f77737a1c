package stubs.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Group-customer potentials (job F9). Table "businessGroups": KaPotentialParamsResponse records (id,
 * opportunityName, businessType 1 logistics / 2 home delivery, type, status, kaName, kaStatus, ...) plus bdId,
 * the BD who follows the group. Table "businessFollows": follow-up records (FollowUpRecordBean content: businessId,
 * businessName, bdName, createTime, status, ...).
 */
public class KaRoutes {

    private final Store store;

    public KaRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/group/business/detail", this::groupDetail);
        r.get("/v1/group/business/follow/list", this::follows);
    }

    Object groupDetail(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject g = FunctionRoutes.byId(store.table("businessGroups"), "id", req.longParam("id", 0));
        if (g == null || g.getIntValue("bdId") != a.userId) {
            throw new ApiError("商机不存在");
        }
        return g;
    }

    /** A potential's follow-ups, newest first, a page at a time. */
    Object follows(Req req) throws ApiError {
        req.user();
        long businessId = req.longParam("businessId", 0);
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (JSONObject f : store.table("businessFollows")) {
            if (f.getLongValue("businessId") == businessId) {
                list.add(0, f);
            }
        }
        JSONObject content = new JSONObject(true);
        content.put("content", Routes.page(list, req.intParam("page", 1), req.intParam("pageSize", 10)));
        content.put("totalElements", list.size());
        return content;
    }
}
