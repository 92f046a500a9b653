/*
 * Binds the finished-order screen's eleven views into the target activity and nulls them on
 * unbind. bind uses findRequiredView for each id, passing the field name so a missing id gives a
 * clear error, then castView converts the view to the field's widget type, including the
 * pull-to-refresh list. The final entry is stored without a cast because its field is declared as
 * a plain View. unbind clears the same eleven fields in matching order.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;

public class FinishedOrderActivity$$ViewBinder<T extends FinishedOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'");
        target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
        view = finder.findRequiredView(source, R.id.tv_monthoverview, "field 'mTvMonthOverview'");
        target.mTvMonthOverview = finder.castView(view, R.id.tv_monthoverview, "field 'mTvMonthOverview'");
        view = finder.findRequiredView(source, R.id.ll_dateview, "field 'mLlDate'");
        target.mLlDate = finder.castView(view, R.id.ll_dateview, "field 'mLlDate'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_finishtext, "field 'mTvFinished'");
        target.mTvFinished = finder.castView(view, R.id.tv_finishtext, "field 'mTvFinished'");
        view = finder.findRequiredView(source, R.id.tv_canceltext, "field 'mTvCanceled'");
        target.mTvCanceled = finder.castView(view, R.id.tv_canceltext, "field 'mTvCanceled'");
        view = finder.findRequiredView(source, R.id.tv_incometext, "field 'mTvIncome'");
        target.mTvIncome = finder.castView(view, R.id.tv_incometext, "field 'mTvIncome'");
        view = finder.findRequiredView(source, R.id.lv_finishedorder, "field 'mLvOrderGroups'");
        // castView turns the found view into the list widget type that the activity later uses
        // through getListView.
        target.mLvOrderGroups = finder.castView(view, R.id.lv_finishedorder, "field 'mLvOrderGroups'");
        view = finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = finder.castView(view, R.id.rl_title, "field 'mRlTitle'");
        view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
        target.mRlContainer = finder.castView(view, R.id.rl_container, "field 'mRlContainer'");
        // top_point is only an anchor for the calendar popup, so a plain View reference is enough.
        view = finder.findRequiredView(source, R.id.top_point, "field 'topPoint'");
        // Assigned directly, skipping castView, since no narrower type is needed.
        target.topPoint = view;
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here; keep both lists in step.
        target.mTvBack = null;
        target.mTvMonthOverview = null;
        target.mLlDate = null;
        target.mTvDate = null;
        target.mTvFinished = null;
        target.mTvCanceled = null;
        target.mTvIncome = null;
        target.mLvOrderGroups = null;
        target.mRlTitle = null;
        target.mRlContainer = null;
        target.topPoint = null;
    }
}
