/*
 * Hosts an AccountValidateView, configures it from the launching intent's extras, and starts one
 * of two SMS flows chosen by the integer "type" extra, which defaults to 1. Type 1 hands the view
 * a token and requests the simple validation SMS. Type 2 hands it an account and requests the
 * password-retrieval SMS. Pause and resume are forwarded to the view.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.pass.ui.widget.AccountValidateView;

public class AccountValidateActivity extends Activity {
	private AccountValidateView accountValidateView;
	private int validateType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_validate);

		accountValidateView = (AccountValidateView) findViewById(R.id.account_validate_view);
		if (getIntent() != null) {
			String token = getIntent().getStringExtra("weak_pass_token");
			String account = getIntent().getStringExtra("account");
			String phone = getIntent().getStringExtra("phone");
			validateType = getIntent().getIntExtra("type", 1);
			accountValidateView.setType(validateType);
			accountValidateView.setDisplayPhone(phone);
			if (validateType == 1) {
				accountValidateView.setToken(token);
			} else if (validateType == 2) {
				accountValidateView.setAccount(account);
			}
		}
		// validateType keeps its default of 0 when there is no intent, so neither flow starts; any
		// type other than 1 or 2 likewise starts nothing.
		if (validateType == 1) {
			accountValidateView.setOnValidateSimpleSmsSuccessListener(new AccountValidateSuccessListener(this));
			accountValidateView.getAccountSimpleValidateSms();
		} else if (validateType == 2) {
			accountValidateView.setOnValidateResetSmsSuccessListener(new AccountValidateListener(this));
			accountValidateView.getRetrievePwdSms();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		accountValidateView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		accountValidateView.onResume();
	}
}
