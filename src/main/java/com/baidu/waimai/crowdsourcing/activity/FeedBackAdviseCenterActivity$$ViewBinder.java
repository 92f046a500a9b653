/*
 * Assigns the title and back TextViews of FeedBackAdviseCenterActivity from the layout and nulls
 * them on unbind. A missing id or wrong view type fails during bind.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;

public class FeedBackAdviseCenterActivity$$ViewBinder<T extends FeedBackAdviseCenterActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback_titie, "field 'mTvTitle'"), R.id.tv_feedback_titie, "field 'mTvTitle'");
        target.mTvBack = finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'"), R.id.tv_back, "field 'mTvBack'");
    }

    @Override
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvBack = null;
    }
}
