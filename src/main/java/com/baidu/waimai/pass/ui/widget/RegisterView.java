/*
 * A phone registration form with fields for phone, SMS code, new password and its confirmation,
 * plus an optional user-agreement checkbox. The send button checks the phone, asks the service to
 * send a register code and starts mBtnSendSms counting down from the time the service returns;
 * onPause and onResume stop and resume that countdown. When the code field loses focus while both
 * the code and the phone are filled in, the code is checked with the service and the result is
 * shown in mTvErrorTips. The register button runs the field checks and the agreement check, then
 * registers and passes the new PassAccount to OnRegisterSuccessListener.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.callback.RegisterCallback;
import com.baidu.waimai.pass.callback.SmsCodeCallback;
import com.baidu.waimai.pass.callback.SmsValidateCallback;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

public class RegisterView extends LinearLayout implements View.OnClickListener {

    private EditText mEtUsername;
    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private QuickDelEditView mEtSmsCode;
    CountDownButton mBtnSendSms;
    private Button mBtnRegister;

    /**
     * Written only by validateRegisterSms, with a success or failure text.
     */
    TextView mTvErrorTips;
    private RelativeLayout mRlOther;

    private LinearLayout mLlProtocol;
    private TextView mTvProtocol;
    ImageView mIvProtocol;

    Context mContext;
    private View mRootView;

    /**
     * The agreement becomes required only when both mProtocolText and mProtocolUrl are non-empty.
     * Both start as null, so nothing is required until setUserProtocol is called.
     */
    String mProtocolText;
    String mProtocolUrl;

    OnRegisterSuccessListener mOnRegisterSuccessListener;

    OnProtocolClickListener mOnProtocolClickListener;

    public RegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }

    public RegisterView(Context context) {
        super(context);

        mContext = context;

        init();
    }

    /**
     * Checks run in order: phone, SMS code, then password match. The first failure returns false,
     * and the later checks do not run.
     */
    private boolean checkRegister() {

        if (!PassUtil.isPhoneValid(mContext, mEtUsername)) {
            return false;
        }

        if (PassUtil.isVcodeNull(mContext, mEtSmsCode)) {
            return false;
        }

        if (!PassUtil.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd)) {
            return false;
        }
        return true;
    }

    /**
     * Example: with text and URL both set and the box unticked, the method toasts
     * please_select_user_protocol formatted with mProtocolText and returns false. If either the
     * text or the URL is empty, it returns true whatever the box shows.
     */
    private boolean checkUserProtocol() {

        if (!TextUtils.isEmpty(mProtocolText)
                && !TextUtils.isEmpty(mProtocolUrl)
                && !mIvProtocol.isSelected()) {

            PassUtil.showToast(mContext,
                               mContext.getString(R.string.please_select_user_protocol,
                                                  mProtocolText));
            return false;
        }

        return true;
    }

    private void initAction() {

        mBtnSendSms.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);

        mEtSmsCode.setOnFocusListener(new QuickDelEditView.OnFocusListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // The code is checked with the service when focus leaves the field with a phone
                // and a code filled in. The result appears only in mTvErrorTips and does not
                // block register.
                if (!hasFocus && checkValidateRegisterSms()) {
                    validateRegisterSms();
                }
            }
        });

        mIvProtocol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image's selected state serves as the checkbox value that checkUserProtocol
                // reads.
                if (mIvProtocol.isSelected()) {

                    mIvProtocol.setSelected(false);
                } else {

                    mIvProtocol.setSelected(true);
                }
            }
        });

        mTvProtocol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap on the agreement text does nothing unless a listener has been set.
                if (mOnProtocolClickListener != null) {
                    mOnProtocolClickListener.onProtocolClick();
                }
            }
        });
    }

    /**
     * The SMS button background is applied last, so on the send button it replaces the general
     * button background when both are set.
     */
    private void initStyle() {

        if (PassUIManager.getInstance().getButtonBackground() != null) {

            mBtnRegister.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
            mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }

        if (PassUIManager.getInstance().getButtonTextColor() != null) {

            mBtnRegister.setTextColor(PassUIManager.getInstance().getButtonTextColor());
            mBtnSendSms.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }

        if (PassUIManager.getInstance().getEditTextBackground() != null) {

            mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtSmsCode.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtUsername.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }

        if (PassUIManager.getInstance().getSmsButtonBackground() != null) {

            mBtnSendSms.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
        }
    }

    private void initView() {

        mEtUsername = (EditText) mRootView.findViewById(R.id.et_phone);

        mEtNewPwd = (EditText) mRootView.findViewById(R.id.et_new_pwd);

        mEtConfirmNewPwd = (EditText) mRootView.findViewById(R.id.et_confirm_new_pwd);

        mEtSmsCode = (QuickDelEditView) mRootView.findViewById(R.id.et_sms_code);

        mBtnSendSms = (CountDownButton) mRootView.findViewById(R.id.btn_send_sms);
        mBtnRegister = (Button) mRootView.findViewById(R.id.btn_register);

        mTvErrorTips = (TextView) mRootView.findViewById(R.id.tv_error_tips);
        mRlOther = (RelativeLayout) mRootView.findViewById(R.id.rl_other);

        mLlProtocol = (LinearLayout) mRootView.findViewById(R.id.ll_protocol);
        mTvProtocol = (TextView) mRootView.findViewById(R.id.tv_protocol);
        mIvProtocol = (ImageView) mRootView.findViewById(R.id.iv_protocol);

    }

    /**
     * Sends the phone, the new password and the SMS code; the confirmation field is used only by
     * checkRegister.
     */
    private void register() {

        DialogUtil.createLoadingDialog(mContext);
        PassManager.getInstance().getService()
                .register(PassUtil.getValue(mEtUsername),
                   PassUtil.getValue(mEtNewPwd),
                   PassUtil.getValue(mEtSmsCode),
                        new RegisterCallback() {

                            @Override
                            public void onFail(int errNo, String msg) {

                                DialogUtil.dismissLoadingDialog();
                                PassUtil.showToast(mContext, msg);
                            }

                            @Override
                            public void onRegister(PassAccount account) {

                                DialogUtil.dismissLoadingDialog();
                                // The toast is shown before the listener is called.
                                PassUtil.showToast(mContext, R.string.registered_success);

                                if (mOnRegisterSuccessListener != null) {

                                    mOnRegisterSuccessListener.onRegisterSuccess(account);
                                }
                            }
                        });
    }

    /**
     * 校验注册短信验证码
     */
    protected boolean checkValidateRegisterSms() {

        // Only emptiness is checked here, not the phone format that isPhoneValid enforces before
        // sending or registering.
        if (PassUtil.isEditTextEmpty(mEtSmsCode)) {
            return false;
        }

        if (PassUtil.isEditTextEmpty(mEtUsername)) {
            return false;
        }
        return true;
    }

    /**
     * @return the mBtnRegister
     */
    public Button getBtnRegister() {
        return mBtnRegister;
    }

    /**
     * @return the mBtnSendSms
     */
    public CountDownButton getBtnSendSms() {
        return mBtnSendSms;
    }

    /**
     * @return the mEtConfirmNewPwd
     */
    public EditText getEtConfirmNewPwd() {
        return mEtConfirmNewPwd;
    }

    /**
     * @return the mEtNewPwd
     */
    public EditText getEtNewPwd() {
        return mEtNewPwd;
    }

    /**
     * @return the mEtSmsCode
     */
    public QuickDelEditView getEtSmsCode() {
        return mEtSmsCode;
    }

    /**
     * @return the mEtUsername
     */
    public EditText getEtUsername() {
        return mEtUsername;
    }

    public ImageView getIvProtocol() {
        return mIvProtocol;
    }

    public LinearLayout getLlProtocol() {
        return mLlProtocol;
    }

    public RelativeLayout getRlOther() {
        return mRlOther;
    }

    public TextView getTvErrorTips() {
        return mTvErrorTips;
    }

    public TextView getTvProtocol() {
        return mTvProtocol;
    }

    public void init() {

        mRootView = View.inflate(mContext, R.layout.wmpass_layout_register, this);

        initView();
        initAction();
        initStyle();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_send_sms) {

            // An invalid phone stops the send here, before any loading dialog or service call.
            if (PassUtil.isPhoneValid(mContext, mEtUsername)) {

                DialogUtil.createLoadingDialog(mContext);
                PassManager.getInstance().getService()
                        .sendRegisterCode(PassUtil.getValue(mEtUsername),
                                new SmsCodeCallback() {
                                    @Override
                                    public void onFail(int errNo, String msg) {

                                        DialogUtil.dismissLoadingDialog();

                                        PassUtil.showToast(mContext, msg);
                                    }

                                    @Override
                                    public void onCountdown(int leftTime) {

                                        DialogUtil.dismissLoadingDialog();

                                        PassUtil.showToast(mContext,
                                                           R.string.sms_vcode_send_success_tips);
                                        // The countdown starts from the leftTime the service
                                        // returns, not from a fixed length.
                                        mBtnSendSms.startCountDown(leftTime);
                                    }
                                });

            }
        } else if (v.getId() == R.id.btn_register) {

            // Because of short-circuiting, the agreement check and its toast run only after all
            // field checks pass.
            if (checkRegister() && checkUserProtocol()) {

                register();
            }
        }
    }

    /**
     * Stops the send-button countdown; onResume calls resumeCountDown to pick it up again. The
     * host is expected to forward its own lifecycle calls here.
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

    public void setOnProtocolClickListener(
            OnProtocolClickListener onProtocolClickListener) {

        // This makes the agreement row visible, while setUserProtocol hides it when the text or
        // URL is empty. Whichever of the two is called last decides whether the row is visible.
        showUserProtocol(false);

        mOnProtocolClickListener = onProtocolClickListener;
    }

    public void setOnRegisterSuccessListener(
            OnRegisterSuccessListener onRegisterSuccessListener) {
        mOnRegisterSuccessListener = onRegisterSuccessListener;
    }

    public void setUserProtocol(String protocolText, String protocolUrl) {

        mProtocolText = protocolText;
        mProtocolUrl = protocolUrl;

        // Example: setUserProtocol("Terms", "") stores both values and hides the row, and
        // checkUserProtocol then never blocks register.
        if (TextUtils.isEmpty(protocolText) || TextUtils.isEmpty(protocolUrl)) {
            showUserProtocol(true);
        } else {
            showUserProtocol(false);
        }
    }

    /**
     * isHide true hides both mRlOther and mLlProtocol. The label text always falls back to a
     * default agreement title when mProtocolText is empty.
     */
    public void showUserProtocol(boolean isHide) {

        mRlOther.setVisibility(isHide ? View.GONE : View.VISIBLE);

        mLlProtocol.setVisibility(isHide ? View.GONE : View.VISIBLE);

        mTvProtocol
                .setText(TextUtils.isEmpty(mProtocolText) ? "《用户协议》" : mProtocolText);
    }

    /**
     * The result only changes the text in mTvErrorTips. No flag is set, so register() runs whether
     * or not this check passed.
     */
    protected void validateRegisterSms() {

        DialogUtil.createLoadingDialog(mContext);
        PassManager.getInstance().getService()
                .validateVcode(PassUtil.getValue(mEtUsername),
                        PassUtil.getValue(mEtSmsCode),
                        new SmsValidateCallback() {

                            @Override
                            public void onFail(int errNo, String msg) {
                                DialogUtil.dismissLoadingDialog();
                                mTvErrorTips.setText("验证失败", TextView.BufferType.NORMAL);
                            }

                            @Override
                            public void onValidateSuccess(String str0kData) {

                                DialogUtil.dismissLoadingDialog();
                                mTvErrorTips
                                        .setText("验证码通过", TextView.BufferType.NORMAL);
                            }
                        });
    }

    /**
     * Fired when the agreement text is tapped. Setting this listener also makes the agreement row
     * visible.
     */
    public interface OnProtocolClickListener {

        public void onProtocolClick();
    }

    public interface OnRegisterSuccessListener {

        public void onRegisterSuccess(PassAccount account);
    }
}
