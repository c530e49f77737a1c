package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

/**
 * Page of the list screen that PrivateLogisticsListPresenter drives.
 */
public interface PrivateLogisticsContract$View extends BaseView<PrivateLogisticsContract$Presenter>{


    void hideLoading();

    <T> void showSuppliers(int totalPage,@Nullable List<T> list);

    void showLocating();

    void hideLocating();

    void removeItemAt(int position);

    void showToast(String content);

    void showAgreement(String content);

    void showTotal(@NonNull String totalText);

    void showCargoTypes(List<CargoType> cargoTypes);
}
