/*
 * Extends the customer detail screen with a bottom bar that has a visit button and a call button.
 * Both buttons read their targets and amounts from the activity-scoped CustomerActionViewModel.
 */
package com.rallevex.bdtool.mvp.maincustomer.customermodule.child

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.rallevex.bdtool.R
import com.rallevex.bdtool.flutter.visit.VisitActivity
import com.rallevex.bdtool.mvp.maincustomer.customermodule.CustomerDetailActivity
import com.rallevex.bdtool.mvp.maincustomer.customermodule.viewmodel.CustomerActionViewModel
import com.rallevex.bdtool.utils.DialogUtils

class TransporterDetailActivity : CustomerDetailActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the view model is scoped to this activity, other code in this activity that uses
        // the same owner gets the same instance.
        val viewModel = ViewModelProvider(this).get(CustomerActionViewModel::class.java)
        val frameBottom = findViewById<FrameLayout>(R.id.frame_bottom)
        val view =
            LayoutInflater.from(this).inflate(R.layout.layout_transporter_detail_bottom, frameBottom, false)
        frameBottom.addView(view)
        view.findViewById<View>(R.id.btn_visit).setOnClickListener {
            // The visit screen opens only when validateIds returns false, and then targetId,
            // budget and balance are force-unwrapped, so any null among them throws.
            if (!viewModel.validateIds()) {
                startActivity(VisitActivity.newIntentWithPageTitle(this, 60, viewModel.targetId!!,
                    viewModel.targetInfo, "日常拜访", viewModel.budget!!, viewModel.balance!!))
            }
        }
        view.findViewById<View>(R.id.btn_call_phone).setOnClickListener {
            // The call dialog appears only when onSearchPhone returns false, and it receives
            // targetId and phone as they are.
            if (!viewModel.onSearchPhone()) {
                DialogUtils.showCallTaskDialog(this, viewModel.targetId, viewModel.phone)
            }
        }
    }
}
