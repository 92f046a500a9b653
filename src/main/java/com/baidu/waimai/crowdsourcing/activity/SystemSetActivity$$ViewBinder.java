/*
 * Butter Knife view binder for SystemSetActivity: bind looks up each required view in the source,
 * casts it into the matching field and attaches one click listener per clickable row; unbind
 * clears the fields again. Eight views are stored in fields and eight get listeners, with
 * rl_bind_phone in both sets.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class SystemSetActivity$$ViewBinder<T extends SystemSetActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is missing from the layout, and the description string
		// names the field in that error.
		view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
		target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
		view = finder.findRequiredView(source, R.id.tv_bind_phone, "field 'mTvBindedPhone'");
		target.mTvBindedPhone = finder.castView(view, R.id.tv_bind_phone, "field 'mTvBindedPhone'");
		view = finder.findRequiredView(source, R.id.tv_makecall, "field 'mTvMakeCall'");
		target.mTvMakeCall = finder.castView(view, R.id.tv_makecall, "field 'mTvMakeCall'");
		view = finder.findRequiredView(source, R.id.tv_sys_cityname, "field 'tvCity'");
		target.tvCity = finder.castView(view, R.id.tv_sys_cityname, "field 'tvCity'");
		view = finder.findRequiredView(source, R.id.tv_sys_vehiclename, "field 'tvVehicle'");
		target.tvVehicle = finder.castView(view, R.id.tv_sys_vehiclename, "field 'tvVehicle'");
		view = finder.findRequiredView(source, R.id.ll_sys_city_vehicle, "field 'llCityVehile'");
		target.llCityVehile = finder.castView(view, R.id.ll_sys_city_vehicle, "field 'llCityVehile'");
		view = finder.findRequiredView(source, R.id.rl_bind_phone, "field 'rlBindPhone' and method 'onClick'");
		target.rlBindPhone = finder.castView(view, R.id.rl_bind_phone, "field 'rlBindPhone'");
		// The rl_bind_phone view is looked up once and used both for the rlBindPhone field and for
		// its click listener.
		view.setOnClickListener(new SystemSetClickListener(this, target));
		view = finder.findRequiredView(source, R.id.v_line, "field 'bindPhoneLine'");
		// bindPhoneLine is declared as a plain View, so it is stored without a cast.
		target.bindPhoneLine = view;
		// Views bound only for clicks are not kept in fields, so unbind has nothing to clear for
		// them.
		view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
		view.setOnClickListener(new SystemSetLogoutClickListener(this, target));
		view = finder.findRequiredView(source, R.id.tv_modify_pwd, "method 'onClick'");
		view.setOnClickListener(new SystemSetModifyPwdClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_upload_woody, "method 'onClick'");
		view.setOnClickListener(new SystemSetUploadWoodyClickListener(this, target));
		view = finder.findRequiredView(source, R.id.tv_check_update, "method 'onClick'");
		view.setOnClickListener(new SystemSetCheckUpdateClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_makecall, "method 'onClick'");
		view.setOnClickListener(new SystemSetMakeCallClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_sys_city, "method 'onClick'");
		view.setOnClickListener(new SystemSetCityClickListener(this, target));
		view = finder.findRequiredView(source, R.id.rl_sys_vehicle, "method 'onClick'");
		view.setOnClickListener(new SystemSetVehicleClickListener(this, target));
	}

	/**
	 * Nulling the fields drops the activity's view references when the binding is torn down; the
	 * click listeners stay on the views.
	 */
	@Override public void unbind(T target) {
		target.mTvVersion = null;
		target.mTvBindedPhone = null;
		target.mTvMakeCall = null;
		target.tvCity = null;
		target.tvVehicle = null;
		target.llCityVehile = null;
		target.rlBindPhone = null;
		target.bindPhoneLine = null;
	}
}
