package stubs.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Login: the public key host (LoginPresenter's https://login.example/public/key), e-mail login
 * with the password RSA-encrypted under that key, and phone login with an SMS code this server
 * issued (RestClientV2 loginByEmail, getCaptcha, loginByCaptcha), and WeChat Work sign-in with an
 * auth code (RestClientV1 loginByWxWork). Forgotten password: an e-mail code (sendCaptchaByMail,
 * validateMailCaptcha, codes kept in table "mailCaptchas") whose check opens a session, then
 * resetPassword for that session's account.
 */
public class LoginRoutes {

    private final Store store;
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();

    public LoginRoutes(Store store) {
        this.store = store;
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            keyPair = gen.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void register(Routes r) {
        r.get("/public/key", this::publicKey);
        r.post("/v2/user/email/login", this::loginByEmail);
        r.get("/v2/user/captcha/get", this::getCaptcha);
        r.get("/v2/user/captcha/login", this::loginByCaptcha);
        r.post("/v1/user/loginbywxwork", this::loginByWxWork);
        r.post("/v1/user/captchaByMail", this::sendMailCaptcha);
        r.post("/v1/user/validate/mailCaptcha", this::validateMailCaptcha);
        r.post("/v1/user/resetPassword", this::resetPassword);
    }

    /** content: the Base64 X.509 form of this server's RSA public key. */
    Object publicKey(Req req) throws ApiError {
        req.required("email");
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    Object loginByEmail(Req req) throws ApiError {
        Store.Account a = store.userByEmail(req.required("email"));
        if (a == null) {
            throw new ApiError("账号不存在");
        }
        String password;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            password = new String(cipher.doFinal(Base64.getMimeDecoder().decode(req.required("pwd"))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError("密码解密失败");
        }
        if (!password.equals(a.password)) {
            throw new ApiError("密码错误");
        }
        return session(a);
    }

    /** Sends (stores in Store.sentCaptchas) a six-digit code to a registered phone. */
    Object getCaptcha(Req req) throws ApiError {
        String phone = req.required("phone");
        if (store.userByPhone(phone) == null) {
            throw new ApiError("手机号未注册");
        }
        store.sentCaptchas.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    /** A code is good once. */
    Object loginByCaptcha(Req req) throws ApiError {
        String phone = req.required("phone");
        Store.Account a = store.userByPhone(phone);
        if (a == null) {
            throw new ApiError("手机号未注册");
        }
        if (!store.sentCaptchas.remove(phone, req.required("verifyCode"))) {
            throw new ApiError("验证码错误");
        }
        return session(a);
    }

    /** RestClientV1 loginByWxWork: a WeChat Work auth code, good once, for the account it was issued to. */
    Object loginByWxWork(Req req) throws ApiError {
        Integer userId = store.wxworkCodes.remove(req.required("code"));
        Store.Account a = userId == null ? null : store.user(userId);
        if (a == null) {
            throw new ApiError("企业微信授权失败");
        }
        return session(a);
    }

    /** Mails (stores in table "mailCaptchas": mailbox, code) a six-digit code to a registered mailbox. */
    Object sendMailCaptcha(Req req) throws ApiError {
        Store.Account a = store.userByEmail(req.required("userMailbox"));
        if (a == null) {
            throw new ApiError("邮箱未注册");
        }
        store.table("mailCaptchas").removeIf(c -> c.getIntValue("userId") == a.userId);
        JSONObject c = new JSONObject(true);
        c.put("mailbox", a.email);
        c.put("userId", a.userId);
        c.put("code", String.format("%06d", random.nextInt(1000000)));
        store.table("mailCaptchas").add(c);
        return null;
    }

    /** The last code mailed to the mailbox, good once; the answer is a session for its account. */
    Object validateMailCaptcha(Req req) throws ApiError {
        Store.Account a = store.userByEmail(req.required("userMailbox"));
        String code = req.required("mailCaptcha");
        if (a == null || !store.table("mailCaptchas").removeIf(c -> c.getIntValue("userId") == a.userId
                && c.getString("code").equals(code))) {
            throw new ApiError("验证码错误");
        }
        return session(a);
    }

    /** Sets the password of the session's account, whose mailbox the call names. */
    Object resetPassword(Req req) throws ApiError {
        Store.Account a = req.user();
        if (!req.required("userMailbox").equalsIgnoreCase(a.email)) {
            throw new ApiError("邮箱与账号不符");
        }
        String password = req.required("password1");
        if (!password.equals(req.required("password2"))) {
            throw new ApiError("两次密码不一致");
        }
        if (password.length() < 6) {
            throw new ApiError("密码至少6位");
        }
        a.password = password;
        return null;
    }

    /** A new token for the account and the User JSON (entity/User) the app stores. */
    private JSONObject session(Store.Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, a.userId);
        JSONObject u = new JSONObject(true);
        u.put("userId", a.userId);
        u.put("userName", a.name);
        u.put("userToken", token);
        u.put("userPhone", a.phone);
        u.put("cityId", a.cityId);
        u.put("bd_level", a.bdLevel);
        u.put("virtualId", a.virtualId);
        u.put("photo", a.photo);
        u.put("userStatus", a.userStatus);
        u.put("bdFunctions", a.bdFunctions);
        return u;
    }
}
