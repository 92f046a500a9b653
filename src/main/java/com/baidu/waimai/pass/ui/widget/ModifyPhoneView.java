/*
 * A compound view for binding a new phone number. The user types a phone, taps send to request a
 * code through sendPhoneChangeCode, then taps modify, which checks both fields and calls
 * modifyPhone with the current WMUss session value, the phone and the code. Success goes to
 * OnModifyPhoneSuccessListener and an expired session goes to the OnWMussExpireListener type
 * declared in NormalLoginView. The host forwards onPause/onResume to keep the countdown in step
 * with its lifecycle.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.callback.ModifyPwdCallback;
import com.baidu.waimai.pass.callback.SmsCodeCallback;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

public class ModifyPhoneView extends LinearLayout implements View.OnClickListener {

	private EditText mEtPhone;
	private EditText mEtSmsCode;
	CountDownButton mBtnSendSms;
	private Button mBtnModifyPhone;
	/**
	 * Called only from modifyPhone's onWmussExpired; when it is null an expired session shows
	 * nothing besides closing the loading dialog.
	 */
	NormalLoginView.OnWMussExpireListener mOnWMussExpireListener;

	Context mContext;
	private View mRootView;
	OnModifyPhoneSuccessListener mOnModifyPhoneSuccessListener;
 
	public ModifyPhoneView(Context context) {
		super(context);
		this.mContext = context;
		// mContext is set before init because inflation and styling depend on it.
		init();
	}

	public ModifyPhoneView(Context context, AttributeSet attr) {
		super(context, attr);
		this.mContext = context;
		init();
	}

	/**
	 * The phone is checked first, so an invalid phone stops here before the code field is looked
	 * at; both checks are done by PassUtil helpers.
	 */
	private boolean checkModifyPhone() {
		// 手机号校验
		if (!PassUtil.isPhoneValid(mContext, mEtPhone)) {
			return false;
		}
		// 验证码非空
		if (PassUtil.isVcodeNull(mContext, mEtSmsCode)) {
			return false;
		}
		return true;
	}

	private void initAction() {
		mBtnSendSms.setOnClickListener(this);
		mBtnModifyPhone.setOnClickListener(this);
	}

	/**
	 * The SMS button background is applied after the general button background, so it wins on the
	 * send button when both are configured.
	 */
	private void initStyle() {
		// 按钮背景
		if (null != PassUIManager.getInstance().getButtonBackground()) {
			mBtnModifyPhone.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
			mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
		}
		// 按钮文字颜色
		if (null != PassUIManager.getInstance().getButtonTextColor()) {
			mBtnModifyPhone.setTextColor(PassUIManager.getInstance().getButtonTextColor());
			mBtnSendSms.setTextColor(PassUIManager.getInstance().getButtonTextColor());
		}
		// 输入框样式 eg：background
		if (null != PassUIManager.getInstance().getEditTextBackground()) {
			mEtPhone.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
			mEtSmsCode.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
		}
		// sms按钮背景
		if (null != PassUIManager.getInstance().getSmsButtonBackground()) {
			mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
		}
	}

	/**
	 * Runs after inflation; btn_send_sms must be a CountDownButton in the layout or the cast
	 * throws.
	 */
	private void initView() {
		mEtPhone = (EditText) mRootView.findViewById(R.id.et_phone);
		mEtSmsCode = (EditText) mRootView.findViewById(R.id.et_sms_code);
		mBtnSendSms = (CountDownButton) mRootView.findViewById(R.id.btn_send_sms);
		mBtnModifyPhone = (Button) mRootView.findViewById(R.id.btn_modify_phone);
	}

	/**
	 * The WMUss value is fetched from PassManager when the request is made, and the phone and code
	 * are read from the fields at the same moment.
	 */
	private void modifyPhone() {
		DialogUtil.createLoadingDialog(mContext);
		// Every callback branch closes the loading dialog before doing anything else, so no
		// outcome leaves it open.
		PassManager.getInstance().getService()
				.modifyPhone(PassManager.getInstance().getWMUss(), PassUtil.getValue(mEtPhone),
						PassUtil.getValue(mEtSmsCode), new ModifyPwdCallback() {

					@Override
					public void onFail(int errCode, String errMsg) {
						DialogUtil.dismissLoadingDialog();
						PassUtil.showToast(mContext, errMsg);
					}

					@Override
					public void onModifySuccess() {
						DialogUtil.dismissLoadingDialog();
						if (null != mOnModifyPhoneSuccessListener) {
							mOnModifyPhoneSuccessListener.onModifyPhoneSuccess();
						}
					}

					// An expired session gets its own callback instead of onFail, so it goes to
					// the listener rather than a toast.
					@Override
					public void onWmussExpired(String errMsg) {
						DialogUtil.dismissLoadingDialog();
						if (null != mOnWMussExpireListener) {
							mOnWMussExpireListener.onWMussExpire(errMsg);
						}
					}
				});
	}

	public Button getBtnModifyPhone() {
		return mBtnModifyPhone;
	}

	public CountDownButton getBtnSendSms() {
		return mBtnSendSms;
	}

	public EditText getEtPhone() {
		return mEtPhone;
	}

	public EditText getEtSmsCode() {
		return mEtSmsCode;
	}

	public void init() {
		// Inflate, look up children, attach click handlers, then style; styling needs the views
		// found by initView.
		mRootView = View.inflate(mContext, R.layout.wmpass_layout_modify_phone, this);
		initView();
		initAction();
		initStyle();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_send_sms) {
			// Only the phone must be valid to request a code; the code field is not checked on
			// this path.
			if (PassUtil.isPhoneValid(mContext, mEtPhone)) {
				DialogUtil.createLoadingDialog(mContext);
				PassManager.getInstance().getService().sendPhoneChangeCode(PassUtil.getValue(mEtPhone), new SmsCodeCallback() {

					@Override
					public void onFail(int errCode, String errMsg) {
						// 取消等待框
						DialogUtil.dismissLoadingDialog();
						// 短信获取失败的提示
						PassUtil.showToast(mContext, errMsg);
					}

					// Reaching onCountdown means the code was sent; the seconds given here start
					// the button's countdown.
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
		} else if (v.getId() == R.id.btn_modify_phone) {
			// Both fields must pass checkModifyPhone before any request is made.
			if (checkModifyPhone()) {
				modifyPhone();
			}
		}
	}

	/**
	 * Stops the countdown while the host is paused; onResume continues it through resumeCountDown.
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

	public void setOnModifyPhoneSuccessListener(OnModifyPhoneSuccessListener onModifyPhoneSuccessLisenter) {
		mOnModifyPhoneSuccessListener = onModifyPhoneSuccessLisenter;
	}

	public void setOnWMussExpireListener(NormalLoginView.OnWMussExpireListener onWMussExpireListener) {
		mOnWMussExpireListener = onWMussExpireListener;
	}

	public interface OnModifyPhoneSuccessListener {
		void onModifyPhoneSuccess();
	}

}
