/*
 * Binds one follow-up record to a list row: date, stage label, business name, follow-up person and
 * sign time. The adapter's shared object supplies the business type, which picks both the list of
 * stage options and the label colour.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.followUpRecord;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.shangjiku.kapotential.FollowUpRecordBean;
import com.rallevex.bdtool.utils.FormUtils;
import com.rallevex.bdtool.utils.StringHelper;
import com.rallevex.bdtool.utils.time.DateUtils;
import com.rallevex.bdtool.view.StrokeTextView;
import com.pelbeza.commons.adapter.ModelAdapter;
import com.pelbeza.commons.adapter.annotation.ItemViewId;

import java.text.MessageFormat;

@ItemViewId(R.layout.item_follow_up_record_view)
public class FollowUpRecordHolder extends ModelAdapter.ViewHolder<FollowUpRecordBean.ContentDTO> {
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.statusTv)
    StrokeTextView statusTv;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.followUpPersonTv)
    TextView followUpPersonTv;
    @BindView(R.id.timeTv)
    TextView timeTv;

    @Override
    public void update(FollowUpRecordBean.ContentDTO recordDTO, ModelAdapter<FollowUpRecordBean.ContentDTO> me) {
        // Unboxing throws a NullPointerException if the adapter object was never set.
        int businessType = (int) me.getObject();

        dateTv.setText(recordDTO.getCreateTime());
        String deliveryStatus;
        // Types 1 and 2 each have their own stage option string; any other type parses an empty
        // string before the status lookup.
        if (businessType == 1) {
            deliveryStatus = me.getContext().getString(R.string.logistic_potential_stage_data);
        } else if (businessType == 2) {
            deliveryStatus = me.getContext().getString(R.string.dao_jia_potential_stage_data);
        } else {
            deliveryStatus = "";
        }
        statusTv.setText(StringHelper.getOptionText(FormUtils.parseInputActions(deliveryStatus), recordDTO.getStatus()));

        // Colours are set only for types 1 and 2; other types keep whatever colours the view
        // already had.
        if (businessType == 1) {
            statusTv.setStrokeColor(ContextCompat.getColor(me.getContext(), R.color.c_blue_main));
            statusTv.setTextColor(ContextCompat.getColor(me.getContext(), R.color.c_blue_main));
        } else if (businessType == 2) {
            statusTv.setStrokeColor(ContextCompat.getColor(me.getContext(), R.color.color_dao_jia_main));
            statusTv.setTextColor(ContextCompat.getColor(me.getContext(), R.color.color_dao_jia_main));
        }
        // This runs after the type colours, so a status of 12 overrides them with orange.
        if(recordDTO.getStatus() == 12){
            statusTv.setStrokeColor(ContextCompat.getColor(me.getContext(), R.color.color_ff9600));
            statusTv.setTextColor(ContextCompat.getColor(me.getContext(), R.color.color_ff9600));
        }

        titleTv.setText(recordDTO.getBusinessName());
        followUpPersonTv.setText(MessageFormat.format("{0}{1}", me.getContext().getString(R.string.follow_up_person), recordDTO.getBdName()));

        String signTime = DateUtils.formatTimestamp(recordDTO.getSignTime(),"-");
        // When formatting yields the bare "-" fallback it is shown unchanged; any other text gets
        // the 预计 prefix.
        signTime = TextUtils.equals("-",signTime)?signTime:"预计"+signTime;
        timeTv.setText(MessageFormat.format("{0}{1}", me.getContext().getString(R.string.sign_time),signTime));
    }
}
