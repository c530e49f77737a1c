/*
 * Binds a list of budget-check rows to a RecyclerView, with one inflated item per entry and four
 * text fields per item. The adapter keeps the list reference it was given, so the caller's list
 * decides what is shown. A null list shows no rows. Each value is formatted through a string
 * resource, so labels and units come from resources and not from this code.
 */
package com.rallevex.bdtool.mvp.mainfunction.newlyaddedcoupon.rechargeapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.coupon.CouponTopUpCheckBean;

import java.util.List;

/**
 * Rows of the budget deduction dialog: per supplier the activity cost, the gear cost and their
 * total, in yuan.
 */
public class BudgetDeductionAdapter extends RecyclerView.Adapter<BudgetDeductionAdapter.Holder> {

    private final Context context;
    private final List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> list;

    public BudgetDeductionAdapter(Context context, List<CouponTopUpCheckBean.CouponTopUpCheckListDTO> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot set to false, RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_budget_deduction, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CouponTopUpCheckBean.CouponTopUpCheckListDTO item = list.get(position);
        // Each getter's value goes into its format string unconverted; any yuan units or rounding
        // come from the resource.
        holder.supplierIdTv.setText(context.getString(R.string.budget_supplier_id, item.getSupplierId()));
        holder.activeCostTv.setText(context.getString(R.string.budget_active_cost, item.getActiveCost()));
        holder.gridCostTv.setText(context.getString(R.string.budget_grid_cost, item.getGridCost()));
        holder.totalCostTv.setText(context.getString(R.string.budget_total_cost, item.getTotalCost()));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called and list.get is never
        // reached on null.
        return list == null ? 0 : list.size();
    }

    /**
     * The four text views are looked up once per holder, so binding only sets text and does no
     * view lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView supplierIdTv;
        final TextView activeCostTv;
        final TextView gridCostTv;
        final TextView totalCostTv;

        Holder(View itemView) {
            super(itemView);
            supplierIdTv = (TextView) itemView.findViewById(R.id.tv_supplier_id);
            activeCostTv = (TextView) itemView.findViewById(R.id.tv_active_cost);
            gridCostTv = (TextView) itemView.findViewById(R.id.tv_grid_cost);
            totalCostTv = (TextView) itemView.findViewById(R.id.tv_total_cost);
        }
    }
}
