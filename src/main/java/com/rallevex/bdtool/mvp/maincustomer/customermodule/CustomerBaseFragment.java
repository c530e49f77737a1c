/*
 * Holds the ids shared by the customer module fragments. createArguments packs them into a Bundle
 * at creation, and onCreate copies them back into package-private fields that subclasses read from
 * onViewCreated onward.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule;

import android.os.Bundle;

import com.rallevex.bdtool.base.BaseBdtoolFragment;

public abstract class CustomerBaseFragment extends BaseBdtoolFragment {
    int customerType = 0;
    int entranceId;
    long taskId;
    long customerId;
    long moduleId;

    static Bundle createArguments(int customerType, int entranceId, long taskId, long customerId, long moduleId) {
        Bundle bundle = new Bundle();
        bundle.putInt("customerType", customerType);
        bundle.putInt("entranceId", entranceId);
        bundle.putLong("taskId", taskId);
        bundle.putLong("customerId", customerId);
        bundle.putLong("moduleId", moduleId);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must already be set, as each newInstance does; a missing key reads as 0.
        customerType = getArguments().getInt("customerType");
        entranceId = getArguments().getInt("entranceId");
        taskId = getArguments().getLong("taskId");
        customerId = getArguments().getLong("customerId");
        moduleId = getArguments().getLong("moduleId");
    }
}
