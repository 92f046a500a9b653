/*
 * Phone registration form that handles every click in onClick by view id: request a verification
 * code, submit the registration, open the protocol page, or toggle the agreement box. Both network
 * actions open a loading dialog and give the pass service a callback that wraps this view.
 * Registration needs a valid phone, a non-empty code and matching passwords. When both
 * protocolTitle and protocolUrl are set, the agreement box must also be selected.
 */
package com.baidu.waimai.rider.base.widge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;
import com.baidu.waimai.pass.ui.widget.CountDownButton;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.activity.WebviewActivity;

public class RiderRegisterView extends LinearLayout implements View.OnClickListener {

	private EditText phoneInput;
	private com.baidu.waimai.pass.ui.widget.QuickDelEditView vcodeInput;
	RegisterListener registerListener;
	Context context;
	CountDownButton countDownButton;
	private EditText passwordInput;
	private EditText repeatPasswordInput;
	private String protocolTitle;
	private String protocolUrl;
	private ImageView agreeCheck;

	@Override
	public void onClick(View v) {
		if (v.getId() == AppConfig.IdRes.getVcodeButton) {
			if (PassUtil.isPhoneValid(context, phoneInput)) {
				DialogUtil.createLoadingDialog(context);
				PassManager.getInstance().getService().sendRegisterCode(PassUtil.getValue(phoneInput), new RiderCountdownCallback(this));
			}
		} else if (v.getId() == AppConfig.IdRes.registerButton) {
			boolean canGo = PassUtil.isPhoneValid(context, phoneInput) && !PassUtil.isVcodeNull(context, vcodeInput) &&
				PassUtil.isPasswordEquals(context, passwordInput, repeatPasswordInput);
			// 有协议时必须先勾选同意
			if (canGo && !TextUtils.isEmpty(protocolTitle) && !TextUtils.isEmpty(protocolUrl) && !agreeCheck.isSelected()) {
				canGo &= false;
				PassUtil.showToast(context, context.getString(AppConfig.StringRes.agreeProtocolHint, protocolTitle));
			}
			if (canGo) {
				DialogUtil.createLoadingDialog(context);
				PassManager.getInstance().getService()
					.register(PassUtil.getValue(phoneInput), PassUtil.getValue(passwordInput), PassUtil.getValue(vcodeInput), new RiderRegisterCallback(this));
			}
		} else if (v.getId() == AppConfig.IdRes.protocolLink) {
			// Opens WebviewActivity with the protocol title and URL passed as the "title" and
			// "url" extras.
			String title = protocolTitle;
			String url = protocolUrl;
			Intent intent = new Intent();
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			intent.setClass(context, WebviewActivity.class);
			context.startActivity(intent);
		} else if (v.getId() == AppConfig.IdRes.agreeCheck) {
			// The selected state of the box is the agreement flag that the register branch reads.
			agreeCheck.setSelected(!agreeCheck.isSelected());
		}
	}

	protected RiderRegisterView() {
		super(null);
	}

	/**
	 * 注册监听器
	 */
	public interface RegisterListener {

	}


}
