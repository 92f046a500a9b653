/*
 * Finds the notice list view by id and stores it in mNoticeListView, failing if the id is absent.
 * unbind sets the field back to null.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class NoticeListActivity$$ViewBinder<T extends com.baidu.waimai.crowdsourcing.activity.NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_notice, "field 'mNoticeListView'");
    target.mNoticeListView = finder.castView(view, R.id.lv_notice, "field 'mNoticeListView'");
  }

  @Override public void unbind(T target) {
    target.mNoticeListView = null;
  }
}
