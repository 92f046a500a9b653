/*
 * Finds the two views FeedBackListFragment needs by id in the given source and assigns them to its
 * package-visible fields. unbind clears both fields again.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;

public class FeedBackListFragment$$ViewBinder<T extends FeedBackListFragment> implements ViewBinder<T>
{

  @Override
  public void bind(Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails when the id is absent, and the field name is given for the error
    // message.
    view = finder.findRequiredView(source, R.id.lv_notice, "field 'mFeedBackListView'");
    target.mFeedBackListView = finder.castView(view, R.id.lv_notice, "field 'mFeedBackListView'");
    view = finder.findRequiredView(source, R.id.v_noticelist_blank, "field 'mBlankView'");
    target.mBlankView = view;
  }

  @Override
  public void unbind(T target)
  {
    target.mFeedBackListView = null;
    target.mBlankView = null;
  }

}
