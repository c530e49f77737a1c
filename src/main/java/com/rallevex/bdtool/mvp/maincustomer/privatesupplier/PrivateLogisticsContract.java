/*
 * Splits the private logistics supplier list: the presenter keeps sort, filter, range and
 * business-type settings, locates and loads pages, removes or cancels suppliers, and loads
 * agreement text and cargo types for the view.
 */
package com.rallevex.bdtool.mvp.maincustomer.privatesupplier;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.entity.CargoType;
import com.rallevex.bdtool.mvp.BaseView;

import java.util.List;

public interface PrivateLogisticsContract {
    public interface View extends BaseView<Presenter>{


        void hideLoading();

        <T> void showSuppliers(int totalPage,@Nullable List<T> list);

        void showLocating();

        void hideLocating();

        void removeItemAt(int position);

        void showToast(String content);

        void showAgreement(String content);

        /**
         * The text is NonNull, so a presenter passes a string, even an empty one, never null.
         */
        void showTotal(@NonNull String totalText);

        void showCargoTypes(List<CargoType> cargoTypes);
    }

    public interface Presenter {
        void loadPage(int page);

        void startLocating();

        /**
         * 进行了重设筛选或排序后，重设相应的参数
         */
        void setSortParams(int type, int order, long value);

        /**
         * Takes the row position with the supplier id; the view's removeItemAt addresses rows by
         * that same position.
         */
        void removeSupplier(long supplierId, int position);

        void loadAgreement();

        void cancelSupplier(long supplierId, int position);

        void setFilterRange(String filterStart, String filterEnd);

        void setBusinessType(int businessType);

        void loadCargoTypes();

        void setFilter(int categoryId, int regionId, int shopId, int status, String merchantName, String searchKey);
    }
}
