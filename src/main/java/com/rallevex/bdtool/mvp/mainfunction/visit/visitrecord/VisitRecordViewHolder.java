/*
 * Binds one visit record into a list row. It loads the shop logo with a fallback image, builds the
 * aim and target text, and picks between registered-shop and visit-entered fields. It also formats
 * the visit time. init must run before update, because update appends the image suffix that init
 * builds from the view's resources.
 */
package com.rallevex.bdtool.mvp.mainfunction.visit.visitrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.VisitRecord;
import com.rallevex.bdtool.utils.LabelIcon;
import com.rallevex.bdtool.utils.Utils;
import com.rallevex.bdtool.view.RoundImageView;
import com.squareup.picasso.Picasso;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.SimpleDateFormat;
import java.util.Date;

@ItemViewId(R.layout.item_visit_record_list)
public class VisitRecordViewHolder extends ModelAdapter.ViewHolder<VisitRecord> {

    @BindView(R.id.supplier_logo)
    RoundImageView mShopLogoRiv;
    @BindView(R.id.tv_supplier_name)
    TextView mShopNameTv;
    @BindView(R.id.tv_id)
    TextView mIdTv;
    @BindView(R.id.tv_shop_addr)
    TextView mShopAddrTv;
    @BindView(R.id.iv_shop_label)
    ImageView mShopLabelIv;
    @BindView(R.id.tv_visit_aim)
    TextView mVisitAimTv;
    @BindView(R.id.tv_visit_feedback)
    TextView mVisitFeedbackTv;
    @BindView(R.id.tv_visit_result)
    TextView mVisitResultTv;
    @BindView(R.id.tv_visit_bd)
    TextView mVisitBdTv;
    @BindView(R.id.tv_visit_time)
    TextView mVisitTimeTv;
    @BindView(R.id.tv_visit_addr)
    TextView mVisitAddrTv;
    @BindView(R.id.tv_visit_person)
    TextView mVisitTargetTv;

    /**
     * Query string appended to each logo URL that asks for an image sized to the logo dimension.
     * It is null until init runs.
     */
    private String imageSuffix;
    /**
     * Uses the default locale and time zone and shows minutes without seconds.
     */
    private SimpleDateFormat timeFormat;
    private Context context;

    public VisitRecordViewHolder() {
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    public void update(VisitRecord visitRecord, ModelAdapter<VisitRecord> adapter) {
        int placeholder;
        if (visitRecord.isLogisticalShop()) {
            placeholder = R.mipmap.ic_shop_logo;
        } else {
            placeholder = R.mipmap.ic_home_logo;
        }
        if (TextUtils.isEmpty(visitRecord.getShopLogo())) {
            // Cancelling stops a pending load for this reused view from replacing the placeholder
            // later.
            Picasso.get().cancelRequest(mShopLogoRiv);
            mShopLogoRiv.setImageResource(placeholder);
        } else {
            Picasso.get().load(visitRecord.getShopLogo() + imageSuffix)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(mShopLogoRiv);
        }

        // Aim id 1 adds the follow BD name after a dash, and aim id 5 shows the free-text
        // description instead of the aim name.
        if (visitRecord.getAimId() == 1) {
            mVisitAimTv.setText(visitRecord.getVisitAim() + "-" + visitRecord.getFollowBdName());
        } else if (visitRecord.getAimId() == 5) {
            mVisitAimTv.setText(visitRecord.getVisitAimDesc());
        } else {
            mVisitAimTv.setText(visitRecord.getVisitAim());
        }

        // A positive shop id means a registered shop, so the shop fields and its label icon are
        // used. Otherwise the contact phone, address and name typed in for the visit are shown,
        // with the unsettled tag.
        if (visitRecord.getShopId() > 0) {
            mIdTv.setText(String.format("商户ID：%d", visitRecord.getShopId()));
            mShopAddrTv.setText(visitRecord.getShopAddress());
            mShopNameTv.setText(visitRecord.getShopName());
            mShopLabelIv.setImageResource(LabelIcon.instance.getTagIconByName(visitRecord.getShopLabelName()));
        } else {
            mIdTv.setText(String.format("商户手机：%s", visitRecord.getVisitPhone()));
            mShopAddrTv.setText(visitRecord.getVisitAddress());
            mShopNameTv.setText(visitRecord.getVisitName());
            mShopLabelIv.setImageResource(R.mipmap.ic_tag_un_settled_supplier);
        }

        // Both the name and the job are needed. If either is empty, a single dash is shown.
        if (TextUtils.isEmpty(visitRecord.getVisitPersonName()) || TextUtils.isEmpty(visitRecord.getVisitJob())) {
            mVisitTargetTv.setText("-");
        } else {
            mVisitTargetTv.setText(visitRecord.getVisitPersonName() + "(" + visitRecord.getVisitJob() + ")");
        }

        mVisitFeedbackTv.setText(Utils.formatJsonPairs(visitRecord.getFeedback()));

        // Only a result of 1 counts as success; any other value shows the fail text.
        if (visitRecord.getVisitResult() == 1) {
            mVisitResultTv.setText(R.string.success);
        } else {
            mVisitResultTv.setText(R.string.fail);
        }

        mVisitBdTv.setText(visitRecord.getBdName());
        // The visit time is in seconds and Date takes milliseconds, so 90 becomes 90000. The long
        // literal keeps the product from overflowing int.
        Date date = new Date(visitRecord.getVisitTime() * 1000L);
        String visitTimeStr = timeFormat.format(date);
        mVisitTimeTv.setText(visitTimeStr);

        mVisitAddrTv.setText(visitRecord.getVisitAddress());
    }

    @Override
    public void init(View view) {
        super.init(view);
        context = view.getContext();
        int size = context.getResources().getDimensionPixelOffset(R.dimen.logo_55);
        // If the dimension resolves to 110 px, the suffix becomes
        // "?imageView2/0/w/110/format/jpg".
        imageSuffix = String.format("?imageView2/0/w/%d/format/jpg", size);
    }
}
