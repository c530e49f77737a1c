/*
 * Shows a foldable section for one visit module. A header inflated from a layout holds the module
 * name, an editable count and a fold toggle, with a TakePhotoView for the module's photos below
 * it. The public constructor stores its arguments and then builds the views, so every field
 * initView reads is set first. The module's existing child values are loaded into the photo view,
 * and the section starts collapsed. collectBean writes the current count and photo list back into
 * the same module bean.
 */
package com.rallevex.bdtool.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.VisitModule;

import java.util.LinkedList;
import java.util.List;

public class ExpansionPhotoView extends LinearLayout {
    private TakePhotoView takePhotoView;
    LinearLayout contentLayout;
    TextView titleView;
    EditText countEdit;
    TextView foldButton;
    /**
     * Tracks whether the photo area is hidden; the fold button's click toggles on it.
     */
    boolean collapsed=false;
    private VisitModule.VisitModuleBean moduleBean;
    int photoLimit;
    int photoKind;
    long visitId;

    private Context context;
    int inspectingMode;
    //选择物料
    boolean selectMaterial;

    public ExpansionPhotoView(Context context, int photoLimit, int photoKind, long visitId, int inspectingMode,boolean selectMaterial, VisitModule.VisitModuleBean mo) {
        // Chains to the private constructors to get vertical orientation; the fields below must be
        // set before initView runs.
        this(context, null);
        this.context = context;
        this.photoLimit = photoLimit;
        this.photoKind = photoKind;
        this.visitId = visitId;
        this.moduleBean = mo;
        this.inspectingMode = inspectingMode;
        this.selectMaterial = selectMaterial;
        initView();
    }

    private ExpansionPhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ExpansionPhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }


    /**
     * Hides only the photo view; the header stays visible so the section can be reopened.
     */
    public void collapse() {
        takePhotoView.setVisibility(GONE);
        collapsed=true;
        foldButton.setText(R.string.unfold);
    }

    /**
     * Rewrites the module bean in place: its value becomes the count text and its children are
     * rebuilt. With fileList they come from the photo file keys with ids 0 to n-1; otherwise from
     * the URL map's values, numbered in the map's key iteration order.
     */
    public VisitModule.VisitModuleBean collectBean(boolean fileList) {
        moduleBean.setValue(countEdit.getText().toString());
        moduleBean.getChild().clear();
        int i=0;
        if (fileList) {
            for(i=0;i<takePhotoView.getPhotoFileKeyList().size(); i++) {
                VisitModule.VisitModuleBean v = new VisitModule.VisitModuleBean();
                v.setId(i);
                v.setValue(takePhotoView.getPhotoFileKeyList().get(i));
                moduleBean.getChild().add(v);
            }
        } else {
            for(String key :takePhotoView.getPhotoNetUrlMap().keySet()) {
                VisitModule.VisitModuleBean v = new VisitModule.VisitModuleBean();
                v.setId(i);
                v.setValue(takePhotoView.getPhotoNetUrlMap().get(key));
                moduleBean.getChild().add(v);
                i++;
            }
        }
        return moduleBean;
    }

    public void initView() {
        LayoutInflater li = LayoutInflater.from(context);
        // Inflated without attaching so the header can be added explicitly, ahead of the photo
        // view.
        contentLayout = (LinearLayout) li.inflate(R.layout.expansion_photo_view, this,false);
        titleView = contentLayout.findViewById(R.id.item_expansion_name);
        countEdit = contentLayout.findViewById(R.id.item_expansion_count);
        countEdit.setText(moduleBean.getValue());
        foldButton = contentLayout.findViewById(R.id.item_expansion_foldable);
        titleView.setText(moduleBean.getName());

        foldButton.setOnClickListener(v -> {
            if(collapsed) {
                expand();
            }
            else {
                collapse();
            }
        });
        // The context is cast to Activity, so this view must be created with an Activity context.
        takePhotoView = new TakePhotoView((Activity) context,getContext(),visitId,photoLimit,photoKind);
        takePhotoView.setInspecting(inspectingMode);
        takePhotoView.setSelectMaterial(selectMaterial);
        addView(contentLayout);
        addView(takePhotoView);
        // Each existing child value is handed to the photo view as a photo, in list order.
        if (moduleBean.getChild()!=null && moduleBean.getChild().size()>0) {
            List<VisitModule.VisitModuleBean> urls = new LinkedList<>();
            urls.addAll(moduleBean.getChild());
            for(int i=0; i<urls.size(); i++) {
                takePhotoView.addPhoto(urls.get(i).getValue());
            }
        }
        // New sections start folded.
        collapse();
    }
    public void expand() {
        takePhotoView.setVisibility(VISIBLE);
        collapsed=false;
        foldButton.setText(R.string.fold);
    }

    public TakePhotoView getTakePhotoView() {
        return takePhotoView;
    }
}
