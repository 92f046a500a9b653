/*
 * Butter Knife binder for ValidateIdCardActivity: bind stores the ID-card input and progress image
 * in their fields and attaches a ValidateIdCardClickListener to the validate button; unbind clears
 * only those two fields, since the button is not stored.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class ValidateIdCardActivity$$ViewBinder<T extends ValidateIdCardActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_id_card, "field 'mEtIdCard'");
		target.mEtIdCard = finder.castView(view, R.id.et_id_card, "field 'mEtIdCard'");
		view = finder.findRequiredView(source, R.id.iv_progress, "field 'mIvProgress'");
		target.mIvProgress = finder.castView(view, R.id.iv_progress, "field 'mIvProgress'");
		view = finder.findRequiredView(source, R.id.btn_validate, "method 'onClick'");
		view.setOnClickListener(new ValidateIdCardClickListener(this, target));
	}

	@Override public void unbind(T target) {
		target.mEtIdCard = null;
		target.mIvProgress = null;
	}
}
