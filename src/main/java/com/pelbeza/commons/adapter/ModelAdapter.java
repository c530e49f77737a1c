/*
 * Binds a list of model items to row views and hands each row's view lookup and filling to a
 * ViewHolder subclass that is created by reflection. The row layout comes either from a
 * constructor argument or from the holder class's ItemViewId annotation. getView inflates a row
 * once, creates a holder, binds its fields with ButterKnife and caches the holder in the view's
 * tag; every later call only runs update with the item and this adapter. The adapter also carries
 * two free objects, a map and a search flag, which holders read back through the getters.
 */
package com.pelbeza.commons.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;

import com.pelbeza.commons.adapter.annotation.ItemViewId;
import com.pelbeza.commons.tools.Container;
import com.pelbeza.commons.tools.DevUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 独立的adapter,使用时和父类Adapter一样,只需要在setAdapter()时,传入比其父类多的一个参数viewHolderClass.在通过创建类,具体实现update
 */
@SuppressWarnings("unchecked")
public class ModelAdapter<T> extends ArrayAdapter<T> {
    /**
     * The holder class must have a zero-argument constructor, because getView creates each holder
     * with newInstance.
     */
    @SuppressWarnings("rawtypes")
    private Class<? extends ViewHolder<T>> viewHolderClass;
    protected Context context;
    /**
     * The same list is handed to the ArrayAdapter superclass, so changes made through this field
     * show up in getItem and getCount.
     */
    protected List<T> items;

    /**
     * Layout resource inflated for each new row; it is -1 when the adapter is built with a null
     * holder class.
     */
    private int itemResId;
    //可设置一个参数,传递参数到viewHolder
    private Object object;
    private Map<String, Object> mapParam;//可传递一个map到viewHolder
    private Object object2;
    private boolean isSearch = false;

    /**
     * Adds without calling notifyDataSetChanged, so the list view refreshes only after a later
     * notify, for example from addItems or setItems.
     */
    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(List<? extends T> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public Map<String, Object> getMapParam() {
        return mapParam;
    }

    public Object getObject() {
        return object;
    }

    public Object getObject2() {
        return object2;
    }

    @Override
    @SuppressWarnings("rawtypes")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and a fresh
        // holder is built for it.
        if (convertView == null) {
            convertView = View.inflate(context, itemResId, null);
            try {
                // newInstance fails for holders without an accessible no-argument constructor,
                // such as non-static inner classes; the failure is rethrown as a RuntimeException.
                holder = viewHolderClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                throw new RuntimeException("ViewHolder must has a default (that is, zero-argument) constructor");
            }
            ButterKnife.bind(holder,convertView);
            holder.init(convertView);
            // Keeping the holder in the tag lets recycled rows skip inflation, reflection and
            // binding.
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // This runs for new and reused rows alike, so update must set every view it touches; a
        // reused row still shows the previous item's values.
        holder.update(getItem(position), this);
        return convertView;
    }

    public boolean isSearch() {
        return isSearch;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        DevUtil.d("zqt", "ModelAdapter notifyDataSetChanged");

    }


    /**
     * The varargs are wrapped as a list view and then copied into items by addItems.
     */
    public void setItems(T... arrays) {
        setItems(Arrays.asList(arrays));
    }

    /**
     * Clearing first and then calling addItems replaces the whole content with a single notify; an
     * empty list leaves the adapter empty but still notifies.
     */
    public void setItems(List<? extends T> list) {
        items.clear();
        addItems(list);
    }

    public void setMapParam(Map<String, Object> mapParam) {
        this.mapParam = mapParam;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setObject2(Object object2) {
        this.object2 = object2;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public ModelAdapter(Context context, T[] arrays, int itemResId,
                        Class<? extends ViewHolder<T>> viewHolderClass) {
        this(context, Arrays.asList(arrays), itemResId, viewHolderClass);
    }

    public ModelAdapter(Context context, List<T> items, int itemResId, Class<? extends ViewHolder<T>> viewHolderClass) {
        super(context, itemResId, items);
        this.items = items;
        this.context = context;
        this.viewHolderClass = viewHolderClass;
        this.itemResId = itemResId;
    }

    public ModelAdapter(Context context, List<T> items, Class<? extends ViewHolder<T>> viewHolderClass) {
        // getAnnotation returns null when the holder lacks ItemViewId, so value() throws a
        // NullPointerException here.
        this(context, items, viewHolderClass.getAnnotation(ItemViewId.class).value(), viewHolderClass);
    }

    public ModelAdapter(Context context, T[] arrays, Class<? extends ViewHolder<T>> viewHolderClass) {
        this(context, Arrays.asList(arrays), viewHolderClass.getAnnotation(ItemViewId.class).value(), viewHolderClass);
    }

    public ModelAdapter(Context context, Class<? extends ViewHolder<T>> viewHolderClass) {
        // A null holder class gives resource -1 instead of failing on the annotation read; the
        // adapter starts with an empty ArrayList that can grow.
        this(context, new ArrayList<T>(), viewHolderClass == null ? -1
                : viewHolderClass.getAnnotation(ItemViewId.class).value(), viewHolderClass);
    }

    public static abstract class ViewHolder<T> {
        protected View convertView;

        /**
         * These overloads take the context from Container.getContext() and fill the parameters
         * they don't take with null or false.
         */
        public View getConvertView(T t) {
            return getConvertView(Container.getContext(), t, null, null, null, false);
        }

        public View getConvertView(T t, Object object) {
            return getConvertView(Container.getContext(), t, object, null, null, false);
        }

        public View getConvertView(T t, Object object, boolean isSearch) {
            return getConvertView(Container.getContext(), t, object, null, null, isSearch);
        }

        public View getConvertView(T t, Object object, Object object2, Map<String, Object> mapParam) {
            return getConvertView(Container.getContext(), t, object, object2, mapParam, false);
        }

        public View getConvertView(T t, Object object, Object object2, Map<String, Object> mapParam, boolean isSearch) {
            return getConvertView(Container.getContext(), t, object, object2, mapParam, isSearch);
        }

        public View getConvertView(T t, Object object, Map<String, Object> mapParam) {
            return getConvertView(Container.getContext(), t, object, null, mapParam, false);
        }

        public View getConvertView(Context context, T t, Object object, Object object2, Map<String, Object> mapParam, boolean isSearch) {
            // The annotation is read from the runtime class, so the concrete subclass itself must
            // carry ItemViewId.
            ItemViewId itemViewId = this.getClass().getAnnotation(ItemViewId.class);
            if (itemViewId == null)
                throw new NullPointerException("holder's must have ItemViewId Annotation");
            // init stores the inflated view before ButterKnife binds to it, so convertView is
            // already set when binding and update run.
            init(LayoutInflater.from(context).inflate(itemViewId.value(), null));
            ButterKnife.bind(this,convertView);
            // A throwaway adapter with an empty list only carries object, object2, mapParam and
            // isSearch into update, the same way getView passes the list's adapter.
            ModelAdapter modelAdapter = new ModelAdapter(context, this.getClass());
            modelAdapter.setObject(object);
            modelAdapter.setObject2(object2);
            modelAdapter.setMapParam(mapParam);
            modelAdapter.setSearch(isSearch);
            update(t, modelAdapter);
            return convertView;
        }


        public abstract void update(T item, ModelAdapter<T> modelAdapter);

        public void init(View convertView) {
            this.convertView = convertView;
        }
    }
}
