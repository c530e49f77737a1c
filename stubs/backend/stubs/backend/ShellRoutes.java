package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

/**
 * Supplier phone checks of the channel task (RestClientV3 sendCaptcha, verifyCaptcha): an SMS code
 * sent to a supplier's phone (table "supplierCaptchas": supplierId, phone, purpose, taskId, code,
 * the outbox a test reads), good once for the same supplier, phone and purpose; each passed check
 * is kept in table "supplierPhoneChecks" (supplierId, phone, purpose, taskId, bdId).
 */
public class ShellRoutes {

    private final Store store;
    private final SecureRandom random = new SecureRandom();

    public ShellRoutes(Store store) {
        this.store = store;
    }

    public void register(Routes r) {
        r.post("/v3/task/sendCaptcha", this::sendSupplierCaptcha);
        r.post("/v3/task/verifyCaptcha", this::verifySupplierCaptcha);
    }

    Object sendSupplierCaptcha(Req req) throws ApiError {
        req.user();
        long supplierId = req.longParam("supplierId", 0);
        String phone = req.required("phone");
        int purpose = req.intParam("purpose", 0);
        if (supplierId <= 0) {
            throw new ApiError("商户不存在");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError("手机号格式错误");
        }
        store.table("supplierCaptchas").removeIf(c -> c.getLongValue("supplierId") == supplierId
                && phone.equals(c.getString("phone")) && c.getIntValue("purpose") == purpose);
        JSONObject c = new JSONObject(true);
        c.put("supplierId", supplierId);
        c.put("phone", phone);
        c.put("purpose", purpose);
        c.put("taskId", req.longParam("taskId", 0));
        c.put("code", String.format("%06d", random.nextInt(1000000)));
        store.table("supplierCaptchas").add(c);
        return null;
    }

    Object verifySupplierCaptcha(Req req) throws ApiError {
        Store.Account a = req.user();
        long supplierId = req.longParam("supplierId", 0);
        String phone = req.required("phone");
        int purpose = req.intParam("purpose", 0);
        String code = req.required("captcha");
        if (!store.table("supplierCaptchas").removeIf(c -> c.getLongValue("supplierId") == supplierId
                && phone.equals(c.getString("phone")) && c.getIntValue("purpose") == purpose
                && code.equals(c.getString("code")))) {
            throw new ApiError("验证码错误");
        }
        JSONObject check = new JSONObject(true);
        check.put("supplierId", supplierId);
        check.put("phone", phone);
        check.put("purpose", purpose);
        check.put("taskId", req.longParam("taskId", 0));
        check.put("bdId", a.userId);
        store.table("supplierPhoneChecks").add(check);
        return null;
    }
}
