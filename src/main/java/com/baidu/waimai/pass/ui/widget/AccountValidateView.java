/*
 * A compound view that inflates the account-validation layout (phone label, SMS code field,
 * send-code countdown button and validate button) and runs one of two SMS check flows, chosen by
 * mType. In type 1 it works from mToken: sendCodeByToken sends the code and validateSimpleVcode
 * checks it. In type 2 it works from mAccount: sendPasswordResetCode sends the code and
 * validateVcode checks it. Both button clicks go through onClick, so the host must call setType
 * and setToken or setAccount before the user taps. A successful check is reported to the matching
 * listener, and onPause/onResume pause and resume the countdown.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.callback.SmsCodeCallback;
import com.baidu.waimai.pass.callback.SmsValidateCallback;
import com.baidu.waimai.pass.callback.ValidationCallback;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

public class AccountValidateView extends LinearLayout implements View.OnClickListener {

	/**
	 * Type 1 selects the token flow, and onClick also handles 2 as the account flow; for any other
	 * value set through setType, clicks do nothing.
	 */
	private static final int DEFAULT_TYPE = 1;

	private int mType = DEFAULT_TYPE;

	/**
	 * Used only by the type 1 flow; setToken ignores empty input, so once set it cannot be cleared
	 * back to empty.
	 */
	String mToken;
	/**
	 * Used only by the type 2 flow; setAccount ignores empty input in the same way as setToken.
	 */
	private String mAccount;
	private TextView mTvPhone;
	EditText mEtSmsCode;
	CountDownButton mBtnSendSms;
	private Button mBtnValidateAccount;
	/**
	 * Both listeners may stay null; each callback checks before calling, so a missing listener
	 * only drops the success event.
	 */
	OnValidateSimpleSmsSuccessListener mOnValidateSimpleSmsSuccessListener;
	OnValidateResetSmsSuccessListener mOnValidateResetSmsSuccessListener;

	Context mContext;
	private View mRootView;

	public AccountValidateView(Context context) {
		super(context);
		this.mContext = context;
		// mContext must be assigned before init, because inflation, lookups and styling all use
		// it.
		init();
	}

	public AccountValidateView(Context context, AttributeSet attr) {
		super(context, attr);
		this.mContext = context;
		init();
	}

	/**
	 * Only emptiness is checked here, by delegating to PassUtil.isVcodeNull; the content of a
	 * non-empty code is left to the server call.
	 */
	private boolean checkValidateSms() {
		// 验证码非空
		if (PassUtil.isVcodeNull(mContext, mEtSmsCode)) {
			return false;
		}
		return true;
	}

	private void initAction() {
		mBtnSendSms.setOnClickListener(this);
		mBtnValidateAccount.setOnClickListener(this);
	}

	/**
	 * Each PassUIManager override is applied only when non-null, otherwise the layout's style
	 * stays. The SMS button background is set last, so it replaces the general button background
	 * on the send button when both exist.
	 */
	private void initStyle() {
		// 按钮背景
		if (null != PassUIManager.getInstance().getButtonBackground()) {
			mBtnValidateAccount.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
			mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
		}
		// 按钮文字颜色
		if (null != PassUIManager.getInstance().getButtonTextColor()) {
			mBtnValidateAccount.setTextColor(PassUIManager.getInstance().getButtonTextColor());
			mBtnSendSms.setTextColor(PassUIManager.getInstance().getButtonTextColor());
		}
		// 输入框样式 eg：background
		if (null != PassUIManager.getInstance().getEditTextBackground()) {
			mEtSmsCode.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
		}
		// sms按钮背景
		if (null != PassUIManager.getInstance().getSmsButtonBackground()) {
			mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
		}
	}

	/**
	 * Must run after inflation because it looks children up in mRootView; btn_send_sms must really
	 * be a CountDownButton in the layout or the cast throws.
	 */
	private void initView() {
		mTvPhone = (TextView) mRootView.findViewById(R.id.tv_phone);
		mEtSmsCode = (EditText) mRootView.findViewById(R.id.et_sms_code);
		mBtnSendSms = (CountDownButton) mRootView.findViewById(R.id.btn_send_sms);
		mBtnValidateAccount = (Button) mRootView.findViewById(R.id.btn_validate_account);
	}

	/**
	 * 获取验证短信
	 */
	public void getAccountSimpleValidateSms() {
		// The same guard as in onClick is repeated because this public method can also be called
		// directly by the host.
		if (TextUtils.isEmpty(mToken)) {
			PassUtil.showToast(mContext, "获取token失败，请稍后再重试");
			return;
		}
		// The loading dialog opened here is dismissed in both callback branches, so it closes on
		// failure as well as on success.
		DialogUtil.createLoadingDialog(mContext);
		PassManager.getInstance().getService().sendCodeByToken(mToken, new SmsCodeCallback() {

			@Override
			public void onFail(int errCode, String errMsg) {
				// 取消等待框
				DialogUtil.dismissLoadingDialog();
				// 短信获取失败的提示
				PassUtil.showToast(mContext, errMsg);
			}

			// onCountdown is the success path: the seconds it receives drive the send button's
			// countdown.
			@Override
			public void onCountdown(int seconds) {
				// 取消等待框
				DialogUtil.dismissLoadingDialog();
				// 短信下发成功的提示
				PassUtil.showToast(mContext, R.string.sms_vcode_send_success_tips);
				// 开始倒计时
				mBtnSendSms.startCountDown(seconds);
			}
		});
	}

	public Button getBtnCheckSms() {
		return mBtnValidateAccount;
	}

	public CountDownButton getBtnSendSms() {
		return mBtnSendSms;
	}

	public EditText getEtSmsCode() {
		return mEtSmsCode;
	}

	/**
	 * 获取验证短信
	 */
	public void getRetrievePwdSms() {
		// Same pattern as getAccountSimpleValidateSms, but keyed by the account and using the
		// password-reset code request.
		if (TextUtils.isEmpty(mAccount)) {
			PassUtil.showToast(mContext, "获取account失败，请稍后再重试");
			return;
		}
		DialogUtil.createLoadingDialog(mContext);
		PassManager.getInstance().getService().sendPasswordResetCode(mAccount, new SmsCodeCallback() {

			@Override
			public void onFail(int errCode, String errMsg) {
				// 取消等待框
				DialogUtil.dismissLoadingDialog();
				// 短信获取失败的提示
				PassUtil.showToast(mContext, errMsg);
			}

			@Override
			public void onCountdown(int seconds) {
				// 取消等待框
				DialogUtil.dismissLoadingDialog();
				// 短信下发成功的提示
				PassUtil.showToast(mContext, R.string.sms_vcode_send_success_tips);
				// 开始倒计时
				mBtnSendSms.startCountDown(seconds);
			}
		});
	}

	public TextView getTvPhone() {
		return mTvPhone;
	}

	/**
	 * Order matters: inflate into this view, find children, attach click handlers, then apply
	 * styles that need the found views.
	 */
	public void init() {
		mRootView = View.inflate(mContext, R.layout.wmpass_layout_account_validate, this);
		initView();
		initAction();
		initStyle();
	}

	@Override
	public void onClick(View v) {
		// The token check comes before the button dispatch, so in type 1 a tap on either button
		// only shows the token toast while mToken is empty.
		if (mType == DEFAULT_TYPE) {
			if (TextUtils.isEmpty(mToken)) {
				PassUtil.showToast(mContext, "获取token失败，请稍后再重试");
				return;
			}
			if (v.getId() == R.id.btn_send_sms) {// 下发短信
				getAccountSimpleValidateSms();
			} else if (v.getId() == R.id.btn_validate_account) {// 校验短信
				if (checkValidateSms()) {
					DialogUtil.createLoadingDialog(mContext);
					PassManager.getInstance().getService()
							.validateSimpleVcode(mToken, PassUtil.getValue(mEtSmsCode), new ValidationCallback() {

								@Override
								public void onValidateSuccess() {
									DialogUtil.dismissLoadingDialog();
									if (null != mOnValidateSimpleSmsSuccessListener) {
										// The code is read from the field again when the callback
										// fires, so the listener gets whatever the field holds at
										// that moment.
										mOnValidateSimpleSmsSuccessListener.onValidateSimpleSmsSuccess(mToken,
												PassUtil.getValue(mEtSmsCode));
									}
								}

								@Override
								public void onFail(int errCode, String errMsg) {
									DialogUtil.dismissLoadingDialog();
									PassUtil.showToast(mContext, errMsg);
								}
							});
				}
			}
		} else if (mType == 2) {
			if (TextUtils.isEmpty(mAccount)) {
				PassUtil.showToast(mContext, "获取account失败，请稍后再重试");
				return;
			}
			if (v.getId() == R.id.btn_send_sms) {
				getRetrievePwdSms();
			} else if (v.getId() == R.id.btn_validate_account) {
				if (checkValidateSms()) {
					DialogUtil.createLoadingDialog(mContext);
					PassManager.getInstance().getService()
							.validateVcode(mAccount, PassUtil.getValue(mEtSmsCode), new SmsValidateCallback() {

								@Override
								public void onFail(int errCode, String errMsg) {
									DialogUtil.dismissLoadingDialog();
									PassUtil.showToast(mContext, errMsg);
								}

								// This parameter shadows the mToken field, so the reset listener
								// receives the token handed over by validateVcode's callback, not
								// the stored one.
								@Override
								public void onValidateSuccess(String mToken) {
									DialogUtil.dismissLoadingDialog();
									if (null != mOnValidateResetSmsSuccessListener) {
										mOnValidateResetSmsSuccessListener.onValidateResetSmsSuccess(mToken);
									}
								}
							});
				}
			}
		}
	}

	/**
	 * The host should forward its own pause and resume here; the null check covers a layout that
	 * lacks the send button.
	 */
	public void onPause() {
		if (mBtnSendSms != null) {
			mBtnSendSms.stopCountDown();
		}
	}

	public void onResume() {
		if (mBtnSendSms != null) {
			mBtnSendSms.resumeCountDown();
		}
	}

	public void setAccount(String account) {
		if (!TextUtils.isEmpty(account)) {
			mAccount = account;
		}
	}

	/**
	 * The phone is inserted into R.string.account_validate as a format argument; empty or null
	 * input leaves the label unchanged.
	 */
	public void setDisplayPhone(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			mTvPhone.setText(getResources().getString(R.string.account_validate, phone));
		}

	}

	public void setOnValidateResetSmsSuccessListener(OnValidateResetSmsSuccessListener onValidateSimpleSmusSuccess) {
		mOnValidateResetSmsSuccessListener = onValidateSimpleSmusSuccess;
	}

	public void setOnValidateSimpleSmsSuccessListener(OnValidateSimpleSmsSuccessListener onValidateSimpleSmusSuccess) {
		mOnValidateSimpleSmsSuccessListener = onValidateSimpleSmusSuccess;
	}

	public void setToken(String token) {
		if (!TextUtils.isEmpty(token)) {
			mToken = token;
		}
	}

	/**
	 * No range check is done; see DEFAULT_TYPE for which values onClick acts on.
	 */
	public void setType(int type) {
		mType = type;
	}

	/**
	 * Called after a successful type 2 check, with the token from the validation callback.
	 */
	public interface OnValidateResetSmsSuccessListener {
		void onValidateResetSmsSuccess(String token);
	}

	/**
	 * Called after a successful type 1 check, with the token and the entered code.
	 */
	public interface OnValidateSimpleSmsSuccessListener {
		void onValidateSimpleSmsSuccess(String token, String code);
	}

}
