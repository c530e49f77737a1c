/*
 * A filter bar whose tag toggles a panel listing subordinates. Showing the panel slides the list
 * in from the top and fades a background in; tapping the background, tapping the tag again or
 * choosing a row hides it. setRecords fills the list and reports the chosen subordinate's id.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.Subordinate;
import com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord.VisitRecordFilterViewHolder;
import com.rallevex.bdtool.utils.ButterKnife;
import com.pelbeza.commons.adapter.ModelAdapter;

import java.util.List;

public class VisitRecordFilterView extends FrameLayout {
    private Context context;
    private FrameLayout contentLayout;
    private View contentBgView;
    private View filterTagView;
    private TextView filterText;
    private ListView recordList;
    private Animation slideInAnimation;
    private ProgressBar loadingBar;

    public VisitRecordFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.view_filter_visit_record, this);
        contentLayout = (FrameLayout) ButterKnife.findView(view, R.id.fl_content);
        filterTagView = ButterKnife.findView(view, R.id.fl_tag_filter);
        filterText = (TextView) ButterKnife.findView(view, R.id.tv_filter);
        recordList = (ListView) ButterKnife.findView(view, R.id.ls_record);
        loadingBar = (ProgressBar) ButterKnife.findView(view, R.id.loading_bar);
        contentBgView = ButterKnife.findView(view, R.id.view_content_bg);
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
        bindListeners();
    }

    /**
     * The background alpha is reset to 0 so the next showFilter fades it from fully transparent,
     * and the filter text is unselected to mark the panel as closed.
     */
    private void hideFilter() {
        contentLayout.setVisibility(GONE);
        contentBgView.setAlpha(0);
        filterText.setSelected(false);
    }

    /**
     * The list slides in while the background fades to full opacity over 300 ms.
     */
    private void showFilter() {
        filterText.setSelected(true);
        contentLayout.setVisibility(VISIBLE);
        recordList.startAnimation(slideInAnimation);
        contentBgView.animate().setDuration(300).alpha(1).start();
    }

    private void bindListeners() {
        contentBgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilter();
            }
        });
        filterTagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The panel's visibility is the open or closed state, so the tag toggles between
                // hiding and showing.
                if (contentLayout.getVisibility() == VISIBLE) {
                    hideFilter();
                    contentLayout.setVisibility(View.GONE);
                } else {
                    showFilter();
                }
            }
        });
    }

    /**
     * Each call builds a new adapter, hides the loading bar and shows the list; the listener must
     * not be null, since a row choice calls it directly.
     */
    public void setRecords(List<Subordinate> subordinates, final OnSelectListener listener) {
        ModelAdapter<Subordinate> modelAdapter = new ModelAdapter<>(context, VisitRecordFilterViewHolder.class);
        recordList.setAdapter(modelAdapter);
        modelAdapter.setItems(subordinates);
        loadingBar.setVisibility(GONE);
        recordList.setVisibility(VISIBLE);
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with a negative id, such as ListView header or footer rows, are ignored.
                if (id < 0) return;
                Subordinate subordinate = (Subordinate) parent.getAdapter().getItem(position);
                hideFilter();
                listener.onSelect(subordinate.id);
            }
        });
    }

    public interface OnSelectListener{
        void onSelect(long id);
    }
}
