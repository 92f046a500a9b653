/*
 * Copies four views from the inflated layout into EveryDayMissionListActivity's package-visible
 * fields, and clears them again on unbind. Each lookup uses ButterKnife's required-view path, so a
 * layout without one of these ids fails at bind time instead of leaving a null field.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;

public class EveryDayMissionListActivity$$ViewBinder<T extends EveryDayMissionListActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The string names the field and is used only in the error raised when the id is absent or
        // the view has the wrong type.
        target.mMissionListView = finder.castView((View) finder.findRequiredView(source, R.id.lv_mission, "field 'mMissionListView'"), R.id.lv_mission, "field 'mMissionListView'");
        target.mRlError = finder.castView((View) finder.findRequiredView(source, R.id.rl_everydaymission_error, "field 'mRlError'"), R.id.rl_everydaymission_error, "field 'mRlError'");
        target.mTvRelocate = finder.castView((View) finder.findRequiredView(source, R.id.tv_everydaymission_relocate, "field 'mTvRelocate'"), R.id.tv_everydaymission_relocate, "field 'mTvRelocate'");
        target.mTvError = finder.castView((View) finder.findRequiredView(source, R.id.tv_everydaymission_error, "field 'mTvError'"), R.id.tv_everydaymission_error, "field 'mTvError'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the views be collected while the activity object lives on.
        target.mMissionListView = null;
        target.mRlError = null;
        target.mTvRelocate = null;
        target.mTvError = null;
    }
}
