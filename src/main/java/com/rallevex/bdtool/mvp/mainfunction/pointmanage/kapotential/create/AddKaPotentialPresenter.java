/*
 * Runs the create-potential screen's server calls and passes each result to the view. These cover
 * two option lists turned into id-to-name maps, a check of the name, a lookup of the social credit
 * code, the saved record for editing, and the final submit. Each method fires one asynchronous
 * request whose callback calls exactly one view method on success. Failures are left to
 * BdCallback, except in checkTitle. Apart from the activity and the view, no state is kept, so the
 * methods may be called in any order.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.create;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialParamsResponse;
import com.rallevex.bdtool.entity.shangjiku.kapotential.KaPotentialRequestBody;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the option lists and the record being edited, checks the name and the social credit code,
 * and submits a group-customer potential.
 */
public class AddKaPotentialPresenter implements AddKaPotentialContract.Presenter {

    private final Activity activity;
    private final AddKaPotentialContract.View view;

    public AddKaPotentialPresenter(Activity activity, AddKaPotentialContract.View view) {
        this.activity = activity;
        this.view = view;
        // Registers itself with the view, so the view holds its presenter as soon as this
        // constructor returns.
        view.setPresenter(this);
    }

    /**
     * Turns a JSON object of numeric id keys to names into an id-ordered map as the server sent it.
     */
    private Map<Long, String> parseOptions(String content) {
        Map<Long, String> options = new LinkedHashMap<>();
        // OrderedField together with the LinkedHashMap keeps the keys in the order the JSON lists
        // them, not sorted by id: {"3":"A","1":"B"} gives 3 to A first, then 1 to B.
        JSONObject jsonObject = JSON.parseObject(content, Feature.OrderedField);
        // If parsing yields null, the map comes back empty. A key that is not a whole number makes
        // Long.parseLong throw.
        if (jsonObject != null) {
            for (String key : jsonObject.keySet()) {
                options.put(Long.parseLong(key), jsonObject.getString(key));
            }
        }
        return options;
    }

    @Override
    public void loadEnterpriseLevels() {
        BdApi.getRestClientV1().getDadaKaTypes().enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showEnterpriseLevels(parseOptions(response.getContent()));
            }
        });
    }

    @Override
    public void loadPotentialLevels() {
        BdApi.getRestClientV1().getDjKaTypes().enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showPotentialLevels(parseOptions(response.getContent()));
            }
        });
    }

    @Override
    public void checkTitle(String title) {
        // onBusinessFailure does not call super, so the base failure handling is replaced by
        // handing the server's message to showTitleError. Success clears the error by passing
        // null.
        BdApi.getRestClientV1().checkBusinessOpportunityName(title).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessFailure(ResponseBody response) {
                view.showTitleError(response.getErrorMsg());
            }

            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showTitleError(null);
            }
        });
    }

    /**
     * The check's flags are handed on in the order the server reports them.
     */
    @Override
    public void verifyUnifiedSocialCode(String socialCreditCode) {
        BdApi.getRestClientV1().checkSocialCreditCode(socialCreditCode).enqueue(new BdCallback(activity) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                org.json.JSONObject status = response.getContentAsObject();
                // optBoolean gives false for a missing key. A reply without isExistBusiness
                // therefore counts as not existing and shows the error text with show set to true.
                boolean exist = status.optBoolean("isExistBusiness");
                // The three further flags map by position: isNewBusinessInvalidType to needStore,
                // isNewBusinessSignType to checkDade, and isNewBusinessSystemSignType to
                // signFilingAgreement.
                view.showUnifiedSocialCodeResult(exist ? null : "该统一社会信用代码在工商系统不存在或无效", !exist,
                        status.optBoolean("isNewBusinessInvalidType"), status.optBoolean("isNewBusinessSignType"),
                        status.optBoolean("isNewBusinessSystemSignType"));
            }
        });
    }

    @Override
    public void loadParams(long potentialId) {
        BdApi.getRestClientV1().getBusinessGroupDetail(potentialId).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.showParams(response.getContentAs(KaPotentialParamsResponse.class));
            }
        });
    }

    @Override
    public void submit(KaPotentialRequestBody body) {
        BdApi.getRestClientV1().createBusinessGroup(body).enqueue(new BdCallback(activity, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                view.onSubmitSuccess(response.getContent());
            }
        });
    }
}
