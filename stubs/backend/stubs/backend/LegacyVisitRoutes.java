package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The legacy add-visit-record form. Tables: "visitAims" (id, name, isDesc 1 when the aim needs a
 * description; shared with RecordRoutes), "visitTypes" (id, name), "scriptExamples" (taskId, script: a JSON
 * object of question to sample answer), "inspectMaterialTypes" (materialId, materialName, typeName,
 * materialType; shared with FunctionListRoutes), "inspectDescs" (supplierId, desc); a visit is stored in "visits"
 * (RecordRoutes' VisitRecord fields plus aimId, visitAimDesc, inspectPhotos, followBd, visitType).
 */
public class LegacyVisitRoutes {

    private final Store store;

    public LegacyVisitRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.get("/v1/visit/visitAims", this::visitAims);
        r.get("/v2/visit/get/visit/type", req -> {
            req.user();
            return new ArrayList<>(store.table("visitTypes"));
        });
        r.get("/v2/visit/get/script/example", req -> {
            req.user();
            JSONObject o = FunctionRoutes.byId(store.table("scriptExamples"), "taskId", req.longParam("taskId", 0));
            return o == null ? "" : o.getString("script");
        });
        r.post("/v2/visit/add", this::addVisit);
    }

    /** The aims as Aim (aimId, aimName, isDesc). */
    Object visitAims(Req req) throws ApiError {
        req.user();
        JSONArray list = new JSONArray();
        for (JSONObject o : store.table("visitAims")) {
            JSONObject aim = new JSONObject(true);
            aim.put("aimId", o.getIntValue("id"));
            aim.put("aimName", o.getString("name"));
            aim.put("isDesc", o.getIntValue("isDesc"));
            list.add(aim);
        }
        return list;
    }

    /**
     * visit/material/inspect/type asked with materialIds (the material categories, e.g. "1,2,3"): the
     * materials of those categories and the supplier's inspection note, as {inspectTypes, materialInspectDesc}.
     */
    static Object inspectTypes(Store store, Req req) throws ApiError {
        req.user();
        List<String> categories = Arrays.asList(req.param("materialIds").split(","));
        JSONArray types = new JSONArray();
        for (JSONObject o : store.table("inspectMaterialTypes")) {
            if (categories.contains(String.valueOf(o.getIntValue("materialType")))) {
                types.add(o);
            }
        }
        JSONObject desc = FunctionRoutes.byId(store.table("inspectDescs"), "supplierId", req.longParam("supplierId", 0));
        JSONObject content = new JSONObject(true);
        content.put("inspectTypes", types);
        content.put("materialInspectDesc", desc == null ? "" : desc.getString("desc"));
        return content;
    }

    /** Checks and stores one visit: a known aim, a result of 1 or 2, a feedback, a known (or named) supplier. */
    Object addVisit(Req req) throws ApiError {
        Store.Account a = req.user();
        JSONObject aim = FunctionRoutes.byId(store.table("visitAims"), "id", req.longParam("aimId", 0));
        if (aim == null) {
            throw new ApiError("请选择拜访目的");
        }
        int visitResult = req.intParam("visitResult", 0);
        if (visitResult != 1 && visitResult != 2) {
            throw new ApiError("请选择拜访结果");
        }
        String feedback = req.param("feedback");
        if (feedback == null || feedback.trim().isEmpty()) {
            throw new ApiError("请填写拜访反馈");
        }
        long supplierId = req.longParam("supplierId", 0);
        String shopName = req.param("supplierName");
        if (supplierId > 0) {
            JSONObject supplier = FunctionRoutes.byId(store.table("suppliers"), "supplierId", supplierId);
            if (supplier == null) {
                throw new ApiError("商户不存在");
            }
            shopName = supplier.getString("supplierName");
        } else if (shopName == null || shopName.isEmpty()) {
            throw new ApiError("请选择拜访商户");
        }
        JSONArray photos;
        try {
            photos = req.param("inspectPhotoStr") == null ? new JSONArray() : JSON.parseArray(req.param("inspectPhotoStr"));
        } catch (RuntimeException e) {
            throw new ApiError("照片格式错误");
        }
        List<JSONObject> visits = store.table("visits");
        JSONObject v = new JSONObject(true);
        synchronized (visits) {
            v.put("id", visits.size() + 1);
            v.put("shopId", supplierId);
            v.put("shopName", shopName);
            v.put("shopAddress", req.param("supplierAddress"));
            v.put("bdId", a.userId);
            v.put("bdName", a.name);
            v.put("visitTime", System.currentTimeMillis() / 1000);
            v.put("visitAddress", req.param("visitAddress"));
            v.put("visitResult", visitResult);
            v.put("feedback", feedback);
            v.put("visitAim", aim.getString("name"));
            v.put("aimId", aim.getIntValue("id"));
            v.put("visitAimDesc", req.param("visitAimDesc"));
            v.put("inspectPhotos", photos);
            v.put("followBd", req.longParam("followBd", 0));
            v.put("taskId", 0);
            v.put("visitShopType", req.intParam("visitShopType", 0));
            v.put("visitType", req.intParam("visitType", 1));
            visits.add(v);
        }
        return null;
    }
}
