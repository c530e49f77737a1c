/*
 * Shows one card in the freight adjustment form, either as a single merchant (mode 1) or as a big
 * customer with a city picker (mode 2). The layout is inflated into the view itself, and
 * ButterKnife binds its fields before mode-specific setup runs. In mode 2, setExtraData turns a
 * DakehuBean's city list into cityOptions. The city input opens a multi-select bottom dialog over
 * those options, and the selection comes back through onSuppliersSelected. Clicks on the rule and
 * template views go to one shared listener, and the delete button on the header reports the card
 * itself.
 */
package com.rallevex.bdtool.mvp.mainfunction.yunfeitiaozheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.entity.yunfei.DakehuBean;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.form.AfterInputViewClickListener;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;
import java.util.List;

public class AddSupplierView extends LinearLayout {
    LinearLayout contentView;
    /**
     * Only 1 and 2 trigger setup. Any other value leaves the inflated layout unchanged.
     */
    private int mode = 0;
    @BindView(R.id.yunfei_add_supplier_name)
    TextView yunfeiAddSupplierName;
    @BindView(R.id.yunfei_add_supplier_id)
    TextView yunfeiAddSupplierId;
    @BindView(R.id.yunfei_add_supplier_layout)
    LinearLayout yunfeiAddSupplierLayout;
    @BindView(R.id.yunfei_add_dakehu_info)
    InputView yunfeiAddDakehuInfo;
    @BindView(R.id.yunfei_add_dakehu_city)
    InputView yunfeiAddDakehuCity;
    @BindView(R.id.yunfei_add_dakehu_layout)
    LinearLayout yunfeiAddDakehuLayout;
    @BindView(R.id.yunfei_add_supplier_rule)
    TextView yunfeiAddSupplierRule;
    @BindView(R.id.yunfei_add_supplier_template)
    TextView yunfeiAddSupplierTemplate;
    @BindView(R.id.yunfei_add_supplier_main_layout)
    TitleContainerView yunfeiAddSupplierMainLayout;
    @BindView(R.id.group_supplier_detail)
    ViewGroup groupSupplierDetail;
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;
    /**
     * Appended to titlePrefix in mode 1, so the default prefix with number 3 gives a header of
     * that prefix followed by 3.
     */
    int number = 1;
    /**
     * Filled only by setExtraData in mode 2. The city dialog receives this same list, so it is
     * empty until extra data arrives.
     */
    private List<IdNameBean> cityOptions = new ArrayList<>();
    /**
     * Replaced as a whole by each accepted selection.
     */
    List<IdNameBean> selectedCities = new ArrayList<>();
    String name;
    long id;
    OnClickListener clickListener;
    /**
     * In mode 2 this is cast to DakehuBean without a check.
     */
    private Object extraData;
    public String titlePrefix;

    public String idLabel;

    public AddSupplierView(Context context,
                                     int mode,
                                     int number,
                                     String name,
                                     long id) {
        this(context, mode, number, name, id, "商户", "门店ID: ");
    }


    public AddSupplierView(Context context, int mode,
                           int number,
                           String name,
                           long id,
                           String titlePrefix,
                           String idLabel) {
        // The fields must be assigned before initView, because initView reads them.
        super(context);
        this.mode = mode;
        this.name = name;
        this.id = id;
        this.number = number;
        this.titlePrefix = titlePrefix;
        this.idLabel = idLabel;
        initView();
    }

    public void initView() {
        // When attachToRoot is true, inflate returns the root it was given. That root is this
        // LinearLayout, so the cast holds and contentView is this view.
        contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.yunfei_tiaozheng_shanghu, this, true);
        // Binding must come before any access to the annotated fields.
        ButterKnife.bind(this, contentView);
        if (mode == 1) {
            yunfeiAddSupplierMainLayout.setTitleText(titlePrefix + number);
            yunfeiAddSupplierLayout.setVisibility(VISIBLE);
            yunfeiAddDakehuLayout.setVisibility(GONE);
            yunfeiAddSupplierName.setText(name);
            yunfeiAddSupplierId.setText(idLabel + id);
        }
        // The big-customer name becomes the input title and its ID the hint, and the field is
        // locked against editing.
        if (mode == 2) {
            yunfeiAddSupplierMainLayout.setTitleText("大客户");
            yunfeiAddSupplierLayout.setVisibility(GONE);
            yunfeiAddDakehuLayout.setVisibility(VISIBLE);
            yunfeiAddDakehuInfo.setInputTitleText(name);
            yunfeiAddDakehuInfo.setEditable(false);
            yunfeiAddDakehuInfo.setInputHintText("ID: " + id);
            yunfeiAddDakehuCity.setAfterClickListener(new AfterInputViewClickListener() {
                @Override
                public void onClick(View v) {
                    // The option list is read on each click, so a later setExtraData call changes
                    // what the dialog shows.
                    DialogUtils.showBottomCheckDialog(
                            getContext(),
                            "选择城市",
                            cityOptions,
                            true, new SupplierSelectListener(AddSupplierView.this));
                }
            });
        }
    }

    /**
     * Rejects the whole selection if any chosen city is not selectable. It shows a toast naming
     * the first such city and keeps the previous selection and text. For example, picking A
     * (selectable) and B (not selectable) shows B's name and stores nothing.
     */
    void onSuppliersSelected(List<IdNameBean> cityBeans) {
        String containsOldTypeCity = null;
        for (IdNameBean cityBean : cityBeans) {
            if (!cityBean.isCanSelect()) {
                containsOldTypeCity = cityBean.getName();
                break;
            }
        }
        if (containsOldTypeCity != null) {
            Toasts.shortToast(String.format(getContext().getString(R.string.error_select_city_contain_headquarters), containsOldTypeCity));
            return;
        }


        // Stores the caller's list reference, not a copy made here.
        selectedCities = cityBeans;
        // Writes the selected city names joined by commas, so cities A and C show as "A,C".
        yunfeiAddDakehuCity.setInputText(Utils.join(",", Stream.of(cityBeans).map(value -> value.getName())
                .collect(Collectors.toList()).toArray(new String[0])));
    }

    /**
     * The rule and template views share this handler. The listener can tell them apart by the
     * view's ID.
     */
    @OnClick({R.id.yunfei_add_supplier_rule, R.id.yunfei_add_supplier_template})
    public void onViewClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }

    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnDelClick(OnClickListener listener) {
        // The header's right button reports this card instead of the button, so the caller can
        // remove the whole card.
        yunfeiAddSupplierMainLayout.setRightClickListener(view -> {
            notifyDelClick(listener, view);
        });
    }

    private void notifyDelClick(OnClickListener listener, View view) {
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public void setDetailListener(OnClickListener listener) {
        // Makes the detail group visible and routes its clicks to the listener.
        groupSupplierDetail.setVisibility(View.VISIBLE);
        groupSupplierDetail.setOnClickListener(listener);
    }

    /**
     * Returns null after the binding has been cleared.
     */
    public String getInputSelectCityText() {
        if (yunfeiAddDakehuCity != null) {
            return yunfeiAddDakehuCity.getText();
        }
        return null;
    }

    public List<IdNameBean> getSelectedCity() {
        return selectedCities;

    }

    public Object getExtraData() {
        return extraData;
    }

    public LinearLayout getBottomLl() {
        return bottomLl;
    }

    /**
     * In mode 2, this rebuilds cityOptions from the bean's city list. The list is cleared first so
     * repeated calls do not add duplicates. Null data or a null city list leaves the options
     * empty. In other modes, the data is only stored.
     */
    public void setExtraData(Object extraData) {
        this.extraData = extraData;
        if (mode == 2) {
            cityOptions.clear();
            if (extraData != null) {
                DakehuBean bean = (DakehuBean) extraData;
                if (bean.getMerchantCityList() == null) {
                    return;
                }
                for (DakehuBean.MerchantCity merchantCity : bean.getMerchantCityList()) {
                    // The label is the city name followed by the supplier count in parentheses.
                    // The count is also passed to IdNameBean as its third argument.
                    IdNameBean data = new IdNameBean(merchantCity.getCityId(), merchantCity.getCityName() + " (" + merchantCity.getSupplierCount() + ")家商户", merchantCity.getSupplierCount());
                    // A city with kaType 1 becomes unselectable, so onSuppliersSelected rejects
                    // any selection that includes it.
                    data.setCanSelect(merchantCity.getKaType() != 1);
                    cityOptions.add(data);
                }
            }

        }
    }

    public TitleContainerView getYunfeiAddSupplierMainLayout() {
        return yunfeiAddSupplierMainLayout;
    }
}
