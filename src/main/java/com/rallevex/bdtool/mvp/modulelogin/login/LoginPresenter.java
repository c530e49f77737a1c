/*
 * Drives the login screen: it reads the account, password or captcha from the view and sends the
 * matching login request. On success it stores the returned user's token, id and user object
 * through the ILoginBiz model, then passes the user to the view. Email login is two chained
 * asynchronous calls: a plain OkHttp GET fetches an RSA public key for the address, the password
 * is encrypted with it, and only then is the REST login sent. onRequestCaptcha asks for a captcha
 * for the same account field that onLoginWithPhone later sends along with the entered captcha.
 */
package com.rallevex.bdtool.mvp.modulelogin.login;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.User;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.modulelogin.login.model.ILoginBiz;
import com.rallevex.bdtool.mvp.modulelogin.login.model.LoginBizImpl;
import com.pelbeza.commons.tools.DevUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LoginPresenter implements LoginContract.Presenter{

    /**
     * Created in the constructor, not passed in; each of the three login success paths writes
     * through it in the same order.
     */
    private ILoginBiz biz;
    private LoginContract.View view;
    /**
     * Used to hop back to the main thread from OkHttp callbacks and handed to most BdCallback
     * instances.
     */
    private Activity activity;

    /**
     * The fields are assigned before view.setPresenter(this), so the view can call back into the
     * presenter as soon as it receives it.
     */
    public LoginPresenter(LoginContract.View view, Activity activity) {
        this.view = view;
        this.biz = new LoginBizImpl();
        this.activity = activity;
        view.setPresenter(this);
    }

    /**
     * Decodes the Base64 key as an X.509 public key, encrypts the UTF-8 bytes with RSA and PKCS#1
     * v1.5 padding, and returns Base64 text. Any exception is printed and yields the empty string,
     * which the caller treats as failure. With this padding a 2048-bit key accepts at most 256 -
     * 11 = 245 input bytes, so a longer password also ends up as "".
     */
    private String encryptWithPublicKey(String publicKey, String encryptData) {
        String retStr = "";
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            Key key = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] arrayOfByte = cipher.doFinal(encryptData.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP keeps the ciphertext on one line, with no inserted line breaks.
            retStr = Base64.encodeToString(arrayOfByte, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retStr;
    }

    @Override
    public void onForgetPassword() {
        view.showEmailVerification();
    }

    // Fetches the RSA public key for the account, then logs in with the encrypted password
    @Override
    public void onLoginWithEmail() {
        // Both values are captured before any request, so edits made while the key is being
        // fetched do not change what is sent.
        String account = view.getAccount();
        String passWord = view.getPassword();
        String url = "https://login.example/public/key?email=" + Uri.encode(account);

        // A new client is built on every call, with 30-second timeouts and the shared logging
        // interceptor, instead of using BdApi's REST clients.
        OkHttpClient update = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(BdApi.createLoggingInterceptor())
                .build();
        final Request.Builder builder = new Request.Builder().url(url);

        update.newCall(builder.build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Connection errors and timeouts land here on OkHttp's thread; the view
                        // gets a null user on the main thread.
                        activity.runOnUiThread(() -> view.onLoginResult(null));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Stays null for a non-2xx status, a body that is not JSON or throws while
                        // parsing, or a missing "content" key.
                        String publicKey = null;
                        try {
                            if (response.isSuccessful()) {
                                publicKey = JSON.parseObject(response.body().string()).getString("content");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A null key skips encryption; an empty result from either branch means
                        // the login cannot proceed.
                        String encrypted = publicKey == null ? "" : encryptWithPublicKey(publicKey, passWord);
                        if (encrypted.isEmpty()) {
                            // This runs on OkHttp's thread; the view is told on the main thread.
                            activity.runOnUiThread(() -> view.onLoginResult(null));
                            return;
                        }
                        BdApi.getRestClientV2().loginByEmail(account, encrypted)
                                .enqueue(new BdCallback() {
                                    @Override
                                    protected void onBusinessSuccess(ResponseBody responseBody) {
                                        // The token and id are stored before the user object, and
                                        // the view is told last, after all three are saved.
                                        User user = responseBody.getContentAs(User.class);
                                        biz.saveToken(user.getUserToken());
                                        biz.saveUserId(user.getUserId());
                                        biz.saveUser(user);
                                        view.onLoginResult(user);
                                    }
                                });
                    }
                });
    }

    @Override
    public void onLoginWithPhone() {
        // Both the account and the captcha are read at the moment of the call.
        BdApi.getRestClientV2().loginByCaptcha(view.getAccount(), view.getCaptcha())
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        User user = responseBody.getContentAs(User.class);
                        biz.saveToken(user.getUserToken());
                        biz.saveUserId(user.getUserId());
                        biz.saveUser(user);
                        view.onLoginResult(user);
                    }
                });
    }

    @Override
    public void onWxworkLogin(String code) {
        // Goes through the V1 client, unlike the email and phone logins, which use V2.
        BdApi.getRestClientV1().loginByWxWork(code)
                .enqueue(new BdCallback(activity, "正在登录,请稍后") {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        DevUtil.d("wxwork", "login success");
                        User user = responseBody.getContentAs(User.class);
                        user.setUserPhone(user.getUserPhone());
                        biz.saveToken(user.getUserToken());
                        biz.saveUserId(user.getUserId());
                        biz.saveUser(user);
                        view.onLoginResult(user);
                    }
                });
    }

    @Override
    public void onRequestCaptcha() {
        // The response content is ignored; success only tells the view that the captcha was sent.
        BdApi.getRestClientV2().getCaptcha(view.getAccount())
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody responseBody) {
                        view.showCaptchaSent();
                    }
                });
    }

}
