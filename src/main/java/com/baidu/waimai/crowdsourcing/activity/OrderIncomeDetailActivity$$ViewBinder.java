/*
 * Binds the views of the order income detail screen into the activity's fields, and releases them
 * again. bind finds each required view by id and stores it on the target, and unbind nulls the
 * same eleven fields. The activity must not use these fields before bind or after unbind.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;

public class OrderIncomeDetailActivity$$ViewBinder<T extends OrderIncomeDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        Object view;
        // findRequiredView fails when the id is absent from the layout. The quoted text names the
        // field in that failure message.
        view = finder.findRequiredView(source, R.id.rl_incomedetail_error, "field 'mRlErrorView'");
        target.mRlErrorView = finder.castView((View) view, R.id.rl_incomedetail_error, "field 'mRlErrorView'");
        // The cancel-tip id is cast to the type of mLlCancelTip, which the activity declares as a
        // TextView.
        view = finder.findRequiredView(source, R.id.tv_income_detail_canceltip, "field 'mLlCancelTip'");
        target.mLlCancelTip = finder.castView((View) view, R.id.tv_income_detail_canceltip, "field 'mLlCancelTip'");
        view = finder.findRequiredView(source, R.id.v_income_detail_titlepadding, "field 'mVTitlePadding'");
        // Fields declared as plain View take the looked-up view with a direct cast. castView is
        // used only where the field has a narrower type.
        target.mVTitlePadding = (View) view;
        view = finder.findRequiredView(source, R.id.v_income_detail_canceltipline, "field 'mVCancelTipLine'");
        target.mVCancelTipLine = (View) view;
        view = finder.findRequiredView(source, R.id.tv_income_tip, "field 'mTvIncomeTip'");
        target.mTvIncomeTip = finder.castView((View) view, R.id.tv_income_tip, "field 'mTvIncomeTip'");
        view = finder.findRequiredView(source, R.id.tv_income_total, "field 'mTvIncomeTotal'");
        target.mTvIncomeTotal = finder.castView((View) view, R.id.tv_income_total, "field 'mTvIncomeTotal'");
        view = finder.findRequiredView(source, R.id.lv_income_detail, "field 'mLvIncomeDetail'");
        target.mLvIncomeDetail = finder.castView((View) view, R.id.lv_income_detail, "field 'mLvIncomeDetail'");
        view = finder.findRequiredView(source, R.id.tv_score_tip, "field 'mTvScoreTip'");
        target.mTvScoreTip = finder.castView((View) view, R.id.tv_score_tip, "field 'mTvScoreTip'");
        view = finder.findRequiredView(source, R.id.tv_score_total, "field 'mTvScoreTotal'");
        target.mTvScoreTotal = finder.castView((View) view, R.id.tv_score_total, "field 'mTvScoreTotal'");
        // The score list and its container are bound separately because the activity hides the
        // whole container when there is no score data.
        view = finder.findRequiredView(source, R.id.lv_score_detail, "field 'mLvScoreDetail'");
        target.mLvScoreDetail = finder.castView((View) view, R.id.lv_score_detail, "field 'mLvScoreDetail'");
        view = finder.findRequiredView(source, R.id.ll_score_container, "field 'mLlScoreContainer'");
        target.mLlScoreContainer = finder.castView((View) view, R.id.ll_score_container, "field 'mLlScoreContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the references this binder gave the activity to its views.
        target.mRlErrorView = null;
        target.mLlCancelTip = null;
        target.mVTitlePadding = null;
        target.mVCancelTipLine = null;
        target.mTvIncomeTip = null;
        target.mTvIncomeTotal = null;
        target.mLvIncomeDetail = null;
        target.mTvScoreTip = null;
        target.mTvScoreTotal = null;
        target.mLvScoreDetail = null;
        target.mLlScoreContainer = null;
    }
}
