/*
 * Builds one titled group of point rows from a PointInfo. init() inflates the header and adds one
 * PointItemCell per entry of its point list, and each row shares the group's status, supplier info
 * and check listener. Tapping the header alternates between expand() and collapse(), which animate
 * the height of the cell container. Group-wide calls loop over the cells list in insertion order.
 * Only the five-argument constructor builds the child views.
 */
package com.rallevex.bdtool.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.SupplierBasicInfo;
import com.rallevex.bdtool.entity.pointmanage.PointInfo;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.PointDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class PointItemView extends LinearLayout {
    LinearLayout rootLayout,titleLayout,cellLayout;
    TextView titleView;
    ImageView indicatorView;
    /**
     * Display mode that init() copies into each row. In mode 1 a row opens a detail screen; in
     * mode 2 it toggles a checkbox.
     */
    int status=1;
    boolean expanded=false;
    /**
     * Height of the cell container that expand() saves before it animates to 0; collapse() grows
     * the container back to this value.
     */
    int expandedHeight=0;
    PointInfo pointInfo;
    private Context context;
    SupplierBasicInfo supplierInfo;
    OncheckChangeListener checkChangeListener;
    List<PointItemCell> cells=new ArrayList<>();
    /**
     * Saves the container's current height, then animates the height down to 0 over 200 ms while
     * the indicator turns back to 0 degrees. For example, a container 300 px tall shrinks from 300
     * to 0, and 300 is kept for collapse(). Starting from the initial state, the first header tap
     * lands here.
     */
    public void expand(){
        expanded=true;
        indicatorView.animate().rotation(0).setDuration(200).start();
        expandedHeight=cellLayout.getHeight();
        ValueAnimator anim = ValueAnimator.ofInt(expandedHeight, 0);
        anim.setDuration(200);
        anim.addUpdateListener(animation -> expandHeightUpdate(animation));
        anim.start();
    }
    /**
     * Animates the container from 0 back up to the height saved by expand(). If this runs before
     * any expand(), expandedHeight is still 0 and the height stays at 0.
     */
    public void collapse(){
        expanded=false;
        indicatorView.animate().rotation(-180).setDuration(200).start();
        ValueAnimator anim = ValueAnimator.ofInt(0, expandedHeight);
        anim.setDuration(200);
        anim.addUpdateListener(animation -> collapseHeightUpdate(animation));
        anim.start();
    }
    /**
     * Reads the check flag on each row's bean, not the checkbox; the checkbox listener keeps the
     * two in step. Returns an empty list when nothing is checked.
     */
    public List<Integer> getCheckedId(){
        List<Integer> checkedList=new ArrayList<>();
        for (PointItemCell cell:cells){
            if (cell.isChecked()){
                checkedList.add(cell.getCell().getPointId());
            }
        }
        return checkedList;
    }
    public List<PointItemCell> getCells(){
        return cells;
    }
    /**
     * Goes through each row's checkbox. For every row whose state actually changes, its listener
     * updates the bean and reports to the group listener.
     */
    public void setAllChecked(boolean isCheck){
        for (PointItemCell cell:cells){
            cell.setCheck(isCheck);
        }
    }
    /**
     * Only rows whose bean is checked get the new status text; unchecked rows keep theirs.
     */
    public void setCellPointStatus(String status){
        for (PointItemCell cell:cells){
            if (cell.isChecked()){
                cell.setPointStatus(status);
            }
        }
    }
    public PointInfo getPointInfo(){
        return pointInfo;
    }
    public void setItemStatus(int status){
        this.status=status;
        for (PointItemCell cell:cells){
            cell.setStatus(status);
        }
    }
    /**
     * Writes each animated value straight into the container's layout height and requests a layout
     * pass, so the rows are clipped as the height changes.
     */
    private void expandHeightUpdate(ValueAnimator animation) {
        final int val = (Integer) animation.getAnimatedValue();
        cellLayout.getLayoutParams().height=val;
        cellLayout.requestLayout();
    }
    private void collapseHeightUpdate(ValueAnimator animation) {
        final int val = (Integer) animation.getAnimatedValue();
        cellLayout.getLayoutParams().height=val;
        cellLayout.requestLayout();
    }
    private void onTitleClick(View view) {
        if (expanded){
            collapse();
        }else {
            expand();
        }
    }
    /**
     * Fields are set before init() because init() reads context, pointInfo, status, supplierInfo
     * and the listener.
     */
    public PointItemView(Context context,PointInfo pointInfo, int status, SupplierBasicInfo info,OncheckChangeListener listener) {
        this(context, null);
        this.status=status;
        this.context=context;
        this.pointInfo=pointInfo;
        this.supplierInfo=info;
        this.checkChangeListener=listener;
        init();
    }

    public PointItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        // Inflated without attaching, so the layout can be searched first; it is added to this
        // view as the last step.
        rootLayout=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.point_item_view,this,false);
        titleView=rootLayout.findViewById(R.id.point_item_title);
        titleLayout=rootLayout.findViewById(R.id.point_item_title_layout);
        indicatorView=rootLayout.findViewById(R.id.point_item_title_indicator);
        titleView.setText(pointInfo.getPointPos());
        cellLayout=rootLayout.findViewById(R.id.point_item_cell_layout);
        for (PointInfo.PointListBean item:pointInfo.getPointList()){
            PointItemCell cell = new PointItemCell(context, item,status,supplierInfo,checkChangeListener);
            cells.add(cell);
            cellLayout.addView(cell);
        }
        titleLayout.setOnClickListener(view -> onTitleClick(view));
        // A one-millisecond rotation sets the starting indicator angle to match expanded being
        // false.
        indicatorView.animate().rotation(-180).setDuration(1).start();
        addView(rootLayout);
    }
    public interface OncheckChangeListener{
        void onCheckChanged(int pointId,boolean isChecked);
    }
    /**
     * Each row keeps its own copies of status, supplier info and listener. Later changes to the
     * group's fields do not reach existing rows; setItemStatus pushes status to them explicitly.
     */
    public class PointItemCell extends LinearLayout{
        ConstraintLayout rootLayout;
        View ovalView;
        TextView nameView,statusView;
        ImageView arrowView;
        CheckBox checkBox;
        PointInfo.PointListBean pointBean;
        SupplierBasicInfo supplierInfo;
        OncheckChangeListener checkChangeListener;
        private Context context;
        int status;
        public PointItemCell(Context context,PointInfo.PointListBean pointBean,int status,SupplierBasicInfo info,OncheckChangeListener listener) {
            super(context);
            this.context=context;
            this.pointBean=pointBean;
            this.status=status;
            this.supplierInfo=info;
            this.checkChangeListener=listener;
            initView();
        }
        /**
         * Mode 1 hides the checkbox and shows the oval and arrow, and mode 2 does the reverse. Any
         * other value is stored but leaves visibility unchanged.
         */
        public void setStatus(int status){
            this.status=status;
            if (status==1){
                checkBox.setVisibility(GONE);
                ovalView.setVisibility(VISIBLE);
                arrowView.setVisibility(VISIBLE);
            }
            if (status==2){
                checkBox.setVisibility(VISIBLE);
                ovalView.setVisibility(GONE);
                arrowView.setVisibility(GONE);
            }
        }

        public void initView() {
            rootLayout=(ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.point_item_view_cell,this,false);
            checkBox=rootLayout.findViewById(R.id.point_item_cb);
            ovalView=rootLayout.findViewById(R.id.point_item_oval);
            nameView=rootLayout.findViewById(R.id.point_item_name);
            statusView=rootLayout.findViewById(R.id.point_item_status);
            arrowView=rootLayout.findViewById(R.id.point_item_arrow);
            // Must run after the lookups above, since it touches checkBox, ovalView and arrowView.
            setStatus(status);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps the bean in step with the box, because isChecked() and getCheckedId()
                    // read the bean.
                    pointBean.setCheck(isChecked);
                    if (checkChangeListener!=null){
                        checkChangeListener.onCheckChanged(pointBean.getPointId(),isChecked);
                    }
                }
            });
            nameView.setText(pointBean.getPointName());
            statusView.setText(pointBean.getPointStatus());
            rootLayout.setOnClickListener(this::onCellClick);
            addView(rootLayout);
        }
        public boolean isChecked(){
            return pointBean.isCheck();
        }
        private void onCellClick(View view) {
            if (status==1) {
                // Casts the context to Activity, so the row must have been built with an Activity
                // context. The point id and supplier info go into the detail screen's intent.
                context.startActivity(new Intent(PointDetailActivity.createIntent((Activity) context, supplierInfo, pointBean.getPointId())));
            }
            if (status==2){
                // In selection mode a tap anywhere on the row flips the checkbox, which runs the
                // same listener as tapping the box itself.
                setCheck(!checkBox.isChecked());
            }
        }
        public PointInfo.PointListBean getCell(){
            return pointBean;
        }
        public void setCheck(boolean check){
            checkBox.setChecked(check);
        }

        public void setPointStatus(String pointStatus) {
            pointBean.setPointStatus(pointStatus);
            statusView.setText(pointBean.getPointStatus());
        }
    }
}
