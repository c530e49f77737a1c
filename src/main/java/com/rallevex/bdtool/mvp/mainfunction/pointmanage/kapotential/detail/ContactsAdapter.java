/*
 * Binds a list of ContactsBean to rows, one row per item, and reports a tap on a row to an
 * optional listener. The constructor fixes the list, the business type and the masking choice, and
 * onBindViewHolder reads all three for every row. The listener is looked up only when a row is
 * tapped, so it may be set after the adapter is attached.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.bdtool.R;
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContactsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact rows of a potential: name, position, phone, WeChat and a KP tag tinted by business type
 * (1 logistics blue, 2 daojia green). With masked set, the masked phone and WeChat are shown.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactHolder> {

    private final Context context;
    private final List<ContactsBean> contacts;
    private final int businessType;
    private final boolean masked;
    private OnContactClickListener onContactClickListener;

    public interface OnContactClickListener {
        void onContactClick(ContactsBean contact);
    }

    public ContactsAdapter(Context context, List<ContactsBean> contacts, int businessType, boolean masked) {
        this.context = context;
        // A null list becomes an empty one, so the count and binding never see null. A non-null
        // list is kept by reference, and changes to it show only after a notify call.
        this.contacts = contacts == null ? new ArrayList<>() : contacts;
        this.businessType = businessType;
        this.masked = masked;
    }

    public void setOnContactClickListener(OnContactClickListener onContactClickListener) {
        this.onContactClickListener = onContactClickListener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout params of the item root, so full width and
        // wrapped height are set here by hand.
        View view = View.inflate(context, R.layout.item_ka_contact, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        ContactsBean contact = contacts.get(position);
        holder.nameTv.setText(contact.getContactName());
        holder.positionTv.setText(contact.getContactPosition());
        holder.phoneTv.setText(masked ? contact.getContactPhoneHide() : contact.getContactPhone());
        holder.wechatTv.setText(masked ? contact.getContactWechatHide() : contact.getContactWechat());
        // Only an isKp of exactly 1 shows the tag; 0 or any other value hides it.
        holder.kpTv.setVisibility(contact.getIsKp() == 1 ? View.VISIBLE : View.GONE);
        // Type 2 picks the dao jia colour, and every other value, 1 included, picks the blue one.
        holder.kpTv.setTextColor(ContextCompat.getColor(context, businessType == 2 ? R.color.color_dao_jia_main : R.color.c_blue_main));
        // The handler is replaced on each bind, so a recycled row reports the contact it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            if (onContactClickListener != null) {
                onContactClickListener.onContactClick(contact);
            }
        });
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView positionTv;
        final TextView phoneTv;
        final TextView wechatTv;
        final TextView kpTv;

        ContactHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_contact_name);
            positionTv = (TextView) itemView.findViewById(R.id.tv_contact_position);
            phoneTv = (TextView) itemView.findViewById(R.id.tv_contact_phone);
            wechatTv = (TextView) itemView.findViewById(R.id.tv_contact_wechat);
            kpTv = (TextView) itemView.findViewById(R.id.tv_contact_kp);
        }
    }
}
