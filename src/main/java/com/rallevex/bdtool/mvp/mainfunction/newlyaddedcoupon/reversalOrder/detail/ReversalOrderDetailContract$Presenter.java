package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.reversalOrder.detail;

/**
 * Each call starts one request for the given approval id.
 */
public interface ReversalOrderDetailContract$Presenter {

        void loadBudgetDetails(int approvalId);

        void withdraw(int approvalId);

        void loadDetail(int approvalId);

}
