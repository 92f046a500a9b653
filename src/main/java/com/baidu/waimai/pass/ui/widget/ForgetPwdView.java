/*
 * A forgot-password form that checks an account, typed as an account name or phone number,
 * together with a picture captcha. The constructor inflates the layout, binds the views, wires the
 * clicks and starts loading a captcha: it fetches a token, then the image for that token, and
 * keeps the token in mCaptchaToken so the account check sends the token that matches the image on
 * screen. mTvCaptcha is a status label over the image that shows loading or failure text and also
 * acts as a retry control. A tap on the validate button checks both fields, calls getExistUser
 * with the token and reports the outcome through the two listener interfaces; onFail and
 * onPhoneNoBind also reload the captcha.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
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
import com.baidu.waimai.pass.callback.AccountExistCallback;
import com.baidu.waimai.pass.callback.CaptchaCallback;
import com.baidu.waimai.pass.callback.CaptchaTokenCallback;
import com.baidu.waimai.pass.model.AccountExistModel;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

/**
 * One instance listens to clicks on the captcha image, the status label and the validate button,
 * and onClick tells them apart by view id.
 */
public class ForgetPwdView extends LinearLayout implements View.OnClickListener {

    private EditText mEtUsername; // 手机号
    private EditText mEtCaptcha; // 图形验证码
    private Button mBtnValidateAccount;
    ImageView mIvCaptcha; // 图形验证码
    TextView mTvCaptcha;
    /**
     * An empty value means no token has arrived yet. refreshCaptcha relies on this to choose
     * between fetching a new token and reloading the image for the stored one.
     */
    String mCaptchaToken = ""; // 图形验证码,存储token

    Context mContext;
    private View mRootView;

    /**
     * Called only from onAccountExist, and only when the returned model has a non-empty phone.
     */
    OnValidateAccountSuccessListener mOnValidateAccountSuccessListener;

    /**
     * Called only after the user confirms the tips dialog that onPhoneNoBind shows, and it
     * receives the phone the service returned.
     */
    OnValidateNoPhoneFailListener mOnValidateNoPhoneFailListener;

    public ForgetPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // mContext must be set before init(), because inflating the layout and the PassUtil calls
        // use it.
        mContext = context;

        init();
    }

    public ForgetPwdView(Context context) {
        super(context);

        mContext = context;

        init();
    }

    /**
     * Checks the account field first and the captcha field second. If the account field is empty,
     * the method returns false before the captcha field is looked at.
     */
    private boolean checkValidate() {

        if (PassUtil.isEditTextNull(mContext, mEtUsername, R.string.account_or_phone_null_tips)) {
            return false;
        }

        if (PassUtil.isEditTextNull(mContext, mEtCaptcha, R.string.please_input_vcode)) {
            return false;
        }

        return true;
    }

    /**
     * Loads the image for the given token. Success shows the bitmap and hides the label. Failure
     * shows the failure text, which makes the label tappable for a retry, and toasts the message.
     * Expiry starts again from a fresh token.
     */
    final void getCaptcha(final String captchaToken) {
        // Store the token before loading, so later retries and getExistUser send the token
        // that belongs to the image on screen.
        mCaptchaToken = captchaToken;

        mTvCaptcha.setVisibility(View.VISIBLE);
        mTvCaptcha.setText("加载中...");

        PassManager.getInstance().getService().getCaptcha(captchaToken,
                new CaptchaCallback() {
                    @Override
                    public void onCaptchaSuccess(Bitmap captcha) {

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

                        PassUtil.showToast(mContext, errMsg);
                        // The stored token is no longer usable, so the flow starts again from a
                        // new token rather than calling getCaptcha with mCaptchaToken.
                        getCaptchaToken();
                    }

                });
    }

    /**
     * First step of the load chain. A non-empty token is passed to getCaptcha, which stores it in
     * mCaptchaToken before requesting the image.
     */
    final void getCaptchaToken() {

        mTvCaptcha.setVisibility(View.VISIBLE);
        // This loading text does not make the label tappable in onClick, so a tap waits for the
        // token. If the service returns an empty token, the label keeps this text.
        mTvCaptcha.setText("加载中...");

        PassManager.getInstance().getService()
                .getToken(new CaptchaTokenCallback() {
                    @Override
                    public void onGetToken(String captchaToken) {
                        if (!TextUtils.isEmpty(captchaToken)) {

                            getCaptcha(captchaToken);
                        }
                    }

                    @Override
                    public void onFail(int captchaErrCode, String msg) {
                        // The failure text set here lets a tap on the label retry. That retry
                        // calls getCaptcha with the current mCaptchaToken and does not fetch a new
                        // token.
                        mTvCaptcha.setVisibility(View.VISIBLE);
                        mTvCaptcha.setText("加载失败");

                        PassUtil.showToast(mContext, msg);
                    }
                });
    }

    /**
     * All three clickable views share this view's onClick, so any new clickable view also needs a
     * branch there.
     */
    private void initAction() {

        mIvCaptcha.setOnClickListener(this);
        mTvCaptcha.setOnClickListener(this);
        mBtnValidateAccount.setOnClickListener(this);

        // 获取封装好的图形验证码
        mTvCaptcha.setVisibility(View.VISIBLE);
        mTvCaptcha.setText("加载中...");

        // The first image comes through the token path, so mCaptchaToken holds the token of the
        // image shown and getExistUser sends it.
        getCaptchaToken();
    }

    /**
     * Each style override is applied only when PassUIManager returns a non-null value; otherwise
     * the layout's own styling stays.
     */
    private void initStyle() {

        if (PassUIManager.getInstance().getButtonBackground() != null) {

            mBtnValidateAccount.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }

        if (PassUIManager.getInstance().getButtonTextColor() != null) {

            mBtnValidateAccount.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }

        if (PassUIManager.getInstance().getEditTextBackground() != null) {

            mEtCaptcha.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtUsername.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }
    }

    /**
     * Must run before initAction and initStyle, because both dereference these fields.
     */
    private void initView() {
        mEtCaptcha = (EditText) mRootView.findViewById(R.id.et_captcha);
        mIvCaptcha = (ImageView) mRootView.findViewById(R.id.iv_captcha);

        mEtUsername = (EditText) mRootView.findViewById(R.id.et_phone);

        mTvCaptcha = (TextView) mRootView.findViewById(R.id.tv_captcha);

        mBtnValidateAccount = (Button) mRootView.findViewById(R.id.btn_validate_account);

    }

    /**
     * @return the mBtnValidateAccount
     */
    public Button getBtnValidateAccount() {
        return mBtnValidateAccount;
    }

    /**
     * @return the mEtUsername
     */
    public EditText getEtUsername() {
        return mEtUsername;
    }

    /**
     * Order matters: the layout must be inflated before initView looks up ids, and the views must
     * be bound before initAction starts the captcha load.
     */
    public void init() {

        mRootView = View.inflate(mContext, R.layout.wmpass_layout_forget_pwd, this);

        initView();
        initAction();
        initStyle();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_captcha) {

            // The status label doubles as a retry button. A tap reloads only while it shows
            // exactly the failure or expired text. Changing either
            // literal in one place without the other silently disables retry.
            if ("加载失败".equals(mTvCaptcha.getText())
                    || "验证过期".equals(mTvCaptcha.getText())) {
                getCaptcha(mCaptchaToken);
            }
        } else if (v.getId() == R.id.iv_captcha) {

            // A tap on the image reloads it for the stored token, whatever the label currently
            // shows.
            getCaptcha(mCaptchaToken);
        } else if (v.getId() == R.id.btn_validate_account) {

            // Nothing is sent unless both fields pass the check.
            if (checkValidate()) {

                // Each of the three callbacks below dismisses this loading dialog.
                DialogUtil.createLoadingDialog(mContext);
                PassManager.getInstance().getService()
                        .getExistUser(PassUtil.getValue(mEtUsername),
                                PassUtil.getValue(mEtCaptcha), mCaptchaToken,
                                new AccountExistCallback() {

                                    @Override
                                    public void onPhoneNoBind(final String phone) {

                                        DialogUtil.dismissLoadingDialog();
                                        // Loads the captcha again so the next submit has a new
                                        // image to read; if no token is stored, a new token is
                                        // fetched first.
                                        refreshCaptcha();

                                        // String.valueOf turns a null phone into the text "null"
                                        // instead of passing null to the dialog.
                                        DialogManager.showTips(mContext, String.valueOf(phone),
                                                new DialogTipsListener() {
                                                    @Override
                                                    public void onOk() {

                                                        if (mOnValidateNoPhoneFailListener != null) {
                                                            mOnValidateNoPhoneFailListener.OnValidateNoPhoneFail(phone);
                                                        }
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onFail(int errNo, String msg) {

                                        DialogUtil.dismissLoadingDialog();
                                        refreshCaptcha();

                                        PassUtil.showToast(mContext, msg);
                                    }

                                    @Override
                                    public void onAccountExist(AccountExistModel accountExistModel) {

                                        DialogUtil.dismissLoadingDialog();

                                        // A null model or an empty phone is treated as a failure
                                        // and only shows a toast; unlike onFail, the captcha is
                                        // not reloaded here.
                                        if (accountExistModel == null
                                                || TextUtils.isEmpty(accountExistModel.getPhone())) {

                                            PassUtil.showToast(mContext, "获取token失败");
                                        } else {
                                            if (mOnValidateAccountSuccessListener != null) {
                                                mOnValidateAccountSuccessListener
                                                        .onValidateAccountSuccess(accountExistModel.getPhone());
                                            }
                                        }
                                    }
                                });
            }
        }
    }

    /**
     * Example: before the first token arrives, mCaptchaToken is "", so a new token is fetched.
     * Once a token is stored, the image is requested again with that same token.
     */
    public void refreshCaptcha() {

        if (TextUtils.isEmpty(mCaptchaToken)) {
            getCaptchaToken();
        } else {
            getCaptcha(mCaptchaToken);
        }
    }

    public void setOnValidateAccountSuccessListener(
            OnValidateAccountSuccessListener onValidateAccountSuccessListener) {
        mOnValidateAccountSuccessListener = onValidateAccountSuccessListener;
    }

    public void setOnValidateNoPhoneFailListener(
            OnValidateNoPhoneFailListener onValidateNoPhoneFailListener) {

        mOnValidateNoPhoneFailListener = onValidateNoPhoneFailListener;
    }

    public interface OnValidateAccountSuccessListener {

        public void onValidateAccountSuccess(String phone);
    }

    public interface OnValidateNoPhoneFailListener {

        public void OnValidateNoPhoneFail(String phone);
    }
}
