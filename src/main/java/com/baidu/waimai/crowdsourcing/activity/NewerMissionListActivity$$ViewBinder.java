/*
 * Looks up the mission list view and the all-complete text view by id, then casts each into the
 * matching field of NewerMissionListActivity. unbind nulls both fields again. findRequiredView
 * fails when an id is absent, and its message includes the quoted field text.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class NewerMissionListActivity$$ViewBinder<T extends com.baidu.waimai.crowdsourcing.activity.NewerMissionListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mission, "field 'mLvMission'");
    target.mLvMission = finder.castView(view, R.id.lv_mission, "field 'mLvMission'");
    view = finder.findRequiredView(source, R.id.tv_mission_all_complete, "field 'mTvMissionAllComplete'");
    target.mTvMissionAllComplete = finder.castView(view, R.id.tv_mission_all_complete, "field 'mTvMissionAllComplete'");
  }

  /**
   * Clearing the fields stops the activity from holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLvMission = null;
    target.mTvMissionAllComplete = null;
  }
}
