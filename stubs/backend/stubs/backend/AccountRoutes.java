package stubs.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * A supplier's login account change of the channel task (RestClientV3 submitModifyPhone):
 * the new account must carry the SMS code last sent to it for purpose 3 (ShellRoutes' table
 * "supplierCaptchas"; the code is used up), the reason and a storefront photo are required. Each
 * accepted change is kept in table "accountChanges" (applyId, supplierId, originPhone, targetPhone,
 * originSupplierContactName, targetSupplierContactName, reason, pictures, taskId, bdId, state 0
 * pending review); the task's merchant ("taskSuppliers") then carries it as modifySupplierPhoneApplyId.
 */
public class AccountRoutes {

    private final Store store;

    public AccountRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.post("/v3/task/modifyPhone", this::modifyPhone);
    }

    Object modifyPhone(Req req) throws ApiError {
        Store.Account a = req.user();
        long supplierId = req.longParam("supplierId", 0);
        if (supplierId <= 0) {
            throw new ApiError("商户不存在");
        }
        String target = req.required("targetPhone");
        if (!target.matches("1\\d{10}")) {
            throw new ApiError("手机号格式错误");
        }
        String code = req.required("captcha");
        String name = req.required("targetSupplierContactName");
        String reason = req.required("reason");
        String pictures = req.required("pictures");
        if (!store.table("supplierCaptchas").removeIf(c -> c.getLongValue("supplierId") == supplierId
                && target.equals(c.getString("phone")) && c.getIntValue("purpose") == 3
                && code.equals(c.getString("code")))) {
            throw new ApiError("验证码错误");
        }
        JSONObject change = new JSONObject(true);
        change.put("applyId", store.table("accountChanges").size() + 1);
        change.put("supplierId", supplierId);
        change.put("originPhone", req.param("originPhone"));
        change.put("targetPhone", target);
        change.put("originSupplierContactName", req.param("originSupplierContactName"));
        change.put("targetSupplierContactName", name);
        change.put("reason", reason);
        change.put("pictures", pictures);
        change.put("taskId", req.longParam("taskId", 0));
        change.put("bdId", a.userId);
        change.put("state", 0);
        store.table("accountChanges").add(change);
        // The task's merchant list now names the pending change.
        for (JSONObject s : store.table("taskSuppliers")) {
            if (s.getLongValue("supplierId") == supplierId && s.getLongValue("taskId") == change.getLongValue("taskId")) {
                s.put("modifySupplierPhoneApplyId", change.getIntValue("applyId"));
            }
        }
        return null;
    }
}
