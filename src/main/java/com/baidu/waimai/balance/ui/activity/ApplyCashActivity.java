/*
 * Handles a balance withdrawal request. onCreate fills the bank, arrival and limit views from a
 * BalanceInfoModel sent as JSON in the "data" extra, and installs a text watcher and a submit
 * listener that both receive the activity. checkAmount rejects an empty, non-positive,
 * over-balance or under-minimum amount with a toast. showPasswordDialog opens a reused password
 * dialog, and applyCash posts the amount and password through the network interface. These helpers
 * are static and read the activity's package-visible fields, so the listener and callback objects
 * given the activity can call them.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.password.PasswordDialog;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

import java.math.BigDecimal;

/**
 * 提现申请界面
 */
public class ApplyCashActivity extends BaseTitleActivity{
	
	/**
	 * Set to this activity in onCreate; applyCash reaches the network interface through it and
	 * does nothing while it is null.
	 */
	ApplyCashActivity selfRef;
	
	private TextView bankNameView,bankCardView,arrivalTimeView,cashLimitView; 
	
	private Button submitButton;
	
	PasswordDialog verifyDialog;
	
	QuickDelEditView amountInput;

	/**
	 * Parsed from the "data" extra and left null when that extra is missing or empty; checkAmount
	 * then skips its balance and minimum checks.
	 */
	BalanceInfoModel balanceInfo;

	/**
	 * 提交提现申请
	 */
	static void applyCash(ApplyCashActivity activity, String password) {
		if (activity.selfRef != null && activity.selfRef.getNetInterface() != null) {
			activity.showLoadingDialog();
			// Sends the trimmed amount text as typed, not a parsed number, with the password; the
			// loading dialog is shown before the request goes out.
			activity.selfRef.getNetInterface().applyCash(password,
					RiderUtils.getTrimmedTextView(activity.amountInput),
					new ApplyCashCallBack(activity, activity.selfRef));
		}
	}

	/**
	 * 校验提现金额，不合法时提示并返回false
	 */
	static boolean checkAmount(ApplyCashActivity activity) {
		boolean valid = false;
		if (RiderUtils.isTextViewEmpty(activity.amountInput)) {
			RiderUtils.showToast("提现金额不能为空");
		} else if (!RiderUtils.isTextViewEmpty(activity.amountInput)
				&& !(NumberParser.parseDouble(RiderUtils.getTrimmedTextView(activity.amountInput)) > 0.0)) {
			RiderUtils.showToast("提现金额必须大于0元");
		} else {
			if (activity.balanceInfo != null) {
				BigDecimal amount = new BigDecimal(RiderUtils.getTrimmedTextView(activity.amountInput));
				// BigDecimal subtraction compares exactly: a balance of 100.00 and an input of
				// 100.01 leave 0.01, which is above zero, so the amount is rejected; an empty
				// balance string skips this check.
				if (!RiderUtils.isEmptyText(activity.balanceInfo.getBalance())
						&& amount.subtract(new BigDecimal(activity.balanceInfo.getBalance())).doubleValue() > 0.0) {
					RiderUtils.showToast("提现金额超出您的账户总额 "
							+ activity.balanceInfo.getBalance() + "元");
					return valid;
				}
				// Minimum check: with cashMin 10, an input of 9.99 gives -0.01 and is rejected,
				// while exactly 10 gives 0 and passes.
				if (!RiderUtils.isEmptyText(activity.balanceInfo.getCashMin())
						&& amount.subtract(new BigDecimal(activity.balanceInfo.getCashMin())).doubleValue() < 0.0) {
					RiderUtils.showToast("提现金额不能少于"
							+ activity.balanceInfo.getCashMin() + "元");
					return valid;
				}
			}
			valid = true;
		}
		return valid;
	}

	/**
	 * 弹出提现密码输入框
	 */
	static void showPasswordDialog(ApplyCashActivity activity) {
		// The dialog and its listener are created once and reused on later calls.
		if (activity.verifyDialog == null) {
			activity.verifyDialog = new PasswordDialog(activity.selfRef);
			activity.verifyDialog.setOnPasswordListener(new CashPasswordInputListener(activity));
		}
		activity.verifyDialog.show();
	}

	/**
	 * 去验证身份证
	 */
	public final void goToValidateIdCard() {
		Intent intent = new Intent(this, ValidateIdCardActivity.class);
		intent.putExtra("from", getLogTag());
		intentTo(intent);
		// This screen finishes after starting the ID check, so going back from it does not return
		// to the form.
		doFinish();
	}

	@Override
	protected String getLogTag() {
		return ApplyCashActivity.class.getSimpleName();
	}

	@Override
	protected String getTitleName() {
		return "申请提现";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selfRef = this;
		initContentView(BalanceResIds.layout.activity_apply_cash);
		bankNameView = (TextView) this.$(BalanceResIds.id.tv_bank_name);
		bankCardView = (TextView) this.$(BalanceResIds.id.tv_bank_card);
		arrivalTimeView = (TextView) this.$(BalanceResIds.id.tv_arrival_time);
		amountInput = (QuickDelEditView) this.$(BalanceResIds.id.et_cash_amount);
		cashLimitView = (TextView) this.$(BalanceResIds.id.tv_cash_limit);
		submitButton = (Button) this.$(BalanceResIds.id.btn_submit);
		
		if (getIntent() != null) {
			String balance = getIntent().getStringExtra("data");
			if (!RiderUtils.isEmptyText(balance)) {
				balanceInfo = (BalanceInfoModel) RiderUtils.fromJson(balance,
						BalanceInfoModel.class);
			}
		}
		amountInput.addTextChangedListener(new AmountTextWatcher(this));
		
		submitButton.setOnClickListener(new ApplyCashClickListener(this));
		// Listeners are installed even when the data failed to load, so the form still works with
		// only the empty and non-positive checks.
		if(balanceInfo == null) {
			RiderUtils.showToast("提现信息获取失败");
		} else {
			bankNameView.setText(balanceInfo.getBankName());
			// Card number, a space, then the card type, or only a trailing space when the type is
			// empty.
			bankCardView.setText(balanceInfo.getBankCard() + " " + ( ( !RiderUtils.isEmptyText(balanceInfo.getBankCardType()))?(balanceInfo.getBankCardType()):("") ) );
			arrivalTimeView.setText(balanceInfo.getArrivalTimeTips());
			amountInput.setHint(balanceInfo.getBalanceHint());
			cashLimitView.setText(balanceInfo.getCashLimit());
			// Submitting is blocked while the model reports the limit as exceeded.
			submitButton.setEnabled(balanceInfo.isExceedLimit()?false:true);
		}
	}
}
