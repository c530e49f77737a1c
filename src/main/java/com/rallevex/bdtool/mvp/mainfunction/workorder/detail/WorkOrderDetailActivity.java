/*
 * Shows one work order and lets the user accept it or submit a reply, acting as the view side of
 * WorkOrderDetailContact. onCreate builds WorkOrderDetailPresenter and registers with
 * WorkOrderObservable. The presenter field is filled only by setPresenter, which shows progress
 * and asks for the first load. That load arrives in showWorkOrderDetail, which records the initial
 * status and fills fixed fields. It then hands the status-dependent parts to renderDetail and the
 * countdown to showLeftTime. Later loads come through refreshDetail, which cancels the running
 * timer first. The timer finishing, a successful accept, and an observable notice about this order
 * each call presenter.refresh. Error callbacks end the screen through showDialog.
 */
package com.rallevex.bdtool.mvp.mainfunction.workorder.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvafen.mobile.library.utils.CountDownTimerUtil;
import com.rallevex.bdtool.R;
import com.rallevex.bdtool.base.BaseToolbarActivity;
import com.rallevex.bdtool.entity.WorkOrderDetail;
import com.rallevex.bdtool.observable.ObservedWorkOrder;
import com.rallevex.bdtool.observable.WorkOrderObservable;
import com.rallevex.bdtool.utils.DialogUtils;
import com.rallevex.bdtool.view.TagBgView;
import com.pelbeza.commons.tools.Arrays;
import com.pelbeza.commons.tools.Toasts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class WorkOrderDetailActivity extends BaseToolbarActivity
    implements WorkOrderDetailContact.View, Observer {
  @BindView(R.id.view_tag_1)
  TagBgView viewTag1;
  @BindView(R.id.view_tag_2)
  TagBgView viewTag2;
  @BindView(R.id.tv_left_time)
  TextView tvLeftTime;
  @BindView(R.id.tv_left_time_desc)
  TextView tvLeftTimeDesc;
  @BindView(R.id.tv_station)
  TextView tvStation;
  @BindView(R.id.tv_desc)
  TextView tvDesc;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_supplier_name)
  TextView tvSupplierName;
  @BindView(R.id.tv_order_id)
  TextView tvOrderId;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.ll_reply)
  LinearLayout llReply;
  @BindView(R.id.divider_edt_reply)
  View dividerEdtReply;
  @BindView(R.id.edt_reply)
  EditText edtReply;
  @BindView(R.id.ll_deal_rs)
  LinearLayout llDealRs;
  @BindView(R.id.tv_bottom_operation)
  TextView tvBottomOperation;

  private WorkOrderDetailContact.Presenter presenter;
  /**
   * Created in showWorkOrderDetail and reused by renderDetail for reply times, so renderDetail
   * relies on showWorkOrderDetail having run first.
   */
  private SimpleDateFormat dateFormat;

  /**
   * Countdown to the operate deadline; refreshDetail and onDestroy cancel it so an old timer stops
   * updating tvLeftTime.
   */
  private CountDownTimerUtil countDownTimer;

  /**
   * status follows the latest loaded status, while initialStatus keeps the one from
   * showWorkOrderDetail; onBackPressed compares the two to decide whether to report RESULT_OK.
   */
  private int status;
  private int initialStatus;

  private long orderId;
  /**
   * Whole minutes last shown in tvLeftTime; onTick rewrites the label only when the computed
   * minutes drop below this value.
   */
  private int leftMinutes;

  /**
   * The extra key "id" must match the key read in onCreate.
   */
  public static Intent newIntent(Context context, long id) {
    Intent intent = new Intent(context, WorkOrderDetailActivity.class);
    intent.putExtra("id", id);
    return intent;
  }

  private void showLeftTime(long leftTime) {
    // A zero or negative remaining time clears both labels and starts no timer.
    if (leftTime <= 0) {
      tvLeftTimeDesc.setText("");
      tvLeftTime.setText("");
      return;
    }

    // Minutes are truncated: 150000 ms gives 2, and anything under 60000 ms gives 0, which is
    // shown as 不足1分.
    leftMinutes = (int) (leftTime / (1000 * 60));
    if (leftMinutes == 0) {
      tvLeftTime.setText("不足1分");
    } else {
      tvLeftTime.setText(leftMinutes + "分");
    }

    // The timer ticks every 1000 ms, but the label changes only at minute boundaries. For example,
    // a start at 150000 ms shows 2 until fewer than 120000 ms remain, then shows 1.
    countDownTimer = new CountDownTimerUtil(leftTime, 1000) {
      @Override public void onTick(long millisUntilFinished) {
        int minutes = (int) (millisUntilFinished / (1000 * 60));
        if (minutes < leftMinutes) {
          leftMinutes = minutes;
          if (leftMinutes == 0) {
            tvLeftTime.setText("不足1分");
          } else {
            tvLeftTime.setText(leftMinutes + "分");
          }
        }
      }

      // When the deadline passes, the minute counter is reset and the presenter is asked to
      // refresh.
      @Override public void onFinish() {
        leftMinutes = 0;
        presenter.refresh();
      }
    };
    countDownTimer.start();
  }

  private void showDialog(String message) {
    // The button's listener sets RESULT_OK and finishes, so every error callback routed here
    // leaves the screen through this dialog.
    DialogUtils.showNonCancelableMessage(this, message, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        setResult(RESULT_OK);
        finish();
      }
    });
  }

  /**
   * Rebuilds the status-dependent parts of the screen; it runs on the first load and again on each
   * refresh.
   */
  private void renderDetail(WorkOrderDetail detail) {
    orderId = detail.getOrderId();
    List<WorkOrderDetail.Operate> replies = detail.getOperateList();
    // Child 0 of llReply is kept and every later child is removed, so a refresh replaces the
    // earlier reply rows instead of appending to them.
    if (llReply.getChildCount() > 1) {
      llReply.removeViews(1, llReply.getChildCount() - 1);
    }
    if (!Arrays.isEmpty(replies)) {
      int replyCount = 0;
      for (WorkOrderDetail.Operate operate : replies) {
        View itemReplyView;
        // Operate tag 1 uses the own-reply layout and any other tag uses the customer-service
        // layout; both show the formatted creation time and the content.
        if (operate.getOperateTag() == 1) {
          itemReplyView = View.inflate(this, R.layout.subview_work_order_my_reply, null);
          ((TextView) itemReplyView.findViewById(R.id.tv_reply_time)).setText(
              dateFormat.format(new Date(operate.getCreateTime())));
          ((TextView) itemReplyView.findViewById(R.id.tv_my_reply)).setText(
              operate.getOperateContent());
        } else {
          itemReplyView =
              View.inflate(this, R.layout.subview_work_order_customer_service_reply, null);
          ((TextView) itemReplyView.findViewById(R.id.tv_reply_time)).setText(
              dateFormat.format(new Date(operate.getCreateTime())));
          ((TextView) itemReplyView.findViewById(R.id.tv_customer_service_reply)).setText(
              operate.getOperateContent());
        }
        llReply.addView(itemReplyView);
        replyCount++;
      }
      // replyCount is at least 1 whenever the list is non-empty, so a non-empty list shows both
      // containers; an empty list leaves their visibility as it was.
      if (replyCount > 0) {
        llReply.setVisibility(View.VISIBLE);
        llDealRs.setVisibility(View.VISIBLE);
      }
    }
    String priorityDesc;
    // Priorities 1 and 2 get their own labels; every other value, including 0 or unknown codes,
    // gets the last label.
    if (detail.getPriority() == 1) {
      priorityDesc = "常规";
    } else if (detail.getPriority() == 2) {
      priorityDesc = "紧急";
    } else {
      priorityDesc = "特急";
    }
    int status = detail.getStatus();
    // Statuses other than 0, 1 and 2 match no case, so the tags and the bottom button keep what an
    // earlier render set.
    switch (status) {
      case 0: // 待领取
        viewTag1.setBgAndText(ContextCompat.getColor(this, R.color.c_f9324f), priorityDesc);
        viewTag2.setBgAndText(ContextCompat.getColor(this, R.color.c_6498fb), "待领取");
        // clickBottomOperation compares the button text against this same string to choose accept
        // over submit, so the two must stay identical.
        tvBottomOperation.setText(R.string.accept_work_order);
        tvBottomOperation.setVisibility(View.VISIBLE);
        break;
      case 1:// 待处理，客服处理中
        viewTag1.setBgAndText(ContextCompat.getColor(this, R.color.c_f9324f), priorityDesc);
        tvLeftTimeDesc.setText("工单失效剩余：");
        llDealRs.setVisibility(View.VISIBLE);
        if (detail.getOperateTag() == 1) {
          viewTag2.setBgAndText(ContextCompat.getColor(this, R.color.c_ff9738), "待处理");
        } else {
          viewTag2.setBgAndText(ContextCompat.getColor(this, R.color.c_ff9738), "客服处理中");
        }
        dividerEdtReply.setVisibility(View.VISIBLE);
        edtReply.setVisibility(View.VISIBLE);
        // Any text other than the accept string makes a click submit the reply.
        tvBottomOperation.setText("提交处理信息");
        tvBottomOperation.setVisibility(View.VISIBLE);
        break;
      case 2:// 已关闭
        viewTag1.setBgAndText(ContextCompat.getColor(this, R.color.c_a0afb5), priorityDesc);
        viewTag2.setBgAndText(ContextCompat.getColor(this, R.color.c_a0afb5), "已关闭");
        // Hiding the countdown views matches showWorkOrderDetail and refreshDetail, which skip
        // showLeftTime for status 2.
        tvLeftTimeDesc.setVisibility(View.GONE);
        tvLeftTime.setVisibility(View.GONE);

        dividerEdtReply.setVisibility(View.GONE);
        edtReply.setVisibility(View.GONE);
        tvBottomOperation.setVisibility(View.GONE);
        break;
    }
  }

  @Override public void onLoadError(String message) {
    showDialog(message);
  }

  @Override public void onOperateError(String message) {
    showDialog(message);
  }

  @Override public void showWorkOrderDetail(WorkOrderDetail detail) {
    // Both status fields start equal here, so a back press reports a change only after a later
    // refresh alters status.
    status = detail.getStatus();
    initialStatus = status;

    tvDesc.setText(detail.getKeywordDesc());
    tvType.setText(detail.getIssueDesc());
    tvSupplierName.setText(detail.getVenderName());
    tvStation.setText(detail.getStationName());
    tvOrderId.setText(String.valueOf(detail.getOrderId()));
    // Built before renderDetail runs below, because renderDetail formats reply times with it.
    dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
    tvTime.setText(dateFormat.format(new Date(detail.getCreateTime())));

    // Closed orders (status 2) hide the reply box, so no watcher is added for them.
    if (initialStatus != 2) {
      edtReply.addTextChangedListener(new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          // The bottom button is enabled only while the reply holds non-whitespace text; for
          // example, "  " trims to empty and disables it.
          tvBottomOperation.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }

        @Override public void afterTextChanged(Editable s) {

        }
      });
    }

    renderDetail(detail);
    if (initialStatus != 2) {
      // Closed orders get no countdown.
      showLeftTime(detail.getLeftOperateTime());
    }
    // Replaces the progress shown in setPresenter once the content is filled.
    progressOperation().showContent();
  }

  @Override public void onAcceptSuccess() {
    Toasts.shortToastSuccess("领取工单成功");
    presenter.refresh();
  }

  @Override public void setPresenter(@NonNull WorkOrderDetailContact.Presenter presenter) {
    this.presenter = presenter;
    // Shows the progress state before requesting the detail; showWorkOrderDetail switches back to
    // content once it has filled the views.
    progressOperation().showProgress();
    this.presenter.loadDetail();
  }

  @OnClick(R.id.tv_bottom_operation) void clickBottomOperation() {
    // The choice between accepting and replying rests on the button text that renderDetail set for
    // the current status.
    if (tvBottomOperation.getText().equals(getString(R.string.accept_work_order))) {
      // Accepting needs confirmation; onAcceptSuccess then refreshes the screen instead of closing
      // it.
      DialogUtils.showConfirmMessage(this, "是否要领取该工单？", new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          presenter.acceptOrder();
        }
      });
    } else {
      // The reply is sent trimmed of surrounding whitespace.
      presenter.submitReply(edtReply.getText().toString().trim());
    }
  }

  @OnClick(R.id.tv_order_detail) void clickDetail() {
    // orderId is set in renderDetail, so before the first load it is still 0.
    startActivity(DaojiaOrderDetailActivity.newIntent(this, orderId));
  }

  @Override public void refreshDetail(WorkOrderDetail detail) {
    status = detail.getStatus();

    // The old timer is cancelled before showLeftTime may create a new one, so two timers never
    // write tvLeftTime together.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    renderDetail(detail);
    if (status != 2) {
      showLeftTime(detail.getLeftOperateTime());
    }
  }

  @Override public void onBackPressed() {
    // A status that changed since the first load returns RESULT_OK to the caller; otherwise back
    // behaves as usual.
    if (status != initialStatus) {
      setResult(RESULT_OK);
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntentExtras();
    long id = bundle.getLong("id");

    setTitle(R.string.work_order_detail);
    // The presenter field is not set from this call, only in setPresenter.
    new WorkOrderDetailPresenter(this, this, id);

    // Registered here and removed in onDestroy, so update is called only between these two points.
    WorkOrderObservable.getInstance().addObserver(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    // Removing the observer and cancelling the timer stop later callbacks from reaching this
    // activity's views or presenter.
    WorkOrderObservable.getInstance().deleteObserver(this);
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  @Override public void onReplyError(String message) {
    showDialog(message);
  }

  @Override public void onReplySuccess() {
    Toasts.shortToastSuccess("提交回复成功");
    // Unlike an accept, a successful reply closes the screen with RESULT_OK.
    setResult(RESULT_OK);
    finish();
  }

  @Override protected int contentView() {
    return R.layout.activity_work_order_detail;
  }

  @Override public void update(Observable o, Object arg) {
    // The argument is cast without a check, so each notification from WorkOrderObservable must
    // carry an ObservedWorkOrder.
    ObservedWorkOrder observedWorkOrder = (ObservedWorkOrder) arg;
    // Refreshes only for isKindTwo notices that concern the order currently shown.
    if (observedWorkOrder.isKindTwo() && observedWorkOrder.getOrderId() == orderId) {
      presenter.refresh();
    }
  }
}
