/*
 * A vertical form that builds one row per RecordItem: addItem inflates a select-row or input-row
 * layout as the next child and appends the item to a list, so child index i belongs to list entry
 * i. Every lookup by id goes through that index pairing, via findItemView and findItem, taking the
 * first matching id. Select rows forward clicks and input rows forward text changes to the
 * OnRecordItemListener, setters change a row's texts by id, checkRequired validates required rows
 * and getRightText reads a row's current value.
 */
package com.rallevex.bdtool.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Toasts;

import java.util.ArrayList;

public class RecordItemView extends LinearLayout {
    //存入数据
    private ArrayList<RecordItem> items = new ArrayList<>();
    /**
     * Read at event time, so it may be set after rows are bound.
     */
    public OnRecordItemListener listener;

    public RecordItemView(Context context) {
        this(context, null);
    }

    public RecordItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 添加一个子项入集合,刷新界面，在原有View中设置
     */
    public void addItem(RecordItem  item) {
        // View.inflate with this as root attaches the row as the last child and returns this view
        // rather than the row, so the new row is fetched afterwards by id. With a duplicate id,
        // findItemView returns the earlier row, so the earlier row gets bound a second time.
        if(item==null)return;
        if(item.getType()== RecordItem.RecordItemType.SELECT){
            View.inflate(getContext(), R.layout.item_view_record_select, this);
        }else{
            View.inflate(getContext(), R.layout.item_view_record_input, this);
        }
        items.add(item);
        View view = findItemView(item.getId());
        bindItem(view,item);

    }
    //绑定每一个子项的数据
    private void bindItem(View view, final RecordItem item){
        if(view == null)return;
        final TextView tvTitle = view.findViewById(R.id.item_add_record_1);
        final View tvContent = view.findViewById(R.id.item_add_record_2);
        if(!item.isrightVisib()){
            tvContent.setVisibility(GONE);
        }else{
            tvContent.setVisibility(VISIBLE);
        }
        tvTitle.setText(item.getLeftStr());
        if(item.getType()== RecordItem.RecordItemType.SELECT){
            ((TextView)tvContent).setText(item.getRightStr());
            tvContent.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onItemClick(v,item);
                    }
                }
            });
        }else{
            final EditText tvEdit = (EditText) tvContent;
            // For input rows the item's right string is only the hint; the field starts empty.
            tvEdit.setHint(item.getRightStr());
            // A new watcher is added each time a row is bound, passing the row's item along with
            // the change details.
            tvEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(listener!=null){
                        listener.onTextChanged(item,s,start,before,count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        //如果存在图标
        if(item.getDrawableLeft()>0){
            // Any positive value is taken as a drawable resource id and drawn to the left of the
            // title.
            Drawable dr = getResources().getDrawable(item.getDrawableLeft());
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(dr,null,null,null);
        }
        //标签项的左边字体使用蓝色
        if(item.islabel()){
            tvTitle.setTextColor(getResources().getColor(R.color.c_6498fb));
        }
        //非标签项隐藏上方的顶线
        if(!item.islabel()&&view.findViewById(R.id.top_divide_line)!=null){
            view.findViewById(R.id.top_divide_line).setVisibility(View.GONE);
        }
    }
    //移除一个子项
    public void removeItem(int id){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getId()==id){
                try{
                    items.remove(i);
                    removeViewAt(i);
                }catch (Exception e){
                    DevUtil.e("RecordItemView","items out of bounds or not have this child view!");
                    e.printStackTrace();
                }
            }
        }
    }
    //根据id获得子项View
    public View findItemView(int id ){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getId()==id){
               return getChildAt(i);
            }
        }
        return null;
    }
    //根据id获得子项数据
    public RecordItem findItem(int id){
        if(items==null)return null;
        for(RecordItem item: items){
            if(item.getId()==id){
               return item;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so adding or removing entries through it breaks the pairing with
     * child views.
     */
    public ArrayList<RecordItem> getItems(){
        return items;
    }
    //设置左边字体颜色
    public void setLeftTextColor(int id, int color){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getId()==id){
               if(findItemView(id)!=null){
                   View view = findItemView(id).findViewById(R.id.item_add_record_1);
                   if(view instanceof TextView){
                       ((TextView)(view)).setTextColor(getContext().getResources().getColor(color));
                   }
                   return;
               }
            }
        }
    }
    //设置右边选择按钮的可视性
    public void setRightVisibility(int id,int visibility){
        if(findItemView(id)==null)return;
        findItemView(id).findViewById(R.id.item_add_record_2).setVisibility(visibility);
    }
    //设置左边字体内容
    public void setLeftText(int id,String text){
        for(int i=0;i<items.size();i++){
            if(items.get(i).getId()==id){
               if(findItemView(id)!=null){
                   View view = findItemView(id).findViewById(R.id.item_add_record_1);
                   if(view instanceof TextView){
                       ((TextView)(view)).setText(text);
                   }
                   return;
               }
            }
        }
    }
    //设置右边内容
    public void setRightText(int id,String text,int selectId){
        for(int i=0;i<items.size();i++){
            if(findItemView(id)!=null){
                if(items.get(i).getId()==id){
                    items.get(i).setSelectId(selectId);
                    items.get(i).setRightStr(text);
                    View view = findItemView(id).findViewById(R.id.item_add_record_2);
                    if(items.get(i).getType()== RecordItem.RecordItemType.SELECT){
                        ((TextView)view).setText(text);
                    }else{
                       ((EditText)view).setText(text);
                    }
                    return;
                }
            }
        }
    }
    public void setOnRecordItemListener(OnRecordItemListener listener){
        this.listener = listener;
    }

    /**
     * Both methods have empty defaults, so a listener can implement only the one it needs.
     */
    public interface OnRecordItemListener{
        default void onItemClick(View view,RecordItem item) {
        }
        default void onTextChanged(RecordItem item, CharSequence s,int start,int before,int count) {
        }
    }

    /**
     * Checks rows in list order and stops at the first required one (required == 1) that has no
     * value, showing a toast and returning false. A select row counts as empty while its text
     * still equals the R.string.select label and the item marks its right side visible; an input
     * row counts as empty when its trimmed text is empty. Returns true when nothing fails.
     */
    public boolean checkRequired(){
        if(items == null)return true;
        for(int i=0;i<items.size();i++){
            View view = findItemView(items.get(i).getId());
            if(view!=null){
                if(items.get(i).getRequired()==1){
                    if(items.get(i).getType() == RecordItem.RecordItemType.SELECT){
                        String tvStr =
                                ((TextView)(view.findViewById(R.id.item_add_record_2))).getText().toString().trim();
                        if(tvStr.equals(getResources().getString(R.string.select))&&
                                items.get(i).isrightVisib()){
                            Toasts.shortToast("请选择"+items.get(i).getLeftStr());
                            return false;
                        }
                    }else{
                        String tvStr =
                                ((EditText)(view.findViewById(R.id.item_add_record_2))).getText().toString().trim();
                        if(TextUtils.isEmpty(tvStr)){
                            // The message choice depends on the first row in the list having id 4,
                            // whichever row is empty.
                            if(items.get(0).getId()==4){
                                Toasts.shortToast("请填写拜访目的");
                            }else{
                                Toasts.shortToast("请填写"+items.get(i).getLeftStr());
                            }
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns "" for an unknown id, otherwise the trimmed text of the row's content view, with the
     * cast chosen by the item's type.
     */
    public String getRightText(int id){
        if(findItemView(id)==null)return "";
        View view = findItemView(id).findViewById(R.id.item_add_record_2);
        String text = "";
        if(findItem(id).getType()== RecordItem.RecordItemType.SELECT){
            text = ((TextView)view).getText().toString().trim();
        }else{
            text =((EditText)view).getText().toString().trim();
        }
       return text;
    }


}
