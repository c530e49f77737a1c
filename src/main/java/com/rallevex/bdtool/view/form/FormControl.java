package com.rallevex.bdtool.view.form;

/**
 * Contract shared by every form field. The key from getFormKey names the submitted entry, and
 * getValue supplies it.
 */
public interface FormControl {

    /**
     * @param clickConfirm 是否由直接点击提交表单触发，为true时会提示用户需要填写什么。
     * @return 用于表单化自校验
     */
    boolean validate(boolean clickConfirm);

    /**
     * @return 返回该View唯一id，返回最终提交入参的key
     */
    String getFormKey();

    /**
     * @param toCheck
     * @desc 表单进行自校验的时候，某个表单项是否要进行自校验。
     */
    void setCheckSelf(boolean toCheck);

    /**
     * @desc 使用场景：form表单初始化 or 表单联动。
     * @desc value 可以是Map, List, Integer , Long, Float, Double, String Byte
     */
    void setValue(String currentKey, Object value);


    /**
     * @return 返回最终提交入参，一般是用户真实填写的Value。
     */
    Object getValue();

    /**
     * @return 控件的默认值
     */
    Object getDefaultValue();

    /**
     * @return 该控件提交的value数据类型
     */
    InputValueType getValueType();

    /**
     * @desc 表示输入框值类型，数字，文字，钱等。
     */
    int getInputType();

    /**
     * @param toEdit 使用场景：表单联动中的某个表单不可以编辑。
     */
    void setEditable(boolean toEdit);
}
