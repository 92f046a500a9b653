/*
 * Shows the appeal reasons for one order as groups in a list and lets the rider submit an appeal.
 * onCreate reads the order id and the appeal data JSON from the intent, builds the ProblemAdapter
 * and fills the screen through refreshView. The commit text then asks for confirmation through
 * confirmListener. Whenever the screen is left through the back text or the back key,
 * commitSuccess is returned to the caller as isCommitSuccess.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.ProblemAdapter;
import com.baidu.waimai.crowdsourcing.adapter.ProblemItem;
import com.baidu.waimai.crowdsourcing.model.ViolationComplaintModel;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;

/**
 * 申诉页面
 */
public class ViolationComplaintActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;//返回
    @Bind(R.id.tv_commit)
    TextView tvCommit;//提交
    @Bind(R.id.lin_remind)
    LinearLayout linRemind;//提醒
    @Bind(R.id.tv_remind_tip)
    TextView tvRemindTip;//提醒内容
    @Bind(R.id.lv_problem_group)
    ListView lv_problem_group;//申诉原因展示
    private ProblemAdapter problemAdapter;

    ViolationComplaintModel complaint;
    String orderId;
    /**
     * Selected contents of the first two groups; they stay empty until a commit click reads them
     * from the adapter.
     */
    String selectedFirst = "";
    String selectedSecond = "";

    boolean commitSuccess = false;

    @Override
    protected final String getLogTag() {
        return "ViolationComplaintActivity";
    }

    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void initAction(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                Intent intent = new Intent();
                intent.putExtra("isCommitSuccess", commitSuccess);
                setResult(RESULT_OK, intent);
                ViolationComplaintActivity.this.finish();
                break;
            case R.id.tv_commit:
                // Without an order id, the commit click does nothing.
                if (orderId != null) {
                    ArrayList<ProblemItem> pl = problemAdapter.getItems();
                    ArrayList<String> al = new ArrayList<>();
                    // One entry per adapter item, in list order, so indexes 0 and 1 are the first
                    // and second groups.
                    for (int i = 0; i < pl.size(); i++) {
                        al.add(pl.get(i).getSelectedContent());
                    }
                    if (al.size() > 0) {
                        selectedFirst = al.get(0);
                    }
                    if (al.size() >= 2) {
                        selectedSecond = al.get(1);
                    }
                    Log.d("wtr", selectedFirst + "  " + selectedSecond);
                    // Example: with two groups that each have options and only the second picked,
                    // selectedFirst is empty and checkSelected returns true, so the
                    // appeal_lost_confirm text is shown. Both dialogs use the same
                    // confirmListener.
                    if (!checkSelected(selectedFirst, selectedSecond)) {
                        DialogUtil2.showCancelDialog(this, RiderUtils.getStringRes(R.string.appeal_confirm), "确认提交申诉", confirmListener);
                    } else {
                        DialogUtil2.showCancelDialog(this, RiderUtils.getStringRes(R.string.appeal_lost_confirm), "确认提交申诉", confirmListener);
                    }
                }
        }
    }

    final void refreshView() {
        if (complaint != null && complaint.getContent() != null) {
            // The adapter receives the groups together with whether the appeal was already
            // committed.
            problemAdapter.setData(complaint.getContent(), complaint.isCommit());
            if (!RiderUtils.isEmptyText(complaint.getTips())) {
                tvRemindTip.setText(complaint.getTips());
            }

            if (complaint.isCommit()) {
                RiderUtils.hideView(tvCommit);
            } else {
                RiderUtils.showView(tvCommit);
                // An uncommitted appeal shows the commit text, but it stays disabled until
                // setCommitEnabled(true) is called.
                tvCommit.setEnabled(false);
            }

            if (RiderUtils.isEmptyText(complaint.getTips())) {
                RiderUtils.hideView(linRemind);
            } else {
                RiderUtils.showView(linRemind);
                RiderUtils.showView(tvRemindTip);
                tvRemindTip.setText(complaint.getTips());
            }

        }
    }

    /**
     * 重新获取申诉信息
     */
    void loadViolationInfo() {
        // An empty order id shows a data error instead of a request; otherwise
        // ViolationInfoCallback receives the result.
        if (RiderUtils.isEmptyText(orderId)) {
            RiderUtils.showDataError();
        } else {
            getNetInterface().getViolationInfo(orderId, new ViolationInfoCallback(this, this));
        }
    }

    public final void setCommitEnabled(boolean b) {
        // Enabling is immediate, but disabling only happens when no item has a selection. Example:
        // with three items where the second has index 2, the loop stops at i = 1, which is not 3,
        // so commit stays enabled.
        if (!b) {
            ArrayList<ProblemItem> al = problemAdapter.getItems();
            int i = 0;
            while (i < al.size() && al.get(i).getSelectedIndex() == -1) {
                i++;
            }
            if (i == al.size()) {
                tvCommit.setEnabled(b);
            }
        } else {
            tvCommit.setEnabled(b);
        }
    }

    DialogInterface.OnClickListener confirmListener = new CommitConfirmListener(this);

    /**
     * 判断是否有可选却未选择的问题分组
     *
     * @param first  第一组选择的内容
     * @param second 第二组选择的内容
     * @return 有未选择的分组时返回 true
     */
    private boolean checkSelected(String first, String second) {
        // A group counts as missing only when it exists and has a non-empty option list; a group
        // with no options may stay unselected.
        if (first.equals("") && complaint.getContent() != null && complaint.getContent().size() > 0
                && complaint.getContent().get(0) != null && complaint.getContent().get(0).getList() != null
                && complaint.getContent().get(0).getList().size() != 0) {
            return true;
        }
        if (second.equals("") && complaint.getContent() != null && complaint.getContent().size() >= 2
                && complaint.getContent().get(1) != null && complaint.getContent().get(1).getList() != null
                && complaint.getContent().get(1).getList().size() != 0) {
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_complaint);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // apeal_info is read as spelled. If it is absent, complaint stays null and refreshView
            // is skipped, leaving the list empty.
            orderId = getIntent().getStringExtra("order_id");
            String sz = getIntent().getStringExtra("apeal_info");
            if (sz != null) {
                complaint = (ViolationComplaintModel) RiderUtils.fromJson(sz, ViolationComplaintModel.class);
            }
        }
        // 申诉问题 分组
        problemAdapter = new ProblemAdapter(this);
        lv_problem_group.setAdapter(problemAdapter);
        if (complaint != null) {
            refreshView();
        }
    }

    /**
     * 重写手机系统的返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the back text, and the event then still goes on
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isCommitSuccess", commitSuccess);
            setResult(RESULT_OK, intent);
            ViolationComplaintActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
