/*
 * Shows the child entries of one visit-module bean as a list of title and text-input rows, lets
 * the user type a value for each, and returns the bean to the caller. newIntent puts the bean
 * under "remarkinfo", and onCreate reads it back and builds the adapter over bean.getChild(). The
 * row watchers call setValue on those child objects. The save click puts the same bean back under
 * "remarkinfo" with RESULT_OK.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.VisitModule;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import java.util.List;

public class VisitRemarkInfoActivity extends BaseToolbarActivity {


    @BindView(R.id.lv_remark_info_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.bt_remark_info_save)
    Button btRemarkInfoSave;
    @BindView(R.id.tv_remark_info_tips)
    TextView tvRemarkInfoTips;
    RemarkAdapter adapter;
    VisitModule.VisitModuleBean bean;

    /**
     * The extra key must match the one read in onCreate and the one written in onViewClicked.
     */
    public static Intent newIntent(Activity context, VisitModule.VisitModuleBean bean){
        Intent intent = new Intent(context,VisitRemarkInfoActivity.class);
        intent.putExtra("remarkinfo", bean);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.remark_info);
        // The bean is dereferenced right away, so the intent must carry it under this key, as
        // newIntent does.
        bean = getIntentExtras().getParcelable("remarkinfo");

        // With no children there is nothing to edit, so the list and the save button are hidden
        // and the tips text is shown. No result is set from this screen in that case.
        if(Util.isEmpty(bean.getChild())){
            btRemarkInfoSave.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvRemarkInfoTips.setVisibility(View.VISIBLE);
        }else {
            adapter = new RemarkAdapter(bean.getChild());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            btRemarkInfoSave.setEnabled(true);
        }
    }


    @Override
    protected int contentView() {
        return R.layout.activity_remark;
    }


    /**
     * Adapter over the child beans: each row shows a child's name and edits that child's value in
     * place.
     */
    public class RemarkAdapter extends RecyclerView.Adapter<RemarkHolder> {

        List<VisitModule.VisitModuleBean> beans;

        public RemarkAdapter(List<VisitModule.VisitModuleBean> beans) {
            this.beans = beans;
        }

        @Override
        public void onBindViewHolder(final RemarkHolder holder, int i) {
            VisitModule.VisitModuleBean bean = beans.get(i);
            holder.titleView.setText(bean.getName());
            // The bean is stored as the EditText's tag before the text is set, because recycled
            // holders are rebound to other positions. The watcher reads the tag on every change,
            // so typing updates the bean currently shown. Watchers left by earlier binds stay on
            // the view but read the same tag, so they write to that same bean.
            holder.contentView.setTag(bean);
            holder.contentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    VisitModule.VisitModuleBean taggedBean = (VisitModule.VisitModuleBean) holder.contentView.getTag();
                    taggedBean.setValue(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // setText fires onTextChanged, so the shown text is written back into the bean. For
            // example, a child whose value is null is shown as "", and the watcher then stores ""
            // as its value.
            if(!TextUtils.isEmpty(bean.getValue())){
                holder.contentView.setText(bean.getValue());

            }else {
                holder.contentView.setText("");
            }
        }

        @Override
        public RemarkHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(VisitRemarkInfoActivity.this).inflate(R.layout.item_remark_info_holder,viewGroup,false);
            return new RemarkHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return beans == null ? 0 :beans.size();
        }
    }

    public class RemarkHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        EditText contentView;

        public RemarkHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.holder_remark_info_title);
            contentView = (EditText) itemView.findViewById(R.id.holder_remark_info_content);
        }
    }


    /**
     * Returns the whole parent bean, children included, under the key the caller used in
     * newIntent. It then shows a confirmation toast and closes.
     */
    @OnClick(R.id.bt_remark_info_save)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("remarkinfo", bean);
        setResult(RESULT_OK, intent);
        Toasts.shortToast("保存成功");
        finish();
    }
}
