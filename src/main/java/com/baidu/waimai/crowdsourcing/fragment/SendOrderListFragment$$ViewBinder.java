/*
 * Wires the layout's pull-to-refresh list into the sent-order fragment's refreshListView field on
 * bind, and sets that field back to null on unbind so the fragment drops its view reference.
 * findRequiredView fails when the id is absent.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SendOrderListFragment$$ViewBinder<T extends SendOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'refreshListView'");
    target.refreshListView = (PullToRefreshListView) finder.castView(view, R.id.refresh_listview, "field 'refreshListView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshListView = null;
  }
}
