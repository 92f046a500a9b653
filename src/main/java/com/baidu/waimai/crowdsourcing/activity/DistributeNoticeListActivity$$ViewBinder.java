/*
 * Binds the notice screen's list and blank overlay to its fields from a given source, and clears
 * both references on unbind.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;

public class DistributeNoticeListActivity$$ViewBinder<T extends DistributeNoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // castView converts the found view to the list field's type; the quoted text names the field
    // in the error raised when the id is absent.
    target.mNoticeListView = finder.castView(finder.findRequiredView(source, R.id.lv_notice, "field 'mNoticeListView'"), R.id.lv_notice, "field 'mNoticeListView'");
    target.mBlankView = finder.findRequiredView(source, R.id.v_noticelist_blank, "field 'mBlankView'");
  }

  @Override public void unbind(T target) {
    target.mNoticeListView = null;
    target.mBlankView = null;
  }
}
