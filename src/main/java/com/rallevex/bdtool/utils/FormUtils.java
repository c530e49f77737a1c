/*
 * Helpers for forms built from views that implement FormControl. They walk a view tree depth-first
 * to collect controls, validate them, and read values into a key-to-value map, merging list-typed
 * controls that share a key. That map becomes a bean through a fastjson round trip, and values,
 * including JSON rows for TitleContainerView containers, can be written back. Other helpers parse
 * '#', '|' and ',' separated action strings into IdNameBean lists and apply one-letter actions
 * that remove, show, hide or enable controls. A camera or album result is compressed in the
 * background before it is added to a TakePhotoView.
 */
package com.rallevex.bdtool.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velvafen.mobile.library.http.Json;
import com.rallevex.bdtool.entity.IdNameBean;
import com.rallevex.bdtool.view.TakePhotoView;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.InputValueType;
import com.rallevex.bdtool.view.form.InputView;
import com.rallevex.bdtool.view.form.TitleContainerView;
import com.pelbeza.commons.tools.BaseAsyncTask;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormUtils {

    /**
     * The viewGroup's context must be an Activity, because keyless controls are gathered from that
     * whole activity. The first TitleContainerView whose title equals titleLabel is the anchor. If
     * no title matches, nothing is added.
     */
    public static void insertViewBeforeTitle(View view, String titleLabel, ViewGroup viewGroup) {
        List<FormControl> formControls = getActivityFormControls((Activity) viewGroup.getContext(), true);
        FormControl formControl = null;
        for (FormControl one : formControls) {
            if (one instanceof TitleContainerView) {
                if (((TitleContainerView) one).getTitleText().equals(titleLabel)) {
                    formControl = one;
                    break;
                }
            }
        }
        if (formControl != null) {
            // If the matched title is not a direct child of viewGroup, index stays 0 and the view
            // is inserted at the top.
            int index = 0;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) == formControl) {
                    index = i;
                    break;
                }
            }
            viewGroup.addView(view, index);
        }
    }

    public static boolean validateForm(List<FormControl> formControls) {
        return validateFormControls(formControls, true);
    }

    /**
     * Stops at the first keyed control that fails validation, so later controls are not validated.
     * A control with an empty key may fail without failing the form. A null list counts as valid.
     */
    public static boolean validateFormControls(List<FormControl> formControls, boolean check) {
        if (formControls != null) {
            for (FormControl formControl : formControls) {
                if (!formControl.validate(check) && !TextUtils.isEmpty(formControl.getFormKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Handles only results whose request code matches the photo taker's album or camera code. Any
     * other code is left for the caller.
     */
    public static void handlePhotoResult(final Activity context, final TakePhotoView photo, int requestCode, final Intent intent) {
        if (photo != null && (requestCode == photo.getPhotoTaker().getAlbumRequestCode() ||
                requestCode == photo.getPhotoTaker().getCameraRequestCode())) {
            if (requestCode == photo.getPhotoTaker().getAlbumRequestCode()) {
                // An album pick has no camera file behind it, so the origin path is cleared before
                // compression.
                photo.getPhotoTaker().setOriginFilePath("");
            }
            // Compression runs in workInBackground, and onPostWork then adds the compressed file
            // key to the photo view.
            new BaseAsyncTask<Void, Void, Boolean>(context) {
                @Override
                protected void onPostException(Exception e) {
                    e.printStackTrace();
                }

                @Override
                protected void onPostWork(Boolean aBoolean) {
                    String fileKey = photo.getPhotoTaker().getCompressPhotoFileKey();
                    photo.addPhoto(fileKey);
                }

                @Override
                protected Boolean workInBackground(Void... params) {
                    photo.getPhotoTaker().compressPhoto(context, intent);
                    // The Boolean passed on to onPostWork is always null here, and onPostWork
                    // never reads it.
                    return null;
                }
            }.exec();
        }
    }

    public static void injectFields(Object data) {
        ReflectUtils.injectFields(data);
    }

    /**
     * Switches on the exact inputType value, so an input type carrying any other flag or variation
     * bits falls to default and the string comes back unchanged. For example, TYPE_CLASS_NUMBER
     * with typeType Integer goes to Utils.toIntOr with -1 as its fallback.
     */
    public static Object convertValue(InputValueType typeType, int inputType, String value) {
        switch (inputType) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_NUMBER_FLAG_SIGNED:
            case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED:
                switch (typeType) {
                    case Integer:
                        return Utils.toIntOr(value, -1);
                    default:
                        // Any typeType other than Integer, including LIST, goes through the long
                        // conversion.
                        return Utils.toLongOr(value, -1L);
                }
            case InputType.TYPE_NUMBER_FLAG_DECIMAL:
            case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL:
            case InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL:
            case InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL:
                switch (typeType) {
                    case Float:
                        return Utils.toFloatOr(value, -1f);
                    default:
                        // the parsed double is not used; the raw string is returned
                        Utils.toDoubleOr(value, -1.0);
                        break;
                }
                return value;
            default:
                return value;
        }
    }

    /**
     * Splits on '#' and parses each segment into a one-entry map. For example, "a|1,x#b|2,y" gives
     * [{a:[(1,x)]}, {b:[(2,y)]}]. Null or empty input gives an empty list.
     */
    public static List<Map<String, List<IdNameBean>>> parseActionLinks(String originData) {
        List<Map<String, List<IdNameBean>>> actionLinks = new ArrayList<>();
        if (!TextUtils.isEmpty(originData)) {
            DevUtil.d("inputActionLink", originData);
            String[] data = originData.split("#");
            for (String one : data) {
                actionLinks.add(parseActionLink(one));
            }
        }
        return actionLinks;
    }

    /**
     * Pre-order walk: a ViewGroup that is itself a FormControl is added before its descendants, so
     * a container always precedes its fields in the list. Controls with an empty key are added
     * only when collectKeyLess is true. A null view adds nothing.
     */
    public static void collectFormControls(List<FormControl> formControls, View view, boolean collectKeyLess) {
        if (view instanceof ViewGroup) {
            if (view instanceof FormControl) {
                FormControl formControl = (FormControl) view;
                if (!TextUtils.isEmpty(formControl.getFormKey()) || collectKeyLess) {
                    formControls.add(formControl);
                }
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View itemView = ((ViewGroup) view).getChildAt(i);
                collectFormControls(formControls, itemView, collectKeyLess);
            }
        } else {
            if (view instanceof FormControl) {
                FormControl formControl = (FormControl) view;
                if (!TextUtils.isEmpty(formControl.getFormKey()) || collectKeyLess) {
                    formControls.add(formControl);
                }
            }
        }
    }

    public static List<FormControl> getFormControls(Activity context) {
        return getActivityFormControls(context, false);
    }

    public static List<FormControl> getActivityFormControls(Activity context, boolean collectKeyLess) {
        List<FormControl> formControls = new ArrayList<>();
        if (context != null) {
            // The first child of android.R.id.content is the activity's own layout, so the
            // activity must already have its content view set.
            ViewGroup root = (ViewGroup) context.findViewById(android.R.id.content);
            collectFormControls(formControls, root.getChildAt(0), collectKeyLess);
        }
        return formControls;
    }

    public static List<FormControl> getViewFormControls(View view, boolean collectKeyLess) {
        List<FormControl> formControls = new ArrayList<>();
        collectFormControls(formControls, view, collectKeyLess);
        return formControls;
    }

    /**
     * The collection includes the container itself, but every TitleContainerView is filtered out.
     * The flat walk still keeps the fields of nested containers. Duplicate keys keep the last
     * value.
     */
    public static Object getContainerValue(TitleContainerView view) {
        List<FormControl> formControls = new ArrayList<>();
        List<FormControl> controls = FormUtils.getViewFormControls(view, false);
        for (FormControl formControl : controls) {
            if (!(formControl instanceof TitleContainerView)) {
                formControls.add(formControl);
            }
        }
        HashMap<String, Object> value = new HashMap<>();
        for (FormControl formControl : formControls) {
            DevUtil.d("getContainerValue", "key = " + formControl.getFormKey() + " formvalue = " + formControl.getValue());
            value.put(formControl.getFormKey(), formControl.getValue());
        }
        // A container with fields name and age yields {name, age} for MAP, or [{name, age}] for
        // any other value type.
        if (view.getValueType() != InputValueType.MAP) {
            return Arrays.asList(value);
        }
        return value;
    }

    /**
     * Keys in the map must match the bean's property names for fastjson to fill them. Values are
     * auto-parsed first, and ReflectUtils.injectFields runs on the parsed bean before it is logged
     * and returned.
     */
    public static <T> T getFormBean(Class<T> cls, List<FormControl> formControls) {
        Map<String, Object> values = getFormValues(formControls, true);
        String dataString = JSON.toJSONString(values);
        T data = JSON.parseObject(dataString, cls);
        injectFields(data);
        Log.i("FormUtils->getFormBean:", Json.toJson(data));
        return data;
    }

    /**
     * Returns the first match. Controls with an empty key are skipped, and a null key matches
     * nothing.
     */
    public static FormControl findControlByKey(List<FormControl> formControls, String key) {
        if (formControls != null) {
            for (FormControl one : formControls) {
                if (!TextUtils.isEmpty(one.getFormKey()) && one.getFormKey().equals(key)) {
                    return one;
                }
            }
        }
        return null;
    }

    /**
     * Returns every control with that key, in list order. Repeated row containers are found this
     * way.
     */
    public static List<FormControl> findControlsByKey(List<FormControl> formControls, String key) {
        List<FormControl> findedControls = new ArrayList<>();
        if (formControls != null) {
            for (FormControl one : formControls) {
                if (!TextUtils.isEmpty(one.getFormKey()) && one.getFormKey().equals(key)) {
                    findedControls.add(one);
                }
            }
        }
        return findedControls;
    }

    /**
     * Builds the map in list order. A non-LIST control overwrites any earlier value under its key.
     * LIST controls with the same key are concatenated, so two controls holding ["a"] and ["b"]
     * give ["a","b"]. An exception from one control is printed and only that control is skipped.
     */
    public static Map<String, Object> getFormValues(List<FormControl> formControls, boolean autoParse) {
        Map<String, Object> values = new HashMap<>();
        for (FormControl formControl : formControls) {
            Object value = formControl.getValue();
            try {
                String key = formControl.getFormKey();
                if (formControl.getValueType() == InputValueType.LIST) {
                    // First LIST control for this key: a collection is stored as it is, and a
                    // single value is wrapped in a one-element list.
                    if (values.get(key) == null) {
                        if (value instanceof Collection) {
                            if (autoParse) {
                                Collection<Object> objects = (Collection<Object>) value;
                                if (objects != null) {
                                    for (Object o : objects) {
                                        // The converted result is discarded, so the stored
                                        // collection keeps its original elements.
                                        FormUtils.convertValue(formControl.getValueType(), formControl.getInputType(), o.toString());
                                    }
                                }
                            }
                            values.put(formControl.getFormKey(), value);
                        } else {
                            if (autoParse) {
                                // The value type passed here is LIST, so numeric input becomes a
                                // long and decimal input stays a string.
                                value = FormUtils.convertValue(formControl.getValueType(), formControl.getInputType(), value == null ? "" : value.toString());
                            }
                            values.put(formControl.getFormKey(), Arrays.asList(value));
                        }
                    } else {
                        // A later control with the same key is appended to a copy of the existing
                        // list. Its value must be a Collection, or the cast throws and the control
                        // is skipped.
                        List<Object> list = new ArrayList<>();
                        list.addAll((Collection<?>) values.get(key));
                        if (autoParse) {
                            Collection<Object> objects = (Collection<Object>) value;
                            if (objects != null) {
                                for (Object o : objects) {
                                    FormUtils.convertValue(formControl.getValueType(), formControl.getInputType(), o.toString());
                                }
                            }
                        }
                        // A null value appends nothing, and the earlier entries are kept.
                        if (value != null)
                            list.addAll((Collection<? extends Object>) value);
                        values.put(formControl.getFormKey(), list);
                    }
                } else {
                    if (autoParse) {
                        value = FormUtils.convertValue(formControl.getValueType(), formControl.getInputType(), value == null ? "" : value.toString());
                    }
                    values.put(formControl.getFormKey(), value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    /**
     * The expected format is "name|id,label|id,label". For example, "k|3,x|5,y" gives
     * {k:[(3,x),(5,y)]}. A segment without a comma or with a non-numeric id throws, because
     * nothing here catches it.
     */
    public static Map<String, List<IdNameBean>> parseActionLink(String originData) {
        List<IdNameBean> actions = new ArrayList<>();
        String[] data = originData.split("\\|");
        String name = data[0];
        for (int i = 1; i < data.length; i++) {
            String[] item = data[i].split(",");
            actions.add(new IdNameBean(Integer.valueOf(item[0]), item[1]));
        }
        Map<String, List<IdNameBean>> actionLink = new HashMap<>();
        actionLink.put(name, actions);
        return actionLink;
    }

    /**
     * Same segment format as parseActionLink, but the leading name is dropped. Null or empty input
     * gives an empty list.
     */
    public static List<IdNameBean> parseInputActions(String originData) {
        List<IdNameBean> actions = new ArrayList<>();
        if (!TextUtils.isEmpty(originData)) {
            DevUtil.d("inputAction", originData);
            String[] data = originData.split("\\|");
            for (int i = 1; i < data.length; i++) {
                String[] item = data[i].split(",");
                actions.add(new IdNameBean(Integer.valueOf(item[0]), item[1]));
            }
        }
        return actions;
    }

    /**
     * Returns the text before the first '|', or the whole string when it has no '|'.
     */
    public static String parseActionName(String originData) {
        if (!TextUtils.isEmpty(originData)) {
            DevUtil.d("inputAction", originData);
            String[] data = originData.split("\\|");
            return data[0];
        }
        return "";
    }

    /**
     * Every control is set, including those whose key is absent, which receive null. A
     * TitleContainerView whose value's text starts with '[' also has that JSON array spread over
     * the containers sharing its key.
     */
    public static void fillFormValues(List<FormControl> formControls, Map values) {
        for (FormControl formControl : formControls) {
            formControl.setValue(formControl.getFormKey(), values.get(formControl.getFormKey()));
            if (formControl instanceof TitleContainerView) {
                if (values.get(formControl.getFormKey()) != null) {
                    if (values.get(formControl.getFormKey()).toString().startsWith("[")) {
                        JSONArray innerDatas = JSON.parseArray(values.get(formControl.getFormKey()).toString());
                        FormUtils.fillInnerForm(formControls, formControl.getFormKey(), innerDatas);
                    }
                }
            }
        }
    }

    /**
     * The i-th container with containerKey receives the i-th JSON object, so datas needs at least
     * as many objects as there are matching containers. The container itself is also in its own
     * collected list, so it receives the row's entry under its own key.
     */
    public static void fillInnerForm(List<FormControl> formControls, String containerKey, JSONArray datas) {
        if (datas == null) {
            return;
        }
        List<FormControl> containerControls = findControlsByKey(formControls, containerKey);
        for (int i = 0; i < containerControls.size(); i++) {
            FormControl container = containerControls.get(i);
            Map<String, Object> values = datas.getJSONObject(i).getInnerMap();
            for (FormControl formControl : getViewFormControls((View) container, false)) {
                if (formControl instanceof InputView) {
                    ((InputView) formControl).setValue(formControl.getFormKey(), values.get(formControl.getFormKey()));
                } else {
                    formControl.setValue(formControl.getFormKey(), values.get(formControl.getFormKey()));
                }
            }
        }
    }

    public static void removeControl(List<FormControl> controls, FormControl control) {
        // Only the first equal control is removed from its parent ViewGroup. A control that is not
        // in the list is left in place.
        if (!Util.isEmpty(controls)) {
            for (FormControl controlOne : controls) {
                if (controlOne.equals(control)) {
                    View view = (View) controlOne;
                    ((ViewGroup) view.getParent()).removeView(view);
                    break;
                }
            }
        }
    }

    /**
     * Action letters: r removes, v shows, i hides (keeps space), g hides (frees space), e enables
     * and d disables. For a TitleContainerView the visibility or editability also reaches its
     * keyed descendants. An unknown letter does nothing.
     */
    public static void applyAction(View view, String action) {
        switch (action) {
            case "r":
                // Only keyed controls in the activity are searched, so a keyless control is not
                // removed.
                removeControl(FormUtils.getFormControls((Activity) view.getContext()), (FormControl) view);
                break;
            case "v":
                view.setVisibility(View.VISIBLE);
                if (view instanceof TitleContainerView) {
                    List<FormControl> formControls = getViewFormControls(view, false);
                    for (FormControl formControl : formControls) {
                        ((View) formControl).setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "i":
                view.setVisibility(View.INVISIBLE);
                if (view instanceof TitleContainerView) {
                    List<FormControl> formControls = getViewFormControls(view, false);
                    for (FormControl formControl : formControls) {
                        ((View) formControl).setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case "g":
                view.setVisibility(View.GONE);
                if (view instanceof TitleContainerView) {
                    List<FormControl> formControls = getViewFormControls(view, false);
                    for (FormControl formControl : formControls) {
                        ((View) formControl).setVisibility(View.GONE);
                    }
                }
                break;
            case "e":
                if (view instanceof FormControl) {
                    ((FormControl) view).setEditable(true);
                } else {
                    // A view that is not a FormControl is enabled through the plain View API
                    // instead.
                    view.setEnabled(true);
                }
                if (view instanceof TitleContainerView) {
                    List<FormControl> formControls = getViewFormControls(view, false);
                    for (FormControl formControl : formControls) {
                        formControl.setEditable(true);
                    }
                }
                break;
            case "d":
                if (view instanceof FormControl) {
                    ((FormControl) view).setEditable(false);
                } else {
                    view.setEnabled(false);
                }
                if (view instanceof TitleContainerView) {
                    List<FormControl> formControls = getViewFormControls(view, false);
                    for (FormControl formControl : formControls) {
                        formControl.setEditable(false);
                    }
                }
                break;
        }
    }
}
