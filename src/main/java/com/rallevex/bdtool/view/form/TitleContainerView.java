/*
 * A vertical LinearLayout form container that shows a header with a left view, title, optional
 * description and question text, and a right icon, and acts as a FormControl whose value comes
 * from FormUtils when a form key is set. Both constructors store settings in fields, then
 * setupViews inflates view_title_container once as child 0, binds the header views and applies
 * those fields. With foldAble set, child 1 must be a FoldAbleView; a posted task makes the title
 * click toggle it and swaps the right arrow and title padding as it folds. FormControl defaults,
 * input type, value setting and editability go through FormControlUtils.
 */
package com.rallevex.bdtool.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.view.FoldAbleView;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题容器 标题:左边icon+title ,右边icon 可自定义
 * 子view: 内容为LinearLayout 可添加多个ContentView
 */

public class TitleContainerView extends LinearLayout implements FormControl {

    @BindView(R.id.title_container_left)
    View titleContainerLeft;
    @BindView(R.id.title_container_title)
    TextView titleContainerTitle;
    @BindView(R.id.title_container_right)
    ImageView titleContainerRight;
    @BindView(R.id.title_container_title_layout)
    public RelativeLayout titleContainerTitleLayout;
    /**
     * The layout inflated in setupViews and added as child 0. The header views are bound from it
     * and addContent appends into it; null means setupViews has not run yet.
     */
    LinearLayout contentLayout;
    @BindView(R.id.titleDesTv)
    TextView titleDesTv;
    @BindView(R.id.tv_question_right)
    TextView tvQuestionRight;

    private String titleText;
    private String titleDes;
    /**
     * formKey为空时，getValue返回默认值
     */
    String formKey;
    /**
     * 控制此容器默认的获取value格式
     */
    InputValueType valueType = InputValueType.MAP;
    /**
     * 点击右边回调
     */
    View.OnClickListener rightClickListener;
    /**
     * 右边图标
     */
    int rightDrawableId;

    /**
     * -1 marks an unset value. setupViews only applies a size, colour or bottom padding that
     * differs from it, and the fold callbacks touch the bottom padding only when it is set.
     */
    int titleTextSize = -1, titleTextColor = -1, titleLayoutPaddingBottom = -1;

    /*折叠属性，折叠后只显示标题，点击可以打开*/
    boolean foldAble = false;
    /*是否带有白色圆角背景和上下边距*/
    private boolean withCard = true;
    /*字体样式*/
    int titleTypeface = Typeface.NORMAL;
    private String rightQuestionText;
    boolean checkSelf = true;

    /**
     * Folds the child at index 1 after the given delay, and does nothing unless foldAble is set
     * and that child is a FoldAbleView.
     */
    public void foldWithDelay(long delayMills) {
        if (foldAble && getChildAt(1) != null && getChildAt(1) instanceof FoldAbleView) {
            ((FoldAbleView) getChildAt(1)).fold(delayMills);
        }
    }

    public boolean getFoldAble() {
        return foldAble;
    }

    public FoldAbleView getFoldView() {
        if (getChildAt(1) != null && getChildAt(1) instanceof FoldAbleView) {
            return ((FoldAbleView) getChildAt(1));
        }
        return null;
    }

    /**
     * Scans only the direct children of this view, so controls added through addContent, which
     * live inside contentLayout, are not returned; an empty list comes back when no child is a
     * FormControl.
     */
    public List<FormControl> getFormControl() {
        List<FormControl> mFormControls = new ArrayList<>();

        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FormControl) {
                mFormControls.add((FormControl) getChildAt(i));
            }
        }

        return mFormControls;
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    public String getTitleText() {
        return titleText;
    }

    @Override
    public Object getValue() {
        // With a null or empty form key the value is the empty default for valueType, e.g. a new
        // HashMap for MAP.
        if (TextUtils.isEmpty(getFormKey())) {
            return getDefaultValue();
        }
        return FormUtils.getContainerValue(this);
    }

    @Override
    public InputValueType getValueType() {
        return valueType;
    }

    @Override
    public void setCheckSelf(boolean isCheckSelf) {
        checkSelf = isCheckSelf;
    }

    /**
     * Constant order matters: the XML constructor maps the leftVisibility and rightVisibility
     * attribute integers to these by ordinal, 0 VISIBLE, 1 INVISIBLE, 2 GONE.
     */
    public enum Visibility {
        VISIBLE(View.VISIBLE), INVISIBLE(View.INVISIBLE), GONE(View.GONE);

        Visibility(int value) {
            this.value = value;
        }

        int value;
    }

    private TitleContainerView.Visibility leftVisibility;
    private TitleContainerView.Visibility rightVisibility;

    /**
     * On this path both header icons start VISIBLE, withCard stays true, and the size, colour and
     * padding fields stay -1, so setupViews leaves those title styles at the layout's values.
     */
    public TitleContainerView(Context context, String title, String formkey, int rightDrawableId, InputValueType valueType) {
        super(context, null);
        setOrientation(LinearLayout.VERTICAL);
        this.titleText = title;
        this.formKey = formkey;
        this.leftVisibility = TitleContainerView.Visibility.VISIBLE;
        this.rightVisibility = leftVisibility;
        this.rightDrawableId = rightDrawableId;
        this.valueType = valueType;
        setupViews();
    }

    public TitleContainerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleContainerView);
            titleText = typedArray.getString(R.styleable.TitleContainerView_titleContainerViewTitleText);
            titleDes = typedArray.getString(R.styleable.TitleContainerView_titleDes);
            formKey = typedArray.getString(R.styleable.TitleContainerView_titleContainerViewFormKey);
            rightQuestionText = typedArray.getString(R.styleable.TitleContainerView_rightQuestionText);
            withCard = typedArray.getBoolean(R.styleable.TitleContainerView_withCard, true);

            // The integer indexes the Visibility constants, so the default 2 gives GONE; a value
            // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            leftVisibility = TitleContainerView.Visibility.values()[typedArray.getInt(R.styleable.TitleContainerView_leftVisibility, 2)];
            rightVisibility = TitleContainerView.Visibility.values()[typedArray.getInt(R.styleable.TitleContainerView_rightVisibility, 2)];

            // Index 0 picks the first InputValueType constant, so reordering that enum changes
            // what an unset attribute means.
            valueType = InputValueType.values()[typedArray.getInt(R.styleable.TitleContainerView_titleContainerViewValueType, 0)];
            foldAble = (typedArray.getBoolean(R.styleable.TitleContainerView_foldAble, false));

            titleTextColor = typedArray.getColor(R.styleable.TitleContainerView_titleContainerViewTitleTextColor, getResources().getColor(R.color.text_black));
            // Defaults are computed in pixels from dp, e.g. 18 dp for text size and 20 dp for
            // title bottom padding, so when attrs are present these fields do not stay -1 because
            // an attribute is missing.
            titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleContainerView_titleContainerViewTitleTextSize, Util.dip2px(getContext(), 18));
            titleLayoutPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.TitleContainerView_titleLayoutPaddingBottom, Util.dip2px(getContext(), 20));

            titleTypeface = typedArray.getInt(R.styleable.TitleContainerView_titleTypeface, Typeface.NORMAL);

            typedArray.recycle();
        }
        setupViews();
    }

    public void setupViews() {
        // The guard lets setupViews run again to reapply fields without inflating and adding a
        // second header.
        if (contentLayout == null) {
            contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_title_container, this, false);
            addView(contentLayout);
            // Binds the annotated fields using contentLayout as the lookup root; it must follow
            // inflation, because every line below dereferences those fields.
            ButterKnife.bind(this, contentLayout);
        }

        titleContainerLeft.setVisibility(leftVisibility.value);
        titleContainerRight.setVisibility(rightVisibility.value);
        titleContainerTitle.setText(titleText);
        // The question text is only ever made visible here; when it is empty, its visibility is
        // left as the layout defines.
        if (!TextUtils.isEmpty(rightQuestionText)) {
            tvQuestionRight.setText(rightQuestionText);
            tvQuestionRight.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(titleDes)) {
            titleDesTv.setVisibility(View.VISIBLE);
            titleDesTv.setText(titleDes);
        } else {
            titleDesTv.setVisibility(View.GONE);
        }
        setRightClickListener(rightClickListener);
        setRightDrawableId(rightDrawableId);

        // Card style: 12 dp side padding, 20 dp top and bottom, and a white rounded background;
        // the 8 dp top margin is added in onMeasure.
        if (withCard) {
            int mediumPadding = Util.dip2px(getContext(), 12);
            int largePadding = Util.dip2px(getContext(), 20);
            setPadding(mediumPadding, largePadding, mediumPadding, largePadding);
            setBackground(getResources().getDrawable(R.drawable.bg_white_solid_round));
        }

        if (titleTextSize != -1) {
            titleContainerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        if (titleTextColor != -1) {
            titleContainerTitle.setTextColor(titleTextColor);
        }
        if (titleLayoutPaddingBottom != -1) {
            titleContainerTitleLayout.setPadding(titleContainerTitleLayout.getPaddingLeft(), titleContainerTitleLayout.getPaddingTop(), titleContainerTitleLayout.getPaddingRight(), titleLayoutPaddingBottom);
        }

        setTypeFace(titleTypeface);

        refreshFoldListener();
    }

    public void refreshFoldListener() {
        if (foldAble) {
            // Posted to run later on the UI thread, so that children inflated from XML after the
            // constructor are attached before index 1 is checked.
            post(new Runnable() {
                @Override
                public void run() {
                    // Index 0 is the header layout, so index 1 is the first child added after it;
                    // anything else there throws, failing when the task runs rather than at setup.
                    if (getChildAt(1) == null || !(getChildAt(1) instanceof FoldAbleView)) {
                        throw new RuntimeException("想要开启可折叠模式,xml或者手动添加的第一个view必须是[FoldAbleView]这个类");
                    }
                    final FoldAbleView fav = (FoldAbleView) getChildAt(1);

                    // Fold mode forces the right icon visible and stores that, overriding any
                    // rightVisibility from XML; its image points down when folded and up when
                    // open.
                    rightVisibility = Visibility.VISIBLE;
                    titleContainerRight.setVisibility(rightVisibility.value);
                    titleContainerRight.setImageResource(fav.isFolded() ? R.mipmap.ic_arrow_down_gray : R.mipmap.ic_arrow_up_gray);
                    titleContainerTitleLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            fav.toggle();
                        }
                    });
                    // On unfold the bottom padding is restored when one was set; on fold it is
                    // zeroed only if updateUI is true, while the arrow image flips in both cases.
                    fav.setOnFoldListener(new FoldAbleView.FoldListener() {
                        @Override
                        public void onUnfolded(boolean updateUI) {
                            if (titleLayoutPaddingBottom != -1) {
                                titleContainerTitleLayout.setPadding(titleContainerTitleLayout.getPaddingLeft(), titleContainerTitleLayout.getPaddingTop(),
                                        titleContainerTitleLayout.getPaddingRight(), titleLayoutPaddingBottom);
                            }
                            titleContainerRight.setImageResource(R.mipmap.ic_arrow_up_gray);
                        }

                        @Override
                        public void onFolded(boolean updateUI) {
                            if (updateUI) {
                                if (titleLayoutPaddingBottom != -1) {
                                    titleContainerTitleLayout.setPadding(titleContainerTitleLayout.getPaddingLeft(), titleContainerTitleLayout.getPaddingTop(),
                                            titleContainerTitleLayout.getPaddingRight(), 0);
                                }
                            }
                            titleContainerRight.setImageResource(R.mipmap.ic_arrow_down_gray);
                        }
                    });
                }
            });
        }
    }

    /**
     * Appends into contentLayout, not this view, so getFormControl and the index 1 fold checks do
     * not see it.
     */
    public void addContent(View view) {
        contentLayout.addView(view);
    }

    public void addContentAt(View view, int index) {
        contentLayout.addView(view,index);
    }

    /**
     * Keeps the current typeface family and applies the style int, e.g. Typeface.BOLD, storing it
     * for later setupViews calls.
     */
    public void setTypeFace(int typeFace) {
        this.titleTypeface = typeFace;
        titleContainerTitle.setTypeface(titleContainerTitle.getTypeface(), typeFace);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass; the cast requires the parent to supply
        // LinearLayout.LayoutParams, otherwise it throws ClassCastException.
        if (withCard) {
            ((LinearLayout.LayoutParams) getLayoutParams()).topMargin = Util.dip2px(getContext(), 8);
        }
    }

    /**
     * false only stores the flag; listeners attached by an earlier posted task stay in place.
     */
    public void setFoldAble(boolean foldAble) {
        this.foldAble = foldAble;

        refreshFoldListener();
    }

    /**
     * A null listener is stored but leaves any listener already on the icon and question text
     * attached.
     */
    public void setRightClickListener(OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        if (rightClickListener != null) {
            titleContainerRight.setOnClickListener(rightClickListener);
            tvQuestionRight.setOnClickListener(rightClickListener);
        }
    }

    public void setRightDrawableId(int rightDrawableId) {
        this.rightDrawableId = rightDrawableId;
        // Any id above 0 is loaded as the icon's background; 0 or below removes the background.
        if (rightDrawableId > 0)
            titleContainerRight.setBackground(getResources().getDrawable(rightDrawableId));
        else titleContainerRight.setBackground(null);
    }

    /**
     * Only the view changes; rightVisibility keeps its value, so a later setupViews reapplies the
     * stored visibility.
     */
    public void setRightVisib(int visib) {
        titleContainerRight.setVisibility(visib);
    }

    /**
     * Only the TextView changes; titleText keeps the earlier value, so getTitleText and a later
     * setupViews still use it.
     */
    public void setTitleText(String title) {
        titleContainerTitle.setText(title);
    }

    public void setTitleValueType(InputValueType valueType) {
        this.valueType = valueType;
    }

    @Override
    public boolean validate(boolean required) {
        return true;
    }

    @Override
    public void setValue(String key, Object value) {
        FormControlUtils.setControlValue(this, key, value);
    }

    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

    @Override
    public void setEditable(boolean editable) {
        FormControlUtils.setControlEditable(this, editable);
    }
}
