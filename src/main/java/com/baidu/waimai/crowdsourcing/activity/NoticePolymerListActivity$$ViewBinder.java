/*
 * Implements ButterKnife's ViewBinder for NoticePolymerListActivity. bind looks up the notice
 * list, the blank view and the error layout in the given source and stores them in the activity's
 * fields. unbind clears the same three fields.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;

public class NoticePolymerListActivity$$ViewBinder<T extends NoticePolymerListActivity> implements ViewBinder<T> {

    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from the
        // source, and castView does the same for a view of the wrong type. A layout change that
        // drops or retypes one of these views therefore fails at bind time rather than later.
        view = (View) finder.findRequiredView(source, R.id.lv_notice, "field 'mNoticeListView'");
        target.mNoticeListView = (ComLoadingListViewPull) finder.castView(view, R.id.lv_notice, "field 'mNoticeListView'");
        view = (View) finder.findRequiredView(source, R.id.v_noticelist_blank, "field 'mBlankView'");
        target.mBlankView = view;
        view = (View) finder.findRequiredView(source, R.id.rl_noticepolymerlist_error_view, "field 'mRlErrorView'");
        target.mRlErrorView = (RelativeLayout) finder.castView(view, R.id.rl_noticepolymerlist_error_view, "field 'mRlErrorView'");
    }

    @Override
    public void unbind(T target) {
        target.mNoticeListView = null;
        target.mBlankView = null;
        target.mRlErrorView = null;
    }
}
