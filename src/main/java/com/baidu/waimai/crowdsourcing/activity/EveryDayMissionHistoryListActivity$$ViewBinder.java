/*
 * Fills the mission history screen's list, error panel and two error texts from a source by id,
 * and clears them on unbind. Every lookup is required and cast to its field's type, so a missing
 * id, or a view of another type, stops binding.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;

public class EveryDayMissionHistoryListActivity$$ViewBinder<T extends EveryDayMissionHistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mMissionListView = finder.castView(finder.findRequiredView(source, R.id.lv_mission, "field 'mMissionListView'"), R.id.lv_mission, "field 'mMissionListView'");
    // The error panel binds as RelativeLayout; the activity changes its visibility in onCreate, so
    // it must be set before that code runs.
    target.mRlError = finder.castView(finder.findRequiredView(source, R.id.rl_everydaymission_error, "field 'mRlError'"), R.id.rl_everydaymission_error, "field 'mRlError'");
    target.mTvRelocate = finder.castView(finder.findRequiredView(source, R.id.tv_everydaymission_relocate, "field 'mTvRelocate'"), R.id.tv_everydaymission_relocate, "field 'mTvRelocate'");
    target.mTvError = finder.castView(finder.findRequiredView(source, R.id.tv_everydaymission_error, "field 'mTvError'"), R.id.tv_everydaymission_error, "field 'mTvError'");
  }

  /**
   * Nulls the same four fields bind set, leaving no view references on the activity.
   */
  @Override public void unbind(T target) {
    target.mMissionListView = null;
    target.mRlError = null;
    target.mTvRelocate = null;
    target.mTvError = null;
  }
}
