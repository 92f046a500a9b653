/*
 * Binds the help center list view and its empty-state layout from the source into the target
 * activity by resource ID, and binding fails if either view is missing. unbind nulls both fields
 * so the activity no longer holds the views.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;

public class HelpCenterListActivity$$ViewBinder<T extends com.baidu.waimai.crowdsourcing.activity.HelpCenterListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_helpcenter, "field 'mUrlListView'");
    target.mUrlListView = finder.castView(view, R.id.lv_helpcenter, "field 'mUrlListView'");
    view = finder.findRequiredView(source, R.id.rl_helpcenter_empty, "field 'mRlEmptyView'");
    target.mRlEmptyView = finder.castView(view, R.id.rl_helpcenter_empty, "field 'mRlEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mUrlListView = null;
    target.mRlEmptyView = null;
  }
}
