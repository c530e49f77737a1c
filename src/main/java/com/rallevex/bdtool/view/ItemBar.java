/*
 * A titled row inflated from view_add_item_bar. It either acts as a clickable row with an optional
 * add button, or heads a FoldAbleView that holds a supplied content view. The constructors store
 * the title, the add text and either a click listener or a fold view. initViews() then inflates
 * and binds the views and calls refreshViews(). refreshViews() rebuilds visibility and click
 * wiring from the stored fields, so the setters update a field and then call it. The fold listener
 * keeps the arrow icon and divider line in step with the fold state.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;

public class ItemBar extends LinearLayout {

  @BindView(R.id.item_title_layout)
  LinearLayout itemTitleLayout;
  @BindView(R.id.item_bar_right_img)
  ImageView itemBarRightImg;
  @BindView(R.id.item_bar_line)
  View itemBarLine;
  @BindView(R.id.item_bar_foldable_view)
  FoldAbleView itemBarFoldableView;
  @BindView(R.id.itemBarRightTextTv)
  TextView itemBarRightTextTv;
  @BindView(R.id.tv_add_item_button)
  StrokeTextView addTv;
  @BindView(R.id.tv_add_item_title)
  TextView titleTv;
  @BindView(R.id.tv_status)
  StrokeTextView tvStatus;

  private String titleText;
  private String addText;
  private OnClickListener clickListener;
  LinearLayout rootLayout;
  /**
   * -1 means unset, so refreshViews() leaves the current color alone.
   */
  private @ColorInt int statusTextColor = -1;
  /**
   * Negative means unset; 0 or more is applied.
   */
  private int statusTextSize = -1;
  private String statusText = null;


  View foldView;

  /**
   * Click-only form: foldView stays null, so refreshViews() takes the non-folding branch.
   */
  public ItemBar(Context context, String title, String add, OnClickListener clickListener) {
    super(context, null);
    titleText = title;
    addText = add;
    this.clickListener = clickListener;
    initViews();
  }

  /**
   * Folding form: clickListener stays null, so a title tap only toggles the fold.
   */
  public ItemBar(Context context, String title, String add, View foldView) {
    super(context, null);
    titleText = title;
    addText = add;
    this.foldView = foldView;
    initViews();
  }


  private void refreshViews() {
    if (tvStatus != null) {
      if (statusText != null) {
        tvStatus.setText(statusText);
        tvStatus.setVisibility(VISIBLE);
      } else {
        tvStatus.setVisibility(GONE);
      }

      if (statusTextColor != -1) {
        tvStatus.setTextColor(statusTextColor);
        tvStatus.setStrokeColor(statusTextColor);
      }
      if (statusTextSize >= 0) {
        tvStatus.setTextSize(statusTextSize);
      }
    }


    // With a fold view the add button is hidden, and a title tap runs clickListener, if set, and
    // then toggles with the default animation.
    if (foldView != null) {
      itemBarFoldableView.setVisibility(VISIBLE);
      itemBarRightImg.setVisibility(VISIBLE);
      addTv.setVisibility(GONE);
      itemTitleLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (clickListener != null) clickListener.onClick(v);
          itemBarFoldableView.toggle();
        }
      });
    } else {
      itemBarLine.setVisibility(GONE);
      itemBarFoldableView.setVisibility(GONE);
      itemBarRightImg.setVisibility(GONE);
      // Without a fold view the listener goes to one target only: the title row when the add text
      // is null or empty, otherwise the add button. The other target's listener is cleared.
      if (TextUtils.isEmpty(addText)) {
        addTv.setVisibility(GONE);
        if (clickListener != null) {
          itemTitleLayout.setOnClickListener(clickListener);
          addTv.setOnClickListener(null);
        }
      } else {
        addTv.setVisibility(VISIBLE);
        if (clickListener != null) {
          addTv.setOnClickListener(clickListener);
          itemTitleLayout.setOnClickListener(null);
        }
      }
    }
  }

  private void initViews() {
    rootLayout = (LinearLayout) LayoutInflater.from(getContext())
        .inflate(R.layout.view_add_item_bar, this, false);
    addView(rootLayout);
    ButterKnife.bind(this, rootLayout);
    titleTv.setText(titleText);
    addTv.setText(addText);

    if (foldView != null) setFoldView(foldView);

    // Registered in the same call as setFoldView(), before the fold(0) that setView() posts can
    // run, so that first fold still updates the arrow.
    itemBarFoldableView.setOnFoldListener(new FoldAbleView.FoldListener() {
      @Override
      public void onUnfolded(boolean animated) {
        itemBarLine.setVisibility(VISIBLE);
        itemBarRightImg.setImageResource(R.mipmap.ic_arrow_up_gray);
      }

      @Override
      public void onFolded(boolean animated) {
        // The line is hidden only on the animated call, at the end of the fold animation.
        if (animated) itemBarLine.setVisibility(GONE);
        itemBarRightImg.setImageResource(R.mipmap.ic_arrow_down_gray);
      }
    });
    refreshViews();
  }


  /**
   * Adds the view beside any existing content and keeps the fold state, whereas setFoldView()
   * replaces the content and folds it.
   */
  public void attachFoldView(View view) {
    foldView = view;
    if (view != null) {
      itemBarRightImg.setVisibility(VISIBLE);
      itemBarFoldableView.setVisibility(VISIBLE);
      itemBarFoldableView.addView(view);
    }
    refreshViews();
  }


  public void setRightText(String text, OnClickListener clickListener) {
    itemBarRightTextTv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    itemBarRightTextTv.setText(text);
    itemBarRightTextTv.setOnClickListener(clickListener);
  }

  public FoldAbleView getItemBarFoldableView() {
    return itemBarFoldableView;
  }

  public void setAddText(String add) {
    addText = add;
    addTv.setText(add);
    refreshViews();
  }

  public void setFoldAble(boolean enable) {
    if (itemBarFoldableView != null) itemBarFoldableView.setFoldAble(enable);
  }

  /**
   * Changes only the arrow visibility and whether the title row is clickable; listeners set by
   * refreshViews() stay in place.
   */
  public void setFoldMode(boolean enable) {
    itemBarRightImg.setVisibility(enable ? VISIBLE : GONE);
    itemTitleLayout.setClickable(enable);
  }

  public void setFoldView(View view) {
    foldView = view;
    if (view != null) {
      itemBarRightImg.setVisibility(VISIBLE);
      itemBarFoldableView.setVisibility(VISIBLE);
      itemBarFoldableView.setView(view);
    }
    refreshViews();
  }

  public void setStatusText(String text) {
    statusText = text;
    refreshViews();
  }

  public void setStatusTextColor(@ColorInt int color) {
    statusTextColor = color;
    refreshViews();
  }

  public void setStatusTextSize(int textSize) {
    this.statusTextSize = textSize;
    refreshViews();
  }

  public void setTitleText(String titleText) {
    this.titleText = titleText;
    titleTv.setText(titleText);
  }

  public void setTitleTextSize(float size) {
    titleTv.setTextSize(size);
  }

  public void setTitleTextStyle(int typeface) {
    titleTv.setTypeface(Typeface.defaultFromStyle(typeface));
  }


}
