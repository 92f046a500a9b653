/*
 * A compound view for the final step of phone registration: it inflates its layout into itself,
 * takes a new password twice, and can show an accept-protocol checkbox and label. On a register
 * click it checks that the passwords match, then checks the protocol, and only then calls the
 * PassManager service with the phone and SMS code given earlier through setPhoneAndSmscode. A
 * loading dialog covers the call. Failures show a dialog, and success hands the current
 * PassAccount to the registered success listener.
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

import com.baidu.waimai.pass.Constants;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.callback.PassCallBackListener;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

public class RegistConfirmView extends LinearLayout implements View.OnClickListener {

    /**
     * The context passed to the constructor, used for inflating, toasts, string lookup and
     * dialogs.
     */
    Context mContext;
    /**
     * Its selected state is the protocol-accepted flag: clicks toggle it and checkUserProtocol
     * reads it.
     */
    ImageView mIvProtocol;
    /**
     * When empty, checkUserProtocol passes without the checkbox and the label falls back to a
     * default text.
     */
    String mProtocolText;

    String mProtocolUrl;
    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private Button mBtnRegister;
    private RelativeLayout mRlOther;
    private LinearLayout mLlProtocol;
    private TextView mTvProtocol;
    private View mRootView;
    /**
     * Phone and SMS code stay null until setPhoneAndSmscode runs, and register sends them as they
     * are.
     */
    private String mPhoneStr;
    private String mSmsCodeStr;
    OnRegisterSuccessListener mOnRegisterSuccessListener;

    OnProtocolClickListener mOnProtocolClickListener;

    public RegistConfirmView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public RegistConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Delegates to PassUtil.isPasswordEquals with both password fields; the flag decides whether a
     * toast is shown on mismatch.
     */
    private boolean checkRegister(boolean isShowToast) {
        return PassUtil.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd, isShowToast);
    }

    /**
     * Passes when no protocol text is set or the checkbox icon is selected; otherwise it returns
     * false and, if asked, shows a toast naming the protocol text.
     */
    private boolean checkUserProtocol(boolean isShowToast) {
        boolean checkRet = false;
        if (TextUtils.isEmpty(mProtocolText) || mIvProtocol.isSelected()) {
            checkRet = true;
        } else {
            if (isShowToast) {
                PassUtil.showToast(mContext, mContext.getString(R.string.please_select_user_protocol, mProtocolText));
            }
        }
        return checkRet;
    }

    private void initAction() {
        mBtnRegister.setOnClickListener(this);
        mIvProtocol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggling the selected state is the whole checkbox behaviour; no other state is
                // kept.
                mIvProtocol.setSelected(!mIvProtocol.isSelected());
            }
        });
        mTvProtocol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnProtocolClickListener != null) {
                    mOnProtocolClickListener.onProtocolClick();
                }
            }
        });
    }

    private void initStyle() {
        // Each style override is applied only when PassUIManager supplies a non-null value, so the
        // layout defaults stay otherwise.
        if (PassUIManager.getInstance().getButtonBackground() != null) {
            mBtnRegister.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }
        if (PassUIManager.getInstance().getButtonTextColor() != null) {
            mBtnRegister.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }
        if (PassUIManager.getInstance().getEditTextBackground() != null) {
            mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }
    }

    private void initView() {
        // Lookups go through mRootView, so this must run after the inflate in init.
        mEtNewPwd = (EditText) mRootView.findViewById(R.id.et_new_pwd);
        mEtConfirmNewPwd = (EditText) mRootView.findViewById(R.id.et_confirm_new_pwd);
        mBtnRegister = (Button) mRootView.findViewById(R.id.btn_register);
        mRlOther = (RelativeLayout) mRootView.findViewById(R.id.rl_other);
        mLlProtocol = (LinearLayout) mRootView.findViewById(R.id.ll_protocol);
        mTvProtocol = (TextView) mRootView.findViewById(R.id.tv_protocol);
        mIvProtocol = (ImageView) mRootView.findViewById(R.id.iv_protocol);
    }

    private void register() {
        // The loading dialog opens before the asynchronous call, and both callbacks close it.
        DialogUtil.createLoadingDialog(mContext);
        // Only the first password field is sent; onClick has already checked that the confirm
        // field matches it.
        PassManager.getInstance().getService().register(mPhoneStr, PassUtil.getValue(mEtNewPwd), mSmsCodeStr, new PassCallBackListener<Object>() {

            @Override
            public void onFail(int errCode, String userMsg, String message) {
                DialogUtil.stopLoadingDialog();
                // A code of 200 closes the dialog without any message, the phone-exists code gets
                // the register dialog, and any other code gets the generic error dialog.
                if (errCode != 200) {
                    if (errCode == Constants.ERROR_PASSPORT_PHONE_EXIST) {
                        DialogUtil.showRegisterDialog(mContext, errCode, userMsg);
                    } else {
                        DialogUtil.showErrorDialog(mContext, errCode, userMsg);
                    }
                }
            }

            @Override
            public void onSuccess(Object o) {
                DialogUtil.stopLoadingDialog();
                if (mOnRegisterSuccessListener != null) {
                    // The account comes from PassManager's current account rather than from the
                    // callback argument, and is fetched only when a listener is set.
                    PassAccount passAccount = PassManager.getInstance().getAccountInfo().getCurrentAccount();
                    mOnRegisterSuccessListener.onRegisterSuccess(passAccount);
                }
            }
        });
    }

    public Button getBtnRegister() {
        return mBtnRegister;
    }

    public EditText getEtConfirmNewPwd() {
        return mEtConfirmNewPwd;
    }

    public EditText getEtNewPwd() {
        return mEtNewPwd;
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

    public TextView getTvProtocol() {
        return mTvProtocol;
    }

    /**
     * 控件初始化
     */
    public void init() {
        // Inflating with this as the root attaches the layout as children of this view and returns
        // this view, so mRootView is the view itself.
        mRootView = View.inflate(mContext, R.layout.wmpass_layout_register_confirm_view, this);
        // Order matters: the views must be found before listeners and styles are set on them.
        initView();
        initAction();
        initStyle();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_register) {
            // The && short-circuits, so a password mismatch shows only its own toast and the
            // protocol is not checked.
            if (checkRegister(true) && checkUserProtocol(true)) {
                register();
            }
        }
    }

    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        // Setting a protocol listener also shows the protocol row, even with no protocol text; the
        // label then shows the default text, and the checkbox is not required.
        showUserProtocol(true);
        this.mOnProtocolClickListener = onProtocolClickListener;
    }

    public void setOnRegisterSuccessListener(OnRegisterSuccessListener onRegisterSuccessListener) {
        this.mOnRegisterSuccessListener = onRegisterSuccessListener;
    }

    /**
     * Must be called before the user taps register, or null phone and code values are sent.
     */
    public void setPhoneAndSmscode(String phoneStr, String smsCodeStr) {
        this.mPhoneStr = phoneStr;
        this.mSmsCodeStr = smsCodeStr;
    }

    public void setUserProtocol(String protocolText, String protocolUrl) {
        this.mProtocolText = protocolText;
        this.mProtocolUrl = protocolUrl;
        // The row is shown only for non-empty protocol text; for example, an empty string hides
        // both containers.
        showUserProtocol(!TextUtils.isEmpty(protocolText));
    }

    public void showUserProtocol(boolean isShowUserProtocol) {
        mRlOther.setVisibility(isShowUserProtocol ? VISIBLE : GONE);
        mLlProtocol.setVisibility(isShowUserProtocol ? VISIBLE : GONE);
        // The label falls back to the default protocol title when no text is set.
        mTvProtocol.setText(TextUtils.isEmpty(mProtocolText) ? "《用户协议》" : mProtocolText);
    }

    public interface OnProtocolClickListener {

        public void onProtocolClick();
    }

    public interface OnRegisterSuccessListener {

        public void onRegisterSuccess(PassAccount passAccount);

    }
}
