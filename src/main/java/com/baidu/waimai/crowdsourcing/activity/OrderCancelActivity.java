/*
 * Handles cancelling one order. onCreate reads the order from the "orderdetail" JSON extra, binds
 * the views and loads the cancel page data: the remaining-cancel count, today's label and the
 * reason list. Picking a reason or editing the note, which is capped at 256 characters, reruns
 * updateSubmitState, and that method enables submit only when all its checks pass. Submit sends
 * deliveryCancel with force false; a refusal whose model has getNeedConfirm set shows a dialog
 * whose confirm resends with force true, and success finishes the activity. A Handler redraws the
 * deduction text from cancelInfo when sent message 1, and the Timer is cancelled in onDestroy.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderCancelInfoModel;
import com.baidu.waimai.crowdsourcing.model.OrderCancelInfoModel.CancelReasonModel;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.widge.NoScrollListView;

import java.util.Timer;
import java.util.TimerTask;

public class OrderCancelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed from the intent extra and left null when the extra is empty; submitCancel reads its
     * order id.
     */
    OrderDetailModel orderDetail;
    /**
     * Null until getCancelPageData succeeds. While it is null, updateSubmitState keeps submit
     * disabled and the countdown handler skips its update.
     */
    OrderCancelInfoModel cancelInfo;
    com.baidu.waimai.crowdsourcing.adapter.CancelReasonAdapter reasonAdapter;
    Timer timer;

    @Bind(R.id.tv_ordercancel_desc)
    TextView mTvDesc;
    @Bind(R.id.tv_ordercancel_count)
    TextView mTvTimesLeft;
    @Bind(R.id.lv_ordercacel)
    NoScrollListView mLlListView;
    @Bind(R.id.et_ordercancel)
    EditText mEtText;
    @Bind(R.id.tv_ordercancel_submit)
    TextView mTvSubmit;
    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.rl_ordercancel_error_view)
    RelativeLayout mRlErrorView;
    @Bind(R.id.iv_error)
    ImageView mIvError;
    @Bind(R.id.tv_error)
    TextView mTvError;

    /**
     * Set by tapping a reason and null until then, which keeps submit disabled.
     */
    CancelReasonModel selectedReason;
    com.baidu.lbs.uilib.dialog.LoadingDialog loadingDialog;

    /**
     * Maximum note length in characters, enforced in afterTextChanged.
     */
    private final int textLimit = 256;
    String refundAmount;


    @Override
    protected final String getLogTag() {

        return "OrderCancelActivity";
    }


    @Override
    public void onClick(View clickView) {

        if (clickView == mTvBack) {

            finish();

        } else if (clickView == mTvSubmit) {

            // The dialog stays up until the submit callback's onFinished dismisses it.
            showLoadingDialog();
            submitCancel(false);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordercancel);
        ButterKnife.bind(this);

        String orderParam = getIntent().getStringExtra("orderdetail");
        if (!RiderUtils.isEmptyText(orderParam)) {
            orderDetail = (OrderDetailModel) RiderUtils.fromJson(orderParam, OrderDetailModel.class);
        }

        mTvBack.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);

        mLlListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                selectedReason = reasonAdapter.getItem(position);

                // Highlights the row and rechecks submit, since a reason whose getIsRequired is
                // true also needs note text.
                reasonAdapter.setSelectedPos(position);
                updateSubmitState();

            }

        });

        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                int len = text.length();

                if (len > textLimit) {
                    // setText re-enters afterTextChanged with the 256-character text, which passes
                    // the check, so the truncation runs once. For example, pasting 300 characters
                    // keeps the first 256.
                    mEtText.setText(text.substring(0, textLimit));
                    // 输入最大字数限制：切割后把光标移到最后
                    mEtText.setSelection(textLimit);
                }

                // Runs after every edit, so clearing the note disables submit for a required
                // reason.
                updateSubmitState();

            }
        });

        showLoadingDialog();

        getNetInterface().getCancelPageData(new RiderCallBack<OrderCancelInfoModel>(this) {

            @Override
            public void onResultSuccess(OrderCancelInfoModel model) {
                cancelInfo = model;

                final int leftCount = cancelInfo.getCancelLeftCount();
                // With no cancels left, the description, the count and the reason list are hidden,
                // and updateSubmitState keeps submit disabled.
                if (leftCount > 0) {
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvTimesLeft.setVisibility(View.VISIBLE);
                } else {
                    mTvDesc.setVisibility(View.GONE);
                    mTvTimesLeft.setVisibility(View.GONE);
                }

                // Example: a leftCount of 3 shows the getToday text, a space and "3次".
                mTvTimesLeft.setText(cancelInfo.getToday() + " " + leftCount + "次");

                mLlListView.setVisibility(leftCount > 0 ? View.VISIBLE : View.GONE);

                // A new adapter is built from the server's reasons on each success.
                reasonAdapter = new com.baidu.waimai.crowdsourcing.adapter.CancelReasonAdapter(OrderCancelActivity.this, cancelInfo.getCancelReasonList());
                mLlListView.setAdapter(reasonAdapter);

                updateSubmitState();
            }

            @Override
            public void onResultFailure(int errno, String errorMsg) {
                // Only the error view is shown; cancelInfo stays null, so submit stays disabled.
                mRlErrorView.setVisibility(View.VISIBLE);
            }

        });
        timer = new Timer();
    }

    /**
     * Formats seconds as "mm:ss" (e.g. 135 gives "02:15"); zero or less gives "".
     */
    private static String formatDuration(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    // Builds the HTML text that shows the expected deduction for this cancellation.
    private String buildCancelDesc(long time) {
        StringBuilder builder = new StringBuilder();
        String duration = formatDuration(time);
        if (!RiderUtils.isEmptyText(duration)) {
            // Example: 135 seconds gives "02:15", so elapsed becomes "02分15秒"; 45 gives "00:45",
            // and only "45秒" is kept. Zero or less yields an empty duration and takes the else
            // branch without the elapsed sentence.
            String[] parts = duration.split(":");
            String elapsed = !"0".equals(parts[0]) && !"00".equals(parts[0]) ? parts[0] + "分" + parts[1] + "秒"
                    : parts[1] + "秒";
            builder.append("<font color='#333333' size='28px'>本次取消预计扣款</font><font color='#ff2d4b' size='28px'>");
            builder.append(refundAmount + "元</font><br>");
            builder.append("<font color='#808080' size='24px'>已接单" + elapsed
                    + "，实际扣款以确认取消时刻为准</font>");
        } else {
            builder.append("<font color='#333333' size='28px'>本次取消预计扣款</font><font color='#ff2d4b' size='28px'>");
            builder.append(refundAmount + "元</font><br>");
            builder.append("<font color='#808080' size='24px'>实际扣款以确认取消时刻为准</font>");
        }
        return builder.toString();
    }

    /**
     * Sends the cancel with the selected reason and the trimmed note. force is false from the
     * submit button and true only from the confirm dialog. It reads selectedReason, which is
     * non-null whenever updateSubmitState has enabled the button.
     */
    private void submitCancel(boolean force) {

        getNetInterface().deliveryCancel(orderDetail.getOrderId()
                , selectedReason.getReasonId(), mEtText.getText().toString().trim()
                , force, new RiderCallBack<CancelConfirmModel>(this) {
                    // Per-request state: each call builds a new callback, so a failure reads the
                    // data of its own response.
                    CancelConfirmModel messageModel;

                    /**
                     * A success needs no data. A refusal keeps its data block (need_confirm) with
                     * the message as messageModel for onResultFailure.
                     */
                    @Override
                    public void onRequestComplete(int errno, String errmsg, CancelConfirmModel data) {
                        // Success bypasses the superclass path: onResultSuccess finishes the
                        // activity, then onFinished dismisses the loading dialog.
                        if (errno == 0) {
                            onResultSuccess(data);
                            onFinished();
                            return;
                        }
                        messageModel = data;
                        if (messageModel != null) {
                            // Copies the response's message into the model so the dialog or toast
                            // shows the server's text.
                            messageModel.setErrmsg(errmsg);
                        }
                        super.onRequestComplete(errno, errmsg, data);
                    }

                    @Override
                    public void onResultSuccess(CancelConfirmModel data) {
                        finish();
                    }

                    @Override
                    public void onResultFailure(int errno, String errorMsg) {

                        // Without a data block, the plain error message is shown as a toast.
                        if(messageModel == null){
                            Toast.makeText(OrderCancelActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (messageModel.getNeedConfirm()) {

                            new AlertDialog.Builder(OrderCancelActivity.this)
                                    .setTitle("您要取消？")
                                    .setMessage(messageModel.getErrmsg())
                                    .setNegativeButton("再考虑一下", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Shows the loading dialog again and resends with
                                            // force true, the only place force becomes true.
                                            showLoadingDialog();
                                            submitCancel(true);
                                            dialog.dismiss();
                                        }
                                    })
                                    .create()
                                    .show();
                        } else {
                            Toast.makeText(OrderCancelActivity.this, messageModel.getErrmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFinished() {
                        dismissLoadingDialog();
                    }
                }
        );

    }

    /**
     * Built while the activity is constructed on the main thread, so it runs there and may update
     * mTvDesc; the timer task only posts message 1 to it.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && cancelInfo != null) {
                // Redraws the deduction text from the current getCountdownSecond value; messages
                // with other codes are ignored.
                mTvDesc.setText(Html.fromHtml(buildCancelDesc(cancelInfo.getCountdownSecond())));
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the Timer's background thread, so it hands the update to countdownHandler instead of
     * touching views.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            countdownHandler.sendMessage(message);
        }
    };

    /**
     * Enables submit only when cancel data is loaded, at least one cancel is left, a reason is
     * picked, and a required reason has a non-blank note, then returns the same flag. For example,
     * a required reason with a note of spaces trims to empty and stays disabled.
     */
    final boolean updateSubmitState() {

        boolean canSubmit = true;

        if (cancelInfo != null) {
            if (cancelInfo.getCancelLeftCount() <= 0) {
                canSubmit = false;
            } else if (selectedReason == null) {
                canSubmit = false;
            } else {

                String text = mEtText.getText().toString().trim();

                if (selectedReason.getIsRequired() && RiderUtils.isEmptyText(text)) {
                    canSubmit = false;
                }

            }
        } else {
            canSubmit = false;
        }

        if (canSubmit) {
            mTvSubmit.setEnabled(true);
        } else {
            mTvSubmit.setEnabled(false);
        }

        return canSubmit;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks on each resume; the first call, made before data arrives, disables submit
        // because cancelInfo is null.
        updateSubmitState();
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer and its thread; purge then drops cancelled tasks from its queue.
        timer.cancel();
        timer.purge();
        super.onDestroy();
    }
}
