/*
 * Renders a list in a RecyclerView with one holder type, chosen by passing a ViewHolder subclass
 * whose @ItemViewId annotation gives the item layout. onCreateViewHolder builds each holder
 * through its no-arg constructor, inflates the layout, swaps it into RecyclerView's itemView by
 * reflection and binds ButterKnife fields. onBindViewHolder then hands the item at that position
 * plus the adapter itself to bindItem. The extras, extraOne, extraTwo and flag values travel on
 * the adapter, so a holder can read them inside bindItem. ViewHolder.inflateItem reuses the same
 * bind path to build a single view outside any list.
 */
package com.rallevex.bdtool.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Container;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 可采用数据驱动，结合mvvm的使用方式，传入holderClass。e.g. new MyAdapter(this, $.getBindListData(),MyAdapter.class)
 *
 *
 * ViewHolder的使用规则
 * 1. 必须是ModelAdapter<data>.ViewHolder的子类
 * 2. 子类必须有无参的构造器
 * 3. 如果需要在holder里面添加添加点击事件，必须重写onBindViewHolder方法，
 * 重新去绑定点击事件
 * @param <T>
 */
public class ModelAdapter<T> extends RecyclerView.Adapter<ModelAdapter.ViewHolder<T>> {

    protected Context context;

    /**
     * The list is held by reference, not copied, so changes made to it by the caller show up in
     * the adapter after a notify call.
     */
    protected List<T> items;

    private Class<? extends ViewHolder<T>> holderClass;

    private int layoutResId;

    private Map<String, Object> extras;//扩展的map，不用每次都更改adapter

    private Object extraOne;

    private Object extraTwo;

    private boolean flag = false;

    public ModelAdapter(Context context,
                        List<T> items,
                        Class<? extends ViewHolder<T>> holderClass) {
        // getAnnotation returns null when the holder class has no @ItemViewId, so calling value()
        // on it throws a NullPointerException here.
        this(context, items, holderClass.getAnnotation(ItemViewId.class).value(), holderClass);
    }

    public ModelAdapter(Context context,
                        Class<? extends ViewHolder<T>> holderClass) {
        this(context, new ArrayList<T>(), holderClass.getAnnotation(ItemViewId.class).value(), holderClass);
    }

    public ModelAdapter(Context context, List<T> items, int layoutResId, Class<? extends ViewHolder<T>> holderClass) {
        this.items = items;
        this.context = context;
        this.holderClass = holderClass;
        this.layoutResId = layoutResId;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ModelAdapter.ViewHolder holder, int position) {
        // The holder is raw-typed, so the item reaches bindItem without a compile-time type check;
        // a holder whose T differs from the list's element type fails only at runtime.
        holder.bindItem(getItems().get(position), this);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @NonNull
    @Override
    public ModelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModelAdapter.ViewHolder holder = null;
        try {
            // getDeclaredConstructor with no arguments needs a declared no-arg constructor;
            // setAccessible lets a private one work too.
            Constructor<? extends ViewHolder<T>> contructor = holderClass.getDeclaredConstructor();
            contructor.setAccessible(true);
            holder = contructor.newInstance();
            // The holder was created with a placeholder view, so RecyclerView.ViewHolder's final
            // itemView field is overwritten by reflection to point at the inflated layout. Without
            // this, RecyclerView would measure and attach the placeholder.
            Field rootViewFiled = RecyclerView.ViewHolder.class.getDeclaredField("itemView");
            rootViewFiled.setAccessible(true);
            View rootView = View.inflate(context, layoutResId, null);
            holder.setRootView(rootView);
            rootViewFiled.set(holder, rootView);
            // ButterKnife binding runs only after rootView is set, because the fields are looked
            // up under that view.
            ButterKnife.bind(holder, holder.rootView);
        } catch (Exception e) {
            // A reflection or binding failure, for example a missing no-arg constructor, is
            // rethrown unchecked, so it crashes layout instead of returning a null holder.
            throw new RuntimeException(e);
        }
        return holder;
    }

    /**
     * e.g.
     * <p>
     * Map<String, Object> extras = new HashMap<>();
     * extras.put("onAddressClickedListener", onAddressClickedListener);
     * adapter.setExtras(extras);
     *
     * @param extras
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setExtraOne(Object extraOne) {
        this.extraOne = extraOne;
    }

    public void setExtraTwo(Object extraTwo) {
        this.extraTwo = extraTwo;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static abstract class ViewHolder<T> extends RecyclerView.ViewHolder {

        protected View rootView;

        public ViewHolder() {
            // RecyclerView.ViewHolder rejects a null itemView, so a placeholder view built from
            // Container.getContext() fills the slot until onCreateViewHolder replaces it.
            super(new View(Container.getContext()));
        }

        public abstract void bindItem(T t, ModelAdapter<T> adapter);

        public View createView(T t) {
            // Uses Container.getContext() and no extras, so inside bindItem the throwaway
            // adapter's extras are null and its flag is false.
            return inflateItem(Container.getContext(), t, null, null, null, false);
        }

        /**
         * 用于实例化一个view，不需要regist，直接调用即可
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View inflateItem(Context context, T t,
                                Object extraOne, Object extraTwo,
                                Map<String, Object> extras, boolean flag) {
            ItemViewId itemViewIdAnnotation = this.getClass().getAnnotation(ItemViewId.class);
            if (itemViewIdAnnotation == null) throw new NullPointerException("holder's must have ItemViewId Annotation");
            setRootView(LayoutInflater.from(context).inflate(itemViewIdAnnotation.value(), null));
            ButterKnife.bind(this, rootView);
            // The temporary adapter exists only to carry the extras and flag into bindItem. Its
            // item list is empty and it is never attached to a RecyclerView.
            ModelAdapter<T> adapter = new ModelAdapter<>(context, (Class) this.getClass());
            adapter.setExtraOne(extraOne);
            adapter.setExtraTwo(extraTwo);
            adapter.setExtras(extras);
            adapter.setFlag(flag);
            bindItem(t, adapter);
            return rootView;
        }

        public void setRootView(View view) {
            this.rootView = view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
