/*
 * A change-password form with fields for the old password, the new password and its confirmation.
 * A tap on the modify button checks that the old password is filled in and that the new and
 * confirmation fields match, then calls modifyPassword on the pass service with the current WMUss
 * plus the weak-pass token and verification code that callers set beforehand. A loading dialog
 * covers the request. Success clears the weak-pass token and notifies OnModifyPwdSuccessListener,
 * failure toasts the message, and an expired session passes the returned data to the
 * OnWMussExpireListener.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.callback.ModifyPwdWithCacheCallback;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

public class ModifyPwdView extends LinearLayout implements View.OnClickListener {

    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private Button mBtnModify;

    Context mContext;
    private View mRootView;

    /**
     * Sent with every modify request, and set to "" after a success. A later modify sends ""
     * unless setWeakPassToken is called again.
     */
    String mWeakPassToken;
    /**
     * Sent as it stands; it is null if setVCode was never called.
     */
    private String mVCode;

    OnModifyPwdSuccessListener mOnModifyPwdSuccessListener;

    /**
     * Receives the data string from onWmussExpired. If no listener is set, only the loading dialog
     * is dismissed.
     */
    NormalLoginView.OnWMussExpireListener mOnWMussExpireListener;

    public ModifyPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }

    public ModifyPwdView(Context context) {
        super(context);

        mContext = context;

        init();
    }

    /**
     * An empty old password shows old_pwd_null_tips and returns false without checking the new
     * fields. Otherwise the result is whatever isPasswordEquals returns for the new and
     * confirmation fields.
     */
    private boolean checkModifyPwd() {

        if (PassUtil.isEditTextEmpty(mEtOldPwd)) {

            PassUtil.showToast(mContext, R.string.old_pwd_null_tips);
            return false;

        } else if (PassUtil.isPasswordEquals(mContext, mEtNewPwd,
                                             mEtConfirmNewPwd)) {

            return true;
        }
        return false;
    }

    private void initAction() {

        mBtnModify.setOnClickListener(this);
    }

    private void initStyle() {

        if (PassUIManager.getInstance().getButtonBackground() != null) {

            mBtnModify.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }

        if (PassUIManager.getInstance().getButtonTextColor() != null) {

            mBtnModify.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }

        // One drawable from PassUIManager is applied to all three password fields.
        if (PassUIManager.getInstance().getEditTextBackground() != null) {

            mEtOldPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }

        // The SMS background is used on the modify button only when no normal button
        // background is set.
        if (PassUIManager.getInstance().getButtonBackground() == null
                && PassUIManager.getInstance().getSmsButtonBackground() != null) {

            mBtnModify.setBackgroundDrawable(PassUIManager.getInstance().getSmsButtonBackground());
        }
    }

    private void initView() {

        mEtOldPwd = (EditText) mRootView
                .findViewById(R.id.et_old_pwd);

        mEtNewPwd = (EditText) mRootView
                .findViewById(R.id.et_new_pwd);

        mEtConfirmNewPwd = (EditText) mRootView
                .findViewById(R.id.et_confirm_new_pwd);

        mBtnModify = (Button) mRootView.findViewById(R.id.btn_modify);
    }

    /**
     * The confirmation field is not sent; it is used only by checkModifyPwd.
     */
    private void modifyPassword() {

        DialogUtil.createLoadingDialog(mContext);
        PassManager.getInstance().getService()
                .modifyPassword(PassManager.getInstance().getWMUss(),
                   mWeakPassToken,
                   mVCode,
                   PassUtil.getValue(mEtOldPwd),
                   PassUtil.getValue(mEtNewPwd),
                        new ModifyPwdWithCacheCallback() {
                            @Override
                            public void onFail(int errNo, String msg) {

                                DialogUtil.dismissLoadingDialog();
                                PassUtil.showToast(mContext, msg);
                            }
                            @Override
                            public void onModifySuccess() {

                                DialogUtil.dismissLoadingDialog();
                                // The weak-pass token is cleared once the password has changed, so
                                // the same token is not sent with another request.
                                mWeakPassToken = "";

                                if (mOnModifyPwdSuccessListener != null) {

                                    mOnModifyPwdSuccessListener
                                            .onModifyPasswordSuccess();
                                }
                            }

                            @Override
                            public void onWmussExpired(String pwdSignData) {

                                // The dialog is dismissed before the listener takes over the
                                // expired-session handling.
                                DialogUtil.dismissLoadingDialog();
                                if (mOnWMussExpireListener != null) {
                                    mOnWMussExpireListener
                                            .onWMussExpire(pwdSignData);
                                }
                            }
                        });
    }

    /**
     * @return the mBtnModify
     */
    public Button getBtnModify() {
        return mBtnModify;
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
     * @return the mEtOldPwd
     */
    public EditText getEtOldPwd() {
        return mEtOldPwd;
    }

    public void init() {

        mRootView = View.inflate(mContext, R.layout.wmpass_layout_modify_pwd, this);

        initView();
        initAction();
        initStyle();
    }

    /**
     * No id check is needed, because mBtnModify is the only view that registers this listener.
     */
    @Override
    public void onClick(View v) {

        if (checkModifyPwd()) {

            modifyPassword();
        }
    }

    public void setOnModifyPwdSuccessListener(
            OnModifyPwdSuccessListener onModifyPwdSuccessListener) {
        mOnModifyPwdSuccessListener = onModifyPwdSuccessListener;
    }

    public void setOnWMussExpireListener(
            NormalLoginView.OnWMussExpireListener onWMussExpireListener) {
        mOnWMussExpireListener = onWMussExpireListener;
    }

    /**
     * 设置修改密码时一并提交的验证码
     */
    public void setVCode(String vCode) {

        // The value is read at each modifyPassword call, so a change applies only to taps that
        // happen afterwards.
        mVCode = vCode;
    }

    public void setWeakPassToken(String weakPassToken) {
        mWeakPassToken = weakPassToken;
    }

    public interface OnModifyPwdSuccessListener {

        public void onModifyPasswordSuccess();
    }
}
