/*
 * Inflates the reset layout into itself, styles it from PassUIManager, and on a click sends the
 * new password with the stored token through PassManager's service. onClick first checks that both
 * entries match. resetPassword then shows a loading dialog, which either callback closes. The
 * token sent is whatever the last setToken call left, and success is reported to an optional
 * listener.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.callback.RetrieveCallback;
import com.baidu.waimai.pass.ui.PassUIManager;
import com.baidu.waimai.pass.ui.R;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

/**
 * Last step of password recovery: a new password, entered twice, is sent with the token the SMS
 * validation gave.
 */
public class ResetPwdView extends LinearLayout implements View.OnClickListener {

    private EditText mEtNewPwd;
    private EditText mEtConfirmNewPwd;
    private Button mBtnResetPwd;

    Context mContext;
    private View mRootView;

    /**
     * Null until setToken is called; resetPassword sends it as it stands.
     */
    String mToken;

    /**
     * Optional; when it is null, a successful reset only closes the loading dialog.
     */
    OnResetPwdSuccessListener mOnResetPwdSuccessListener;

    public ResetPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init();
    }

    public ResetPwdView(Context context) {
        super(context);

        mContext = context;

        init();
    }

    private void initAction() {

        mBtnResetPwd.setOnClickListener(this);
    }

    /**
     * Overrides apply only where PassUIManager returns a value, leaving the layout defaults
     * otherwise.
     */
    private void initStyle() {

        if (PassUIManager.getInstance().getButtonBackground() != null) {

            mBtnResetPwd.setBackgroundDrawable(PassUIManager.getInstance().getButtonBackground());
        }

        if (PassUIManager.getInstance().getButtonTextColor() != null) {

            mBtnResetPwd.setTextColor(PassUIManager.getInstance().getButtonTextColor());
        }

        if (PassUIManager.getInstance().getEditTextBackground() != null) {

            mEtNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
            mEtConfirmNewPwd.setBackgroundDrawable(PassUIManager.getInstance().getEditTextBackground());
        }
    }

    private void initView() {

        mEtNewPwd = (EditText) mRootView.findViewById(R.id.et_new_pwd);

        mEtConfirmNewPwd = (EditText) mRootView.findViewById(R.id.et_confirm_new_pwd);

        mBtnResetPwd = (Button) mRootView.findViewById(R.id.btn_reset_pwd);
    }

    /**
     * Only the first field is sent. The confirmation field is used only by onClick's equality
     * check, which must pass first.
     */
    private void resetPassword() {

        DialogUtil.createLoadingDialog(mContext);
        PassManager.getInstance().getService()
                .resetPassword(mToken,
                        PassUtil.getValue(mEtNewPwd),
                        new RetrieveCallback() {
                            @Override
                            public void onFail(int errNo, String msg) {

                                // On failure the fields keep their text, so the user can correct
                                // them and press again.
                                DialogUtil.dismissLoadingDialog();
                                PassUtil.showToast(mContext, msg);
                            }

                            @Override
                            public void onRetrieveSuccess() {

                                DialogUtil.dismissLoadingDialog();
                                if (mOnResetPwdSuccessListener != null) {

                                    mOnResetPwdSuccessListener.onResetPwdSuccess();
                                }
                            }
                        });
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

    public void init() {

        // initView must run before initAction and initStyle, which use the found views.
        mRootView = View.inflate(mContext, R.layout.wmpass_layout_reset_pwd, this);

        initView();
        initAction();
        initStyle();
    }

    @Override
    public void onClick(View v) {

        // The reset button is the only view registered with this listener.
        if (PassUtil.isPasswordEquals(mContext, mEtNewPwd, mEtConfirmNewPwd)) {

            resetPassword();
        }
    }

    public void setOnResetPwdSuccessListener(
            OnResetPwdSuccessListener onResetPwdSuccessListener) {
        mOnResetPwdSuccessListener = onResetPwdSuccessListener;
    }

    /**
     * Call before the button is pressed; a later call replaces the token for the next attempt.
     */
    public void setToken(String token) {
        mToken = token;
    }

    /**
     * Signals only that the server accepted the new password, and carries no data.
     */
    public interface OnResetPwdSuccessListener {

        public void onResetPwdSuccess();
    }
}
