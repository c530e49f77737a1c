/*
 * A form control that lets the user attach photos in a three-column grid and reports the
 * disk-cache keys of those photos as its value. Keys enter through addPhoto, which is called
 * directly, by setValue, or by addPhotoUrl, which downloads a remote image into the application's
 * disk cache under the MD5 of its URL; each key is inserted into the adapter at urlPhotoCount.
 * When selectMaterial is on, each photo is tied to the current MaterialType, whose list is fetched
 * from the server and picked in ChooseMaterialTypeActivity. The key list, per-key material ids and
 * per-material counts are kept in step by addPhoto, deletePhoto, the delete dialog and
 * clearPhotos, and a listener is told how many material types are covered so far.
 */
package com.rallevex.bdtool.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvafen.mobile.library.holder.ImageTextHolder;
import com.velvafen.mobile.library.holder.pojo.ImageText;
import com.velvafen.mobile.library.http.FileLoader;
import com.velvafen.mobile.library.pojo.PhotoTaker;
import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.BdApplication;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.constants.CustomerType;
import com.rallevex.bdtool.entity.MaterialType;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.http.callback.Retrofit2Error;
import com.rallevex.bdtool.mvp.mainfunction.visit.addrecord.MaterialAdapter;
import com.rallevex.bdtool.mvp.mainfunction.visit.choosetype.ChooseMaterialTypeActivity;
import com.rallevex.bdtool.mvp.photo.CheckPhotoActivity;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.form.FormControl;
import com.rallevex.bdtool.view.form.FormControlUtils;
import com.rallevex.bdtool.view.form.InputValueType;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.tools.DevUtil;
import com.pelbeza.commons.tools.MD5;
import com.pelbeza.commons.tools.Toasts;
import com.pelbeza.commons.tools.Util;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoView extends LinearLayout implements FormControl {

    TextView descView;
    MaterialAdapter materialAdapter;    // 图片预览适配器
    RecyclerView recyclerView;

    ArrayList<String> photoFileKeys = new ArrayList<>(); // 图片文件的key
    private HashMap<String, String> photoNetUrls = new HashMap<>(); // 网络图片的地址
    private HashMap<String, Integer> materialIdMap = new HashMap<>(); // 每个图片的物料类型

    private Activity activity;
    private PhotoTaker photoTaker;
    private View rootView;
    public boolean selectMaterial = true;
    private MaterialType currentMaterialType;
    private ArrayList<MaterialType> materialTypes;
    onPhotoChangeListener photoChangeListener;

    // 1: 拍照, 2: 相册, 其他: PhotoTaker 自带的对话框
    int inspectingType = 3;
    /**
     * Size of the material type list from the last server load; it is the lower bound of the
     * progress denominator, so it stays 0 until types are loaded.
     */
    int materialTypeCount = 0;
    /**
     * Material id to number of photos of that material; its size is the numerator reported to the
     * listener, so an entry must be removed once its count reaches zero.
     */
    Map<Integer, Integer> materialCounts = new HashMap<>();
    private String progressFormat = "（已完成%d/%d）";

    private long shopId = -1L;
    private int customerType = -1;
    /**
     * Adapter position where the next added photo is inserted; set to the add cell's position on
     * each add click and advanced by addPhotoUrl so URL photos keep their order.
     */
    private int urlPhotoCount = 0;
    private int typeId = -1; // 使用的地方请传不同的typeId
    /**
     * Set only after a successful type request, so chooseMaterialType knows whether to open the
     * chooser or to load first.
     */
    private boolean typesLoaded = false;
    String formKey = "";
    String viewTitle = "";
    boolean checkSelf = true; // 判断是否需要检查内容是否空，false的情况，不需要进行validate
    /**
     * Integer.MAX_VALUE means no limit; onAddClick compares the key count against this before
     * starting a new pick.
     */
    private int maxPhotos = Integer.MAX_VALUE;
    private String maxPhotosTip = "";

    public void setOnPhotoChangeListener(onPhotoChangeListener photoChangeListener) {
        this.photoChangeListener = photoChangeListener;
    }

    /**
     * Material selection stays on here, so every photo must have a type chosen before addPhoto
     * runs.
     */
    public TakePhotoView(Activity activity, Context context, long shopId, int typeId, int customerType) {
        super(context);
        this.activity = activity;
        this.shopId = shopId;
        this.typeId = typeId;
        this.customerType = customerType;
        init();
    }

    /**
     * Builds a plain photo picker with no material types: the shop id and customer type are fixed
     * at 1, and type decides which pick dialog showPickDialog opens.
     */
    public TakePhotoView(Activity activity, int maxPhotos, int typeId, int type) {
        super(activity);
        this.activity = activity;
        this.shopId = 1L;
        this.typeId = typeId;
        this.customerType = 1;
        selectMaterial = false;
        this.maxPhotos = maxPhotos;
        inspectingType = type;
        init();
    }

    /**
     * Every constructor must set its fields before calling this, because it reads typeId,
     * selectMaterial and maxPhotos.
     */
    public void init() {
        rootView = View.inflate(getContext(), R.layout.take_photo_view, this);
        recyclerView = rootView.findViewById(R.id.rv);
        descView = rootView.findViewById(R.id.tv_inspect_desc);
        descView.setVisibility(GONE);

        // The PhotoTaker is created with typeId times ten, for example 90 for typeId 9, and stores
        // its images in the same application disk cache that addPhotoUrl and deletePhoto use.
        photoTaker = new PhotoTaker(typeId * 10);
        photoTaker.setMaxSize(1600);
        photoTaker.setUseDiskLruCache(BdApplication.getInstance().getDiskCache());

        // The adapter has to exist before the two calls below, since setMaxPhotos calls into
        // materialAdapter without a null check.
        initAdapter();
        setSelectMaterial(selectMaterial);
        setMaxPhotos(maxPhotos, maxPhotosTip);
    }

    /**
     * Handles the delete icon on a grid cell by asking for confirmation and then undoing the
     * bookkeeping that addPhoto did for that photo.
     */
    private class PhotoDeleteListener implements MaterialAdapter.OnDeleteClickListener {
        final List types; // 初始化后不变，可以直接在view隐式内部类中使用

        PhotoDeleteListener(List types) {
            this.types = types;
        }

        @Override
        public void onDeleteClick(final View view, final int position) {
            // Nothing changes until the user confirms in the dialog; the cancel button has no
            // listener.
            DialogUtils.showTipsDialogWithButtons(getContext(),
                    R.mipmap.icon_warning,
                    getResources().getString(R.string.delete_photo_tips),
                    getResources().getString(R.string.delete),
                    getResources().getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The photo's material id is read from the type list shared with the
                            // adapter at the same position, so this must run before removeItem
                            // shifts that list.
                            if (selectMaterial) {
                                int id = ((MaterialType) types.get(position)).getMaterialId();
                                int count = materialCounts.get(id);
                                // With a count of 1 the entry is dropped rather than set to 0, so
                                // the numerator only counts materials that still have photos; a
                                // count of 3 simply becomes 2.
                                if (count == 1) {
                                    materialCounts.remove(id);
                                } else {
                                    count--;
                                    materialCounts.put(id, count);
                                }
                            }

                            // The adapter returns the removed cell's key, which deletePhoto then
                            // removes from the disk cache, the key list and the id maps.
                            String fileName = materialAdapter.removeItem(position);
                            deletePhoto(fileName);
                            if (photoChangeListener != null) {
                                // Progress is distinct materials covered over the larger of photo
                                // count and loaded type count, for example 2 photos of one
                                // material with 3 types loaded gives 1 of 3.
                                int numerator = materialCounts.size();
                                int denominator = photoFileKeys.size() > materialTypeCount ?
                                        photoFileKeys.size() :
                                        materialTypeCount;
                                photoChangeListener.onCountChanged(numerator, denominator);
                            }
                        }
                    }, null);
        }
    }

    /**
     * The photo list and type list created here are handed to the adapter and also captured by the
     * delete and item listeners, so all of them read the same entries.
     */
    private void initAdapter() {
        final List materials = new ArrayList<>();
        final ArrayList<MaterialType> materialTypes = new ArrayList<>();

        materialAdapter = new MaterialAdapter(activity, materials, materialTypes);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Each cell gets 8dp of left and bottom spacing, except cells in the first column,
                // positions 0, 3, 6 and so on, which get no left gap so the grid is flush with the
                // edge.
                outRect.left = Util.dip2px(activity, 8);
                outRect.bottom = Util.dip2px(activity, 8);

                if (parent.getChildLayoutPosition(view) % 3 == 0)
                    outRect.left = 0;
            }
        });
        recyclerView.setAdapter(materialAdapter);

        materialAdapter.setOnDeleteClickListener(new PhotoDeleteListener(materialTypes));
        materialAdapter.setOnAddClickListener(new MaterialAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(View v, int pos) {
                // Only the last cell starts a new pick; clicks on any other position are ignored.
                if (pos != materialAdapter.getItemCount() - 1) {
                    return;
                }
                // At the limit only the tip set through setMaxPhotos is shown, so an empty tip
                // gives an empty toast.
                if (photoFileKeys.size() >= maxPhotos) {
                    Toasts.shortToast(maxPhotosTip);
                    return;
                }
                // Remembers where the new photo will be inserted, namely the position of the add
                // cell that was clicked.
                urlPhotoCount = pos;
                // With material selection the type must be chosen first: a missing type list is
                // loaded and then the chooser opens, otherwise the chooser opens straight away.
                if (selectMaterial) {
                    if (TakePhotoView.this.materialTypes == null) {
                        loadMaterialTypes(true);
                    } else {
                        chooseMaterialType();
                    }
                } else {
                    showPickDialog();
                }
            }
        });

        materialAdapter.setOnItemClickListener(new MaterialAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(
                                activity,
                                view.findViewById(R.id.iv_photo),
                                getResources().getString(R.string.transition_name_photo));
                // The cell's entry in the shared photo list is passed to the viewer as a String,
                // with the cell's image as the shared element of the transition.
                Intent intent = CheckPhotoActivity.createViewIntent(activity, (String) materials.get(position), false);
                activity.startActivity(intent, options.toBundle());
            }
        });
    }

    /**
     * The limit is pushed to the adapter too, and the whole list is refreshed so the add cell
     * reflects the new maximum.
     */
    public void setMaxPhotos(int maxPhotos, String maxPhotosTip) {
        this.maxPhotos = maxPhotos;
        this.maxPhotosTip = maxPhotosTip;
        materialAdapter.setMaxCount(maxPhotos);
        materialAdapter.notifyDataSetChanged();
    }

    public void showPickDialog() {
        ImageText[] takePhotoDialogDatas = new ImageText[1];

        // Types 1 and 2 build a one-row dialog offering only the camera or only the album; type 3
        // and any other value fall back to PhotoTaker's own dialog.
        switch (inspectingType) {
            case 3:
                photoTaker.showDialog(activity);
                break;
            case 2:
                takePhotoDialogDatas[0] = new ImageText(R.drawable.image, "相册");
                break;
            case 1:
                takePhotoDialogDatas[0] = new ImageText(R.drawable.take_photo, "拍照");
                break;
            default:
                photoTaker.showDialog(activity);
                break;
        }

        // The row's click is dispatched on inspectingType rather than on which, since the dialog
        // has a single row.
        if (inspectingType == 2 || 1 == inspectingType) {
            new AlertDialog.Builder(activity)
                    .setTitle("选择照片")
                    .setAdapter(new ModelAdapter<ImageText>(
                                    activity,
                                    takePhotoDialogDatas,
                                    R.layout.item_image_text,
                                    ImageTextHolder.class),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (inspectingType) {
                                        case 1:
                                            photoTaker.onCameraClick(activity);
                                            break;
                                        case 2:
                                            photoTaker.onAlbumClick(activity);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            })
                    .setPositiveButton("取消", null)
                    .create()
                    .show();
        }

    }

    /**
     * Only reports an error when self-checking is on, an alert is requested, the view is not gone
     * and no photo key is held; in that case it shows a toast naming viewTitle and returns false.
     */
    @Override
    public boolean validate(boolean alertIfError) {
        if (!checkSelf) {
            return true;
        }
        if (!alertIfError) {
            return true;
        }
        if (getVisibility() == GONE) {
            return true;
        }
        boolean emptyCheck = Util.isEmpty(getPhotoFileKeyList());
        if (emptyCheck && alertIfError)
            Toasts.shortToast("请选择" + viewTitle + "照片");
        return !emptyCheck;
    }

    @Override
    public void setValue(String formKey, Object value) {
        if (value == null)
            return;
        // Receiving this exact fixed string clears every photo instead of adding any.
        if (value.toString().equals("Sorry! I JUST WANT RESET THE VALUE 687^&*&sf234347897&*(^&^&%")) {
            clearPhotos();
            return;
        }
        // The value type is always LIST, so one of the two branches below always runs.
        if (getValueType() == InputValueType.LIST) {
            if (value instanceof List) {
                List<String> values = (List<String>) value;
                // Entries beginning with http are downloaded through addPhotoUrl; anything else is
                // taken as a disk-cache key and added as is.
                for (String url : values) {
                    if (url.startsWith("http")) {
                        addPhotoUrl(url);
                    } else {
                        addPhoto(url);
                    }
                }
            } else {
                // A non-list value is split on commas, so "k1,k2" adds the two keys k1 and k2.
                String[] items = value.toString().split(",");
                for (String url : items) {
                    if (url.startsWith("http")) {
                        addPhotoUrl(url);
                    } else {
                        addPhoto(url);
                    }
                }
            }
            return;
        }
    }

    @Override
    public String getFormKey() {
        return formKey;
    }

    public HashMap<String, Integer> getMaterialIdMap() {
        return materialIdMap;
    }

    public ArrayList<MaterialType> getMaterialTypeList() {
        return materialTypes;
    }

    public ArrayList<String> getPhotoFileKeyList() {
        return photoFileKeys;
    }

    public HashMap<String, String> getPhotoNetUrlMap() {
        return photoNetUrls;
    }

    public PhotoTaker getPhotoTaker() {
        return photoTaker;
    }

    public int getTypeid() {
        return typeId;
    }

    /**
     * Hidden or empty controls yield the default value; otherwise the live key list itself is
     * returned, not a copy.
     */
    @Override
    public Object getValue() {
        if (getVisibility() != View.VISIBLE) {
            return getDefaultValue();
        }
        if (Util.isEmpty(getPhotoFileKeyList())) {
            return getDefaultValue();
        } else {
            return getPhotoFileKeyList();
        }
    }

    @Override
    public Object getDefaultValue() {
        return FormControlUtils.defaultValueOf(this);
    }

    @Override
    public InputValueType getValueType() {
        return InputValueType.LIST;
    }

    @Override
    public int getInputType() {
        return FormControlUtils.textInputType(this);
    }

    /**
     * Precondition: when selectMaterial is true, currentMaterialType must already be set, because
     * its id is stored for this key and its per-material count is raised by one.
     */
    public void addPhoto(String fileKey) {
        photoFileKeys.add(fileKey);
        DevUtil.d("addPhoto", "addPhoto = " + fileKey);
        if (selectMaterial) {
            int id = currentMaterialType.getMaterialId();
            materialIdMap.put(fileKey, id);
            id = currentMaterialType.getMaterialId();
            if (materialCounts.containsKey(id)) {
                int count = materialCounts.get(id) + 1;
                materialCounts.put(id, count);
            } else {
                materialCounts.put(id, 1);
            }
        }
        // Inserted at urlPhotoCount, which the caller sets; the type is passed even when material
        // selection is off.
        materialAdapter.addItem(urlPhotoCount, fileKey, currentMaterialType);
        // A type picked for a photo is added to the type list if no entry has the same material
        // id, so the list holds no duplicate ids.
        if (selectMaterial) {
            if (this.materialTypes != null) {
                boolean exist = false;
                for (MaterialType materialType : this.materialTypes) {
                    if (currentMaterialType.getMaterialId() == materialType.getMaterialId()) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    this.materialTypes.add(currentMaterialType);
                }
            } else {
                this.materialTypes = new ArrayList<>();
                this.materialTypes.add(currentMaterialType);
            }
        }

        // Same progress calculation as the delete dialog, for example 5 photos covering 2 of 3
        // types gives 2 of 5.
        if (photoChangeListener != null) {
            int numerator = materialCounts.size();
            int denominator = photoFileKeys.size() > materialTypeCount ?
                    photoFileKeys.size() :
                    materialTypeCount;
            photoChangeListener.onCountChanged(numerator, denominator);
        }
    }

    /**
     * Receives covered material types and the total they are measured against after each add,
     * delete or type load.
     */
    public interface onPhotoChangeListener {
        void onCountChanged(int numerator, int denominator);
    }

    /**
     * Empty or null URLs are skipped; other URLs become photos stored in the disk cache under
     * their MD5.
     */
    public void addPhotoUrl(final String url) {
        if (TextUtils.isEmpty(url))
            return;
        // Hashing the URL means the same URL always maps to the same cache entry, so a second load
        // of it can reuse the file.
        final String key = MD5.getMD5(url);
        // The cache is treated as missing both when no file is returned and when the returned file
        // no longer exists.
        if (BdApplication.getInstance().getDiskCache().getFile(key) == null ||
                !BdApplication.getInstance().getDiskCache().getFile(key).exists()) {
            // The key is listed and shown before the download finishes, and urlPhotoCount advances
            // so the next URL photo lands after this one.
            addPhoto(key);
            urlPhotoCount++;
            FileLoader.download(url, new FileLoader.DownloadListener() {
                @Override
                public void onSuccess(File file) {
                    DevUtil.d("addPhoto", "onSuccess");
                    try {
                        // The download is copied into the disk cache under the key, the temporary
                        // file is deleted, and the grid is refreshed to show the image.
                        BdApplication.getInstance().getDiskCache().put(key, new FileInputStream(file));
                        file.delete();
                        materialAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    // The key was listed before the download. With no file behind it, it is taken
                    // out again so the photo is neither shown nor submitted.
                    int position = photoFileKeys.indexOf(key);
                    if (position >= 0) {
                        materialAdapter.removeItem(position);
                        deletePhoto(key);
                        urlPhotoCount--;
                    }
                }

                @Override
                public void onProgress(int percent, int progress, int total) {
                    DevUtil.d("addPhoto", "url = " + url + " progress = " + percent);
                }
            });
        } else {
            // A cached file only needs its key added; any exception from addPhoto is printed and
            // the photo is skipped.
            DevUtil.d("addPhoto", "loadPhoto from cache");
            try {
                addPhoto(key);
                urlPhotoCount++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns whether any photo key is held, and shows a toast asking for a photo when none is.
     */
    public boolean hasPhotos() {
        if (photoFileKeys.size() == 0) {
            Toasts.shortToast("请添加图片");
        }
        return photoFileKeys.size() != 0;
    }

    /**
     * Does nothing unless material selection is on; showTypes decides whether the chooser opens
     * once the types arrive.
     */
    public void loadMaterialTypes(final boolean showTypes) {
        if (!selectMaterial)
            return;

        // The identifiers sent are "1,2" unless typeId is 9, which sends "4,5".
        String identifiers = "1,2";
        if (typeId == 9) {
            identifiers = "4,5";
        }
        try {
            // The comma is URL-encoded, so "1,2" is sent as 1%2C2.
            identifiers = URLEncoder.encode(identifiers, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BdApi.getRestClientV1().checkVisitMaterialInspect(shopId, identifiers)
                .enqueue(new BdCallback(activity, true) {
                    @Override
                    protected void onBusinessSuccess(ResponseBody body) {
                        if (body == null || body.getContent() == null)
                            return;
                        // Marked as loaded before parsing, so a successful reply with no
                        // inspectTypes still counts as loaded.
                        typesLoaded = true;
                        ArrayList<MaterialType> materialTypes = (ArrayList<MaterialType>) body.getContentChildsAs(
                                "inspectTypes",
                                MaterialType.class);

                        JSONObject contentJo = body.getContentAsObject();
                        String replyDesc = contentJo.optString("materialInspectDesc");
                        // The parsed types replace the current list and feed the progress count;
                        // materialInspectDesc is read from the same content object.
                        onMaterialTypesLoaded(materialTypes, replyDesc, showTypes);
                    }

                    @Override
                    protected void onBusinessFailure(ResponseBody body) {
                        super.onBusinessFailure(body);
                        getMaterialTypeFail();
                    }

                    @Override
                    protected void showRequestError(Retrofit2Error error) {
                        super.showRequestError(error);
                        getMaterialTypeFail();
                    }
                });
    }

    private void getMaterialTypeFail() {
        Toasts.shortToast(R.string.fail_to_get_material_type);
    }

    @Override
    public void setCheckSelf(boolean checkSelf) {
        this.checkSelf = checkSelf;
    }

    public void setCurrentSelectedMaterialType(MaterialType currentMaterialType) {
        this.currentMaterialType = currentMaterialType;
    }

    public void setEditAble(boolean editAble) {
        if (materialAdapter != null) {
            materialAdapter.setDeletable(editAble);
            materialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turning editing off caps the maximum at the current photo count with an empty tip, so no
     * further photo can be added, and also hides deletion.
     */
    @Override
    public void setEditable(boolean editable) {
            if (!editable)
                setMaxPhotos(getPhotoFileKeyList().size(), "");
            setEditAble(editable);
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public void setInspecting(int inspectingFromType) {
        this.inspectingType = inspectingFromType;
    }

    /**
     * These setters replace the stored collections, so deletePhoto and clearPhotos then act on the
     * caller's map or list.
     */
    public void setMaterialIdMap(HashMap<String, Integer> materialIdMap) {
        this.materialIdMap = materialIdMap;
    }

    public void setPhotoFileKeyList(ArrayList<String> photoFileKeyList) {
        this.photoFileKeys = photoFileKeyList;
    }

    public void setPhotoNetUrlMap(HashMap<String, String> photoNetUrlMap) {
        this.photoNetUrls = photoNetUrlMap;
    }

    public void setSelectMaterial(boolean selectMaterial) {
        this.selectMaterial = selectMaterial;
        if (materialAdapter != null) {
            materialAdapter.setShowTypes(selectMaterial);
        }
    }

    public void setViewTitle(String viewTitle) {
        this.viewTitle = viewTitle;
    }

    /**
     * Clears the grid, the cached files and all bookkeeping, and resets the insertion position to
     * 0.
     */
    public void clearPhotos() {
        // The first cell is removed once per key while the key list is still full, so the count is
        // taken before the list is cleared below.
        for (int i = photoFileKeys.size(); i > 0; i--) {
            materialAdapter.removeItem(0);
            materialAdapter.notifyItemRemoved(0);
        }
        // Each photo's file is dropped from the disk cache before the key list is emptied.
        for (String key : photoFileKeys) {
            BdApplication.getInstance().getDiskCache().remove(key);
        }
        photoFileKeys.clear();
        photoNetUrls.clear();
        materialIdMap.clear();
        materialCounts.clear();
        urlPhotoCount = 0;
    }

    /**
     * Removes one key from the disk cache, the key list, the URL map and, with material selection
     * on, the id map; per-material counts are not changed here.
     */
    public void deletePhoto(String name) {
        BdApplication.getInstance().getDiskCache().remove(name);
        DevUtil.d(
                "visitphoto-take",
                "已删除 sp 拜访图片 商户id = " + shopId + " 文件名 = "
                        + BdApplication.getInstance().getDiskCache().getDirectory().getAbsolutePath() + "/"
                        + name);
        photoFileKeys.remove(name);
        if (photoNetUrls.containsKey(name)) {
            photoNetUrls.remove(name);
        }
        if (selectMaterial) {
            if (materialIdMap.containsKey(name)) {
                materialIdMap.remove(name);
            }
        }
    }

    /**
     * More than 6 items pin the grid to 200dp so it scrolls; otherwise it wraps its content, and
     * in both cases it scrolls to the last cell.
     */
    public void updateRecyclerHeight() {
        if (recyclerView != null && materialAdapter != null) {
            if (materialAdapter.getItemCount() > 6) {
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                lp.height = Util.dip2px(getContext(), 200);
                recyclerView.setLayoutParams(lp);
            } else {
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                lp.height = LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(lp);
            }
            recyclerView.smoothScrollToPosition(materialAdapter.getItemCount() - 1);
        }
    }

    /**
     * Opens the type chooser for a result with typeId as the request code, so the host activity
     * can tell which view it belongs to; without loaded types it loads them first.
     */
    public void chooseMaterialType() {
        if (!selectMaterial)
            return;

        if (typesLoaded) {
            // Loaded but empty types only show a toast, so no chooser opens.
            if (materialTypes != null && materialTypes.size() > 0)
                activity.startActivityForResult(
                        ChooseMaterialTypeActivity.newIntent(activity, materialTypes,
                                CustomerType.fromSupplierType(customerType)), typeId);
            else
                Toasts.shortToast("暂时没有物料数据");
        } else {
            loadMaterialTypes(true);
        }
    }

    /**
     * Stores the loaded types, recomputes the progress with the new type count, and opens the
     * chooser if asked to.
     */
    public void onMaterialTypesLoaded(ArrayList<MaterialType> materialTypes, String replyDesc, boolean showTypes) {
        this.materialTypes = materialTypes;
        materialTypeCount = materialTypes.size();
        if (photoChangeListener != null) {
            int numerator = materialCounts.size();
            int denominator = photoFileKeys.size() > materialTypeCount ?
                    photoFileKeys.size() :
                    materialTypeCount;
            photoChangeListener.onCountChanged(numerator, denominator);
        }
        if (showTypes)
            chooseMaterialType();
    }

}
