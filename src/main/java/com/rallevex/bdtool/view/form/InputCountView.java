/*
 * A text box with a live counter shown as length/max. The constructor reads styling, limits and
 * the form key from XML attributes. initView then inflates the layout, applies those settings and
 * adds a watcher that refreshes the counter and, when autoHeight is on, resizes the box after each
 * change. validate checks the raw length against the inclusive minCount..maxCount range, while
 * getValue returns trimmed text. The counter shows the length in a highlight colour whenever it
 * falls outside that range.
 */
package com.rallevex.bdtool.view.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.utils.Utils;
import com.pelbeza.commons.tools.Toasts;

public class InputCountView extends FrameLayout implements FormControl {

    private EditText input;
    private TextView count;
    /**
     * Held in pixels; the default is 14sp converted for the current display density.
     */
    private float textSize;
    private int maxCount;
    private int minCount;
    private int textColor;
    private int backgroundColor;
    private Drawable background;
    private String text;
    private String hint;
    private String formKey;
    private String name;
    /**
     * When true, the input's height follows its content after each text change.
     */
    private boolean autoHeight;

    public InputCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputCountView);
            textColor = typedArray.getColor(R.styleable.InputCountView_ic_text_color, context.getResources().getColor(R.color.text_black));
            backgroundColor = typedArray.getColor(R.styleable.InputCountView_ic_background, context.getResources().getColor(R.color.new_line_gray));
            background = typedArray.getDrawable(R.styleable.InputCountView_customer_background);
            textSize = typedArray.getDimensionPixelSize(R.styleable.InputCountView_ic_text_size, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
            text = typedArray.getString(R.styleable.InputCountView_ic_text);
            hint = typedArray.getString(R.styleable.InputCountView_ic_hint);
            formKey = typedArray.getString(R.styleable.InputCountView_formKeyi);
            name = typedArray.getString(R.styleable.InputCountView_ic_name);
            // The XML defaults are 100 and 0; when attrs is null the fields keep their Java
            // defaults, so maxCount is 0.
            maxCount = typedArray.getInt(R.styleable.InputCountView_ic_maxCount, 100);
            minCount = typedArray.getInt(R.styleable.InputCountView_ic_minCount, 0);
            autoHeight = typedArray.getBoolean(R.styleable.InputCountView_ic_auto_height,true);
            typedArray.recycle();
        }
        initView();
    }


    /**
     * With min 10 and max 100, a length of 5 shows 5 highlighted over 100, 120 shows 120
     * highlighted, and 50 is plain; a negative minCount counts as zero.
     */
    private void updateCount() {
        int len = input.getText().length();
        if (len < Math.max(minCount, 0)) {
            count.setText(Utils.fromHtml("<font color=\"#E64600\">" + len + "</font>/" + maxCount));
        } else if (len > maxCount) {
            count.setText(len + "/" + maxCount);
            count.setText(Utils.fromHtml("<font color=\"#E64600\">" + len + "</font>/" + maxCount));
        } else {
            count.setText(len + "/" + maxCount);
        }

    }

    boolean checkSelf = true;

    @Override
    public boolean validate(boolean clickConfirm) {
        if (checkSelf) {
            // Calls that are not a confirm click check the length limits without a toast.
            if (!isLengthValid() && clickConfirm) {
                // Without a name the hint is used as the message; otherwise the message is the
                // name followed by a fixed note about the word count.
                Toasts.shortToast(TextUtils.isEmpty(name) ? hint : (name + "填写字数不符合要求"));
            }
            return isLengthValid();
        }
        return true;
    }

    @Override
    public void setValue(String key, Object value) {
        // String.valueOf turns a null value into the text "null"; setText then moves the cursor to
        // the end.
        setText(String.valueOf(value));
    }

    public boolean isLengthValid() {
        int len = input.getText().length();
        // Both bounds are inclusive, and the length includes spaces that getText trims: with max
        // 100, a length of 100 passes and 101 fails.
        return (len > maxCount || len < minCount) ? false : true;
    }

    public void initView() {
        // Inflated without a parent and added to this frame at the end of initView; the later cast
        // of the input's layout params needs its parent in this layout to be a LinearLayout.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_customer_input, null);
        input = contentView.findViewById(R.id.et_input);
        count = contentView.findViewById(R.id.tv_count);
        input.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll, the parent is asked not to intercept, so drags scroll
                // the text instead of the parent; the request is lifted on ACTION_UP.
                if (Utils.isTextScrollable(input)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) input.getLayoutParams();
        // The box starts at this view's minimum height, which is 0 unless a minimum is set.
        layoutParams.height = getMinimumHeight();
        input.setLayoutParams(layoutParams);
        input.setText(text);
        input.setHint(hint);
        if (background != null) {
            contentView.setBackground(background);
        } else {
            contentView.setBackgroundColor(backgroundColor);
        }
        // Applies the size in pixels as read. For example, 42px at density 3 stays 42px.
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        input.setTextColor(textColor);
        // Called before the watcher is attached, so the counter reflects the text set above, which
        // fired no watcher.
        updateCount();

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCount();
                if (!autoHeight){
                    return;
                }
                // Posted because the layout for the new text is only measured later; before the
                // first layout getLayout is null and nothing changes.
                input.post(new Runnable() {
                    @Override
                    public void run() {
                        Layout layout = input.getLayout();
                        if (null == layout){
                            return;
                        }
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) input.getLayoutParams();
                        int height = input.getLayout().getHeight() + input.getCompoundPaddingTop() + input.getCompoundPaddingBottom();
                        // The box is never set below the minimum height; a smaller content height
                        // leaves the last applied height in place.
                        if (height < getMinimumHeight()){
                            return;
                        }
                        layoutParams.height = height;
                        input.setLayoutParams(layoutParams);
                    }
                });
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(contentView);
    }

    public TextView getCount() {
        return count;
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    public EditText getInput() {
        return input;
    }

    /**
     * Trimmed, unlike the length used by the counter and by validation.
     */
    public String getText() {
        return input.getText().toString().trim();
    }

    public Object getValue() {
        return getText();
    }

    @Override
    public void setCheckSelf(boolean self) {
        checkSelf = self;
    }

    @Override
    public void setEditable(boolean toEdit) {
        // Only enables or disables the text box; the counter stays as it is.
        input.setEnabled(toEdit);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    /**
     * Refreshes the counter at once so the new limit shows; validation uses the new limit on its
     * next call.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        updateCount();
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
        updateCount();
    }

    public void setSelection(int index) {
        input.setSelection(index);
    }

    public void setText(String content) {
        input.setText(content);
        // Puts the cursor after the last character; content must not be null, since its length is
        // read.
        input.setSelection(content.length());
    }

    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public InputValueType getValueType() {
        return FormControlUtils.valueTypeOf(this);
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }
}
