/*
 * Shows the contacts of one business in a vertical, divided list and lets the user pick one.
 * newIntent packs the id and the type as extras, and onCreate reads them back. The list is loaded
 * from the server by id alone; the type is only handed to the adapter, which uses it to tint the
 * KP tag. Rows show the unmasked phone and WeChat. A pick ends the screen with RESULT_OK, so the
 * caller receives the contact only if it started this screen for a result.
 */
package com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvafen.mobile.library.pojo.ResponseBody;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.shangjiku.kapotential.ContactsBean;
import com.rallevex.bdtool.http.BdApi;
import com.rallevex.bdtool.http.callback.BdCallback;
import com.rallevex.bdtool.mvp.mainfunction.pointmanage.kapotential.detail.ContactsAdapter;

import java.util.List;

/**
 * Contacts of one potential. A tap returns the contact as the "contactsBean" extra.
 */
public class ContactListActivity extends BaseToolbarActivity {

    private RecyclerView contactsRv;
    private TextView emptyTv;

    /**
     * The extra keys here must match the ones read in onCreate; businessId travels as a long and
     * businessType as an int.
     */
    public static Intent newIntent(Activity activity, long businessId, int businessType) {
        Intent intent = new Intent(activity, ContactListActivity.class);
        intent.putExtra("businessId", businessId);
        intent.putExtra("businessType", businessType);
        return intent;
    }

    @Override
    protected int contentView() {
        return R.layout.activity_contact_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择联系人");
        contactsRv = (RecyclerView) findViewById(R.id.rv_contact_list);
        emptyTv = (TextView) findViewById(R.id.tv_contact_list_empty);
        contactsRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        contactsRv.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        loadContacts(getIntentExtras().getLong("businessId"), getIntentExtras().getInt("businessType"));
    }

    private void loadContacts(long businessId, int businessType) {
        BdApi.getRestClientV1().listBusinessContacts(businessId).enqueue(new BdCallback(this, true) {
            @Override
            protected void onBusinessSuccess(ResponseBody response) {
                List<ContactsBean> contacts = response.getContentAsList(ContactsBean.class);
                // A null or empty list shows the empty text. The adapter is still set, and it
                // swaps a null list for an empty one, so no rows are drawn.
                emptyTv.setVisibility(contacts == null || contacts.isEmpty() ? View.VISIBLE : View.GONE);
                ContactsAdapter adapter = new ContactsAdapter(ContactListActivity.this, contacts, businessType, false);
                adapter.setOnContactClickListener(contact -> {
                    Intent data = new Intent();
                    // The picked bean itself goes into the result, and putExtra accepts an object
                    // only if it is Serializable or Parcelable.
                    data.putExtra("contactsBean", contact);
                    setResult(RESULT_OK, data);
                    finish();
                });
                contactsRv.setAdapter(adapter);
            }
        });
    }
}
