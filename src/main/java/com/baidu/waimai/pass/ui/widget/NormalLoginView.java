/*
 * Runs a username/password login through PassManager's service and reacts to each outcome its
 * callback reports. Construction inflates the layout, finds the views, wires the clicks and
 * applies PassUIManager styling, in that order. The captcha token is the shared state:
 * onCaptchaRequire hands one in, getCaptcha stores it and loads its image, and both login and
 * refreshCaptcha reuse it. For example, once onCaptchaRequire gives token t1, the row appears and
 * the next login sends the typed code with t1. If that login fails, the code field is cleared and
 * a new image for t1 is fetched.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.callback.CaptchaCallback;
import com.baidu.waimai.pass.callback.LoginCallback;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

/**
 * Login form: account and password, plus an image captcha row that shows only once the server
 * asks for one. The links start the forgot-password and register activities the host sets.
 */
public class NormalLoginView extends LinearLayout implements View.OnClickListener {

    private EditText mEtUsername;
    private EditText mEtPassword;
    private EditText mEtCaptcha;
    private LinearLayout mLlCaptcha;
    ImageView mIvCaptcha; // 图形验证码
    /**
     * Status label over the image. Its text also serves as state, since onClick compares it with
     * the failure and expiry texts that getCaptcha sets.
     */
    TextView mTvCaptcha;
    private Button mBtnLogin;
    private TextView mTvForgetPwd;
    private TextView mTvRegister;
    private TextView mTvVersion;
    /**
     * Empty until the server first asks for a captcha, and while it is empty refreshCaptcha loads
     * nothing. login sends it on every attempt, empty or not.
     */
    String mCaptchaToken = ""; // 图形验证码,存储token

    Context mContext;
    private View mRootView;

    /**
     * Either may stay null, in which case its link does nothing when tapped.
     */
    private Class<?> mForgetPwdActivity;
    private Class<?> mRegisterActivity;

    /**
     * The three listeners are optional; with one unset, its outcome only closes the loading
     * dialog.
     */
    OnNormalLoginSuccessListener mOnNormalLoginSuccessListener;

    OnWeakPwdListener mOnWeakPwdListener;

    OnWeakPwdWithPhoneListener mOnWeakPwdWithPhoneListener;

    public NormalLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }

    public NormalLoginView(Context context) {
        super(context);

        mContext = context;

        init();
    }

    /**
     * Returns false at the first empty required field, so a later field is not checked until the
     * earlier ones are filled.
     */
    private boolean checkLogin() {

        if (PassUtil.isAccountNull(mContext, mEtUsername)) {
            return false;
        }

        if (PassUtil.isPasswordNull(mContext, mEtPassword)) {
            return false;
        }

        // The captcha is asked for only while its row is shown.
        if (mLlCaptcha.getVisibility() == View.VISIBLE
                && PassUtil.isEditTextNull(mContext, mEtCaptcha, R.string.please_input_vcode)) {
            return false;
        }
        return true;
    }

    final void getCaptcha(final String captchaToken) {
        // The token is kept first, so the login and a refresh send the token of the image shown.
        mCaptchaToken = captchaToken;

        // Once shown, nothing in this class hides the captcha row again, so later logins keep
        // asking for a code.
        mLlCaptcha.setVisibility(View.VISIBLE);
        mTvCaptcha.setVisibility(View.VISIBLE);
        mTvCaptcha.setText("加载中...");

        // There is no token check here, so an empty token is still sent, unlike in refreshCaptcha.
        PassManager.getInstance().getService().getCaptcha(captchaToken,
                new CaptchaCallback() {
                    @Override
                    public void onCaptchaSuccess(Bitmap captcha) {

                        // A failed or expired load leaves any earlier image in place; only the
                        // label tells the user that it is stale.
                        mIvCaptcha.setImageBitmap(captcha);
                        mTvCaptcha.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(int captchaErrCode, String msg) {

                        mTvCaptcha.setVisibility(View.VISIBLE);
                        mTvCaptcha.setText("加载失败");

                        PassUtil.showToast(mContext, msg);
                    }

                    @Override
                    public void onCaptchaExpire(String errMsg) {

                        mTvCaptcha.setVisibility(View.VISIBLE);
                        mTvCaptcha.setText("验证过期");

                        PassUtil.showToast(mContext, errMsg);
                    }
                });
    }

    private void initAction() {

        mIvCaptcha.setOnClickListener(this);
        mTvCaptcha.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
    }

    /**
     * Each style override is applied only when PassUIManager returns one, so otherwise the
     * layout's own look stays.
     */
    private void initStyle() {

        if (PassUIManager.getInstance().getButtonBackground() != null) {

            mBtnLogin.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }

        if (PassUIManager.getInstance().getButtonTextColor() != null) {

            mBtnLogin.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }

        if (PassUIManager.getInstance().getEditTextBackground() != null) {

            mEtUsername.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtPassword.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtCaptcha.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }
    }

    /**
     * The casts rely on these ids existing with these view types in wmpass_layout_normal_login.
     */
    private void initView() {

        mEtUsername = (EditText) mRootView.findViewById(R.id.et_username);
        mEtPassword = (EditText) mRootView.findViewById(R.id.et_password);

        mLlCaptcha = (LinearLayout) mRootView.findViewById(R.id.ll_captcha);
        mEtCaptcha = (EditText) mRootView.findViewById(R.id.et_captcha);
        mIvCaptcha = (ImageView) mRootView.findViewById(R.id.iv_captcha);
        mTvCaptcha = (TextView) mRootView.findViewById(R.id.tv_captcha);

        mBtnLogin = (Button) mRootView.findViewById(R.id.btn_login);
        mTvForgetPwd = (TextView) mRootView.findViewById(R.id.tv_forget_pwd);
        mTvRegister = (TextView) mRootView.findViewById(R.id.tv_register);
        mTvVersion = (TextView) mRootView.findViewById(R.id.tv_version);
    }

    /**
     * The captcha text and token are sent on every attempt, even when the row has never been
     * shown.
     */
    private void login() {

        // Every callback below dismisses this dialog.
        DialogUtil.createLoadingDialog(mContext);
        PassManager.getInstance().getService()
                .loginWithPwdCaptcha(PassUtil.getValue(mEtUsername),
                        PassUtil.getValue(mEtPassword),
                        PassUtil.getValue(mEtCaptcha),
                        mCaptchaToken,
                        new LoginCallback() {

                            @Override
                            public void onLogin(PassAccount account) {

                                DialogUtil.dismissLoadingDialog();
                                if (mOnNormalLoginSuccessListener != null) {
                                    mOnNormalLoginSuccessListener.onNormalLoginSuccess(account);
                                }
                            }

                            @Override
                            public void onFail(int errNo, String msg) {

                                DialogUtil.dismissLoadingDialog();
                                // An answered captcha is spent, so the next try gets a new image.
                                if (mLlCaptcha.getVisibility() == View.VISIBLE) {
                                    mEtCaptcha.setText("");
                                    refreshCaptcha();
                                }

                                PassUtil.showToast(mContext, msg);
                            }

                            @Override
                            public void onCaptchaRequire(String token, String msg) {

                                DialogUtil.dismissLoadingDialog();
                                // With captcha turned off in the configuration, the row and field
                                // stay as they were and only the message is shown.
                                if (PassManager.getInstance().getConfiguration().isCaptchaEnabled()) {
                                    mEtCaptcha.setText("");
                                    getCaptcha(token);
                                }

                                PassUtil.showToast(mContext, msg);
                            }

                            @Override
                            public void onWeakPwdException(String token, String msg) {

                                // Without a listener, the weak-password case ends silently once
                                // the dialog is closed.
                                DialogUtil.dismissLoadingDialog();
                                if (mOnWeakPwdListener != null) {
                                    mOnWeakPwdListener.onWeakPwd(token, msg);
                                }
                            }

                            @Override
                            public void onWeakPwdWithPhoneException(String token, String phone, String msg) {

                                DialogUtil.dismissLoadingDialog();
                                if (mOnWeakPwdWithPhoneListener != null) {
                                    mOnWeakPwdWithPhoneListener.onWeakPwd(token, phone, msg);
                                }
                            }

                            @Override
                            public void onWeakPwdNoPhoneException(String msg) {

                                DialogUtil.dismissLoadingDialog();
                                // Unlike the other weak-password cases, this one is handled here
                                // with a tips dialog and no listener.
                                DialogManager.showTips(mContext, msg);
                            }
                        });
    }

    /**
     * Starts the class with a plain explicit Intent that carries no extras and no flags.
     */
    private void startActivity(Class<?> activity) {

        if (activity != null) {
            mContext.startActivity(new Intent(mContext, activity));
        }
    }

    /**
     * @return the mEtCaptcha
     */
    public EditText getEtCaptcha() {
        return mEtCaptcha;
    }

    /**
     * @return the mEtPassword
     */
    public EditText getEtPassword() {
        return mEtPassword;
    }

    /**
     * @return the mEtUsername
     */
    public EditText getEtUsername() {
        return mEtUsername;
    }

    /**
     * It is public, but the constructors already call it. A second call would inflate another copy
     * of the layout into this view.
     */
    public void init() {

        // initView must run before initAction and initStyle, which use the found views.
        mRootView = View.inflate(mContext, R.layout.wmpass_layout_normal_login, this);

        initView();
        initAction();
        initStyle();
    }

    @Override
    public void onClick(View v) {

        // Clicks are told apart by view id, and only the five views wired in initAction reach
        // here.
        if (v.getId() == R.id.tv_captcha) {

            // The status label reloads the image only after a failure or expiry.
            if ("加载失败".equals(mTvCaptcha.getText())
                    || "验证过期".equals(mTvCaptcha.getText())) {
                refreshCaptcha();
            }
        } else if (v.getId() == R.id.iv_captcha) {

            // Any tap on the image itself reloads it, whatever the label shows.
            refreshCaptcha();
        } else if (v.getId() == R.id.btn_login) {

            // Invalid input stops here, so the request is sent only after every shown field is
            // filled.
            if (checkLogin()) {

                login();
            }
        } else if (v.getId() == R.id.tv_forget_pwd) {

            startActivity(mForgetPwdActivity);
        } else if (v.getId() == R.id.tv_register) {

            startActivity(mRegisterActivity);
        }
    }

    /**
     * The host forwards its onPause: a loading dialog does not stay up over the next screen.
     */
    public void onPause() {

        DialogUtil.dismissLoadingDialog();
    }

    /**
     * The host forwards its onResume. The form keeps its input and captcha, so nothing is reloaded.
     */
    public void onResume() {
    }

    /**
     * Loads a new image for the kept token. Before the server has asked for a captcha there is no
     * token and nothing to load.
     */
    public void refreshCaptcha() {

        if (!TextUtils.isEmpty(mCaptchaToken)) {
            getCaptcha(mCaptchaToken);
        }
    }

    public void setForgetPwdActivity(Class<?> forgetPwdActivity) {
        mForgetPwdActivity = forgetPwdActivity;
    }

    public void setRegisterActivity(Class<?> registerActivity) {
        mRegisterActivity = registerActivity;
    }

    /**
     * Works only after init has found the views, which the constructors guarantee.
     */
    public void setVersion(String version) {
        mTvVersion.setText(version);
    }

    /**
     * Passing null removes the listener, and successful logins then go unreported.
     */
    public void setOnNormalLoginSuccessListener(
            OnNormalLoginSuccessListener onNormalLoginSuccessListener) {
        mOnNormalLoginSuccessListener = onNormalLoginSuccessListener;
    }

    public void setOnWeakPwdListener(OnWeakPwdListener onWeakPwdListener) {
        mOnWeakPwdListener = onWeakPwdListener;
    }

    public void setOnWeakPwdWithPhoneListener(
            OnWeakPwdWithPhoneListener onWeakPwdWithPhoneListener) {
        mOnWeakPwdWithPhoneListener = onWeakPwdWithPhoneListener;
    }

    /**
     * Called once for each successful login, with the account the service returned.
     */
    public interface OnNormalLoginSuccessListener {

        public void onNormalLoginSuccess(PassAccount account);
    }

    public interface OnWeakPwdListener {

        public void onWeakPwd(String token, String msg);
    }

    public interface OnWeakPwdWithPhoneListener {

        public void onWeakPwd(String token, String phone, String msg);
    }

    public interface OnWMussExpireListener {

        public void onWMussExpire(String msg);
    }
}
