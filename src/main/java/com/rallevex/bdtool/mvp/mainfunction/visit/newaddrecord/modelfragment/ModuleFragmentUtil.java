/*
 * Maps visit module ids to record rows and keeps per-visit module data in the private
 * SharedPreferences file "visit". buildRecordItems returns a label row for a known module id plus
 * input rows for its sub-fields. saveModules stores a module JSON string with a save time under
 * the key "taskId#&#supplierId", and getModules reads it back as beans. clearExpired ages entries
 * by that time and passes old ones to deleteVisit, which also removes photo files cached on disk
 * for modules 8, 9 and 17. getModuleBean reads an entry keyed by the task id alone.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.newaddrecord.modelfragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velvafen.mobile.library.http.Json;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.RecordItem;
import com.rallevex.bdtool.entity.VisitModule;
import com.pelbeza.commons.tools.DevUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拜访流程Module工具类
 */

public class ModuleFragmentUtil {

    /**
     * Joins the two ids in storage keys; for example, task 12 and supplier 34 give "12#&#34".
     * clearExpired splits keys on it to get both ids back.
     */
    public static String keySeparator = "#&#";
    /**
     * Offset added to child ids to form input-row ids; for example, child 5 becomes row 10005.
     * When no child list is given, modules 7 and 6 use 10000 to 10003 for their default rows.
     */
    public static int extraIdBase = 10000;

    public static ArrayList<RecordItem> buildRecordItems(Context context, int moudleId, int supplierType, List<VisitModule.VisitModuleBean> children) {
        ArrayList<RecordItem> items = new ArrayList<>();
        RecordItem item = null;

        // Each case builds the module's single label row: a SELECT item with an icon, a title
        // string and a right-hand hint. Ids 10000 and 80000 share one row.
        switch (moudleId) {
            case 1:
                item = new RecordItem(moudleId, R.mipmap.ic_merchant, true, false, supplierType,
                        RecordItem.RecordItemType.SELECT, context.getString(R.string.visit_sign), context.getString(R.string.select));
                break;
            case 2:
                item = new RecordItem(moudleId, R.mipmap.ic_supplier_visit_recode, true, true, supplierType,
                        RecordItem.RecordItemType.SELECT, context.getString(R.string.visit_record), context.getString(R.string.watch));
                break;
            case 3:
                item = new RecordItem(moudleId, R.mipmap.ic_visit_result, true, true, supplierType,
                        RecordItem.RecordItemType.SELECT, context.getString(R.string.visit_type), context.getString(R.string.select));
                break;
            case 4:
                item = new RecordItem(moudleId, R.mipmap.ic_visit_purpose, true, true, supplierType,
                        RecordItem.RecordItemType.SELECT, context.getString(R.string.visit_purpose), context.getString(R.string.select));
                break;
            case 16:
                item = new RecordItem(moudleId, R.mipmap.ic_visit_result, true, true, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.remark_info), context.getString(R.string.watch));
                break;
            case 17:
                item = new RecordItem(moudleId, R.mipmap.ic_material_inspect, true, false, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.material_into_shop), context.getString(R.string.select));
                break;
            case 6:
                item = new RecordItem(moudleId, R.mipmap.ic_visit_target, true, false, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.visit_target_person), context.getString(R.string.select));
                break;
            case 7:
                item = new RecordItem(moudleId, R.mipmap.ic_visit_feedback, true, false, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.visit_feedback), context.getString(R.string.visit_feedback_refer));
                break;
            case 8:
                item = new RecordItem(moudleId, R.mipmap.ic_material_inspect, true, true, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.material_inspection), context.getString(R.string.view_example));
                break;
            case 9:
                item = new RecordItem(moudleId, R.mipmap.ic_material_inspect, true, false, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.material_new_goods), context.getString(R.string.view_example));
                break;
            case 10000:
            case 80000:
                item = new RecordItem(moudleId, R.mipmap.ic_merchant, true, false, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.visit_supplier), context.getString(R.string.select));
                break;
            case 11:
                item = new RecordItem(moudleId, R.mipmap.ic_visit_result, true, false, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.visit_result), context.getString(R.string.select));
                break;
            case 10:
                item = new RecordItem(moudleId, R.mipmap.ic_material_inspect, true, false, supplierType, RecordItem.RecordItemType.SELECT,
                        context.getString(R.string.price_check), context.getString(R.string.view_example));
                break;

        }
        // An id with no case returns null rather than an empty list, so callers must check for
        // null.
        if (null != item) {
            items.add(item);
        } else {
            return null;
        }
        // Modules 16 and 17 get only their label row, even when children are passed.
        if (moudleId == 16 || moudleId == 17) {
            return items;
        }
        if (null != children) {
            for (int i = 0; i < children.size(); i++) {
                VisitModule.VisitModuleBean child = children.get(i);
                // Each child becomes an INPUT row titled with the child's name. For example, child
                // id 5 gives row id 10005 with an input hint.
                items.add(new RecordItem(child.getId() + extraIdBase, 0,
                        false, true, supplierType,
                        RecordItem.RecordItemType.INPUT, child.getName(),
                        context.getString(R.string.input)));
            }
        } else {
            // Without a child list, only modules 7 and 6 get default input rows: one for 7 (10000)
            // and three for 6 (10001 to 10003). Any other module gets just its label row.
            if (moudleId == 7) {
                items.add(new RecordItem(extraIdBase + 0, 0, false,
                        true, supplierType, RecordItem.RecordItemType.INPUT, "其他反馈", context.getString(R.string.input)));
            }
            if (moudleId == 6) {
                items.add(new RecordItem(extraIdBase + 1, 0, false,
                        true, supplierType, RecordItem.RecordItemType.INPUT, "姓名", context.getString(R.string.input)));
                items.add(new RecordItem(extraIdBase + 2, 0, false,
                        true, supplierType, RecordItem.RecordItemType.INPUT, "电话", context.getString(R.string.input)));
                items.add(new RecordItem(extraIdBase + 3, 0, false,
                        true, supplierType, RecordItem.RecordItemType.INPUT, "职位", context.getString(R.string.input)));
            }
        }
        return items;
    }

    public static List<VisitModule.VisitModuleBean> getModules(Context context, long taskId, long supplierId) {
        SharedPreferences sp = context.getSharedPreferences("visit", Context.MODE_PRIVATE);
        // Returns null when nothing is stored for this task and supplier pair, or when the stored
        // text is not valid JSON or lacks "moudle".
        String json = sp.getString(taskId + keySeparator + supplierId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject allData = null;
        try {
            allData = new JSONObject(json);
            // The stored value is an object whose "moudle" field holds the module array as a
            // string, in the form saveModules writes.
            return Json.parseArray(allData.getString("moudle"), VisitModule.VisitModuleBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static VisitModule.VisitModuleBean getModuleBean(Context context, long taskId, int moudleId) {
        SharedPreferences sp = context.getSharedPreferences("visit", Context.MODE_PRIVATE);
        // Reads the entry stored under the task id alone; its value is parsed directly as an array
        // of beans.
        String json = sp.getString(taskId + "", "");

        if (TextUtils.isEmpty(json)) {
            return null;
        }
        List<VisitModule.VisitModuleBean> modules = Json.parseArray(sp.getString(taskId + "", ""), VisitModule.VisitModuleBean.class);
        // The first bean whose id matches is returned; null when none match.
        for (VisitModule.VisitModuleBean bean : modules) {
            if (bean.getId() == moudleId) {
                return bean;
            }
        }
        return null;
    }

    public static void saveModules(Context context, long taskId, long supplierId, String moudleStr) {
        SharedPreferences sp = context.getSharedPreferences("visit", Context.MODE_PRIVATE);
        Map<String, String> datas = new HashMap<>();
        // Stores the save time in milliseconds as a string next to the module data; clearExpired
        // reads it to age the entry.
        datas.put("time", System.currentTimeMillis() + "");
        datas.put("moudle", moudleStr);
        // commit writes synchronously, so the entry is on disk when this returns.
        sp.edit().putString(taskId + keySeparator + supplierId, Json.toJson(datas)).commit();
    }

    /**
     * timeOut is in milliseconds and applies to every entry in the "visit" file.
     */
    public static void clearExpired(Context context, Long timeOut) {
        SharedPreferences sp = context.getSharedPreferences("visit", Context.MODE_PRIVATE);
        Map<String, String> datas = (HashMap<String, String>) sp.getAll();
        for (String key : datas.keySet()) {
            try {
                // Entries whose value is not a JSON object, or that have no "time" field, throw
                // here and are skipped by the catch below.
                JSONObject object = new JSONObject(datas.get(key));
                Long time = 0L;
                String timeStr = object.getString("time");
                // An empty time string leaves time at 0, so with any positive timeOut such an
                // entry counts as expired.
                if (!TextUtils.isEmpty(timeStr)) {
                    time = Long.valueOf(timeStr);
                }
                // A timeOut of zero or less turns off deletion. Example: with timeOut 86400000
                // (one day), an entry saved 90000000 ms ago is past it and deleted. The key's
                // first and second parts are passed in order, so deleteVisit rebuilds the same
                // key. A non-numeric part throws and the entry is skipped.
                if(timeOut>0)
                if(System.currentTimeMillis() - time > timeOut) {
                    // 删除过期拜访信息
                    deleteVisit(context,Long.valueOf(key.split(keySeparator)[0]),Long.valueOf(key.split(keySeparator)[1]));
                    if(DevUtil.isDebug()) DevUtil.d("visitphoto-util","删除 过期拜访 = "+datas.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除该拜访的缓存数据及其已缓存的拜访图片
     */
    public static void deleteVisit(Context context,long supplierId,long taskId) {
        SharedPreferences sp = context.getSharedPreferences("visit", Context.MODE_PRIVATE);

        // The key is built as first argument, separator, second argument. This matches the key
        // when the parts are passed in stored order, as clearExpired does.
        String json = sp.getString(supplierId + keySeparator + taskId, "");
        JSONObject allData = null;
        try {
            // Any parse failure, including an empty entry, skips photo removal, but the preference
            // entry is still removed below.
            allData = new JSONObject(json);
            String moudleStr = allData.getString("moudle");
            List<VisitModule.VisitModuleBean> beans = Json.parseArray(moudleStr, VisitModule.VisitModuleBean.class);
            if(beans!=null) {
                for (int i = 0; i < beans.size(); i++) {
                    // For modules 8 and 9, each child's value names a disk-cache entry, which is
                    // removed.
                    if (beans.get(i).getId() == 8
                            ||beans.get(i).getId() == 9){
                        for (VisitModule.VisitModuleBean bean:beans.get(i).getChild()){
                            BdApplication.getInstance().getDiskCache().remove(bean.getValue());
                            DevUtil.d("visitphoto-util", "已删除 sp 拜访图片" + " 模块id = " + beans.get(i).getId()+ " 商户id = " + supplierId +" 任务id = " + taskId +
                                    " 文件名 = " + BdApplication.getInstance().getDiskCache().getDirectory().getAbsolutePath() + "/" +bean.getValue());
                        }
                    }
                    // Module 17 keeps its photo names one level deeper, in the children of its
                    // children.
                    if (beans.get(i).getId() == 17){
                        for (VisitModule.VisitModuleBean bean:beans.get(i).getChild()){
                            for (VisitModule.VisitModuleBean grandchild:bean.getChild()){
                                BdApplication.getInstance().getDiskCache().remove(grandchild.getValue());
                                DevUtil.d("visitphoto-util", "已删除 sp 拜访图片" + " 模块id = " + beans.get(i).getId()+ " 商户id = " + supplierId +" 任务id = " + taskId +
                                        " 文件名 = " + BdApplication.getInstance().getDiskCache().getDirectory().getAbsolutePath() + "/" +grandchild.getValue());
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not parsing succeeded, so the stored entry is always removed.
        sp.edit().remove(supplierId + keySeparator + taskId).commit();
    }


}
