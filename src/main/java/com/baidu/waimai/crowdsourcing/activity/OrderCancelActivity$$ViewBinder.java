/*
 * Implements ButterKnife's ViewBinder for OrderCancelActivity. bind finds nine views in the source
 * by id, casts each to its field's type and stores it in the activity; unbind sets the same nine
 * fields back to null. Each lookup uses findRequiredView, so a view missing from the layout stops
 * binding with an error that names the field, and castView does the same for a view of the wrong
 * type.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.widge.NoScrollListView;

public class OrderCancelActivity$$ViewBinder<T extends OrderCancelActivity> implements ViewBinder<T> {

    /**
     * The target's fields are package-visible, which lets this class in the same package assign
     * them directly. OrderCancelActivity calls ButterKnife.bind right after setContentView, so the
     * layout is in place when these lookups run.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'");
        target.mTvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'mTvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_ordercancel_submit, "field 'mTvSubmit'");
        target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_ordercancel_submit, "field 'mTvSubmit'");
        view = (View) finder.findRequiredView(source, R.id.tv_ordercancel_desc, "field 'mTvDesc'");
        target.mTvDesc = (TextView) finder.castView(view, R.id.tv_ordercancel_desc, "field 'mTvDesc'");
        view = (View) finder.findRequiredView(source, R.id.tv_ordercancel_count, "field 'mTvTimesLeft'");
        target.mTvTimesLeft = (TextView) finder.castView(view, R.id.tv_ordercancel_count, "field 'mTvTimesLeft'");
        view = (View) finder.findRequiredView(source, R.id.lv_ordercacel, "field 'mLlListView'");
        target.mLlListView = (NoScrollListView) finder.castView(view, R.id.lv_ordercacel, "field 'mLlListView'");
        view = (View) finder.findRequiredView(source, R.id.et_ordercancel, "field 'mEtText'");
        target.mEtText = (EditText) finder.castView(view, R.id.et_ordercancel, "field 'mEtText'");
        view = (View) finder.findRequiredView(source, R.id.rl_ordercancel_error_view, "field 'mRlErrorView'");
        target.mRlErrorView = (RelativeLayout) finder.castView(view, R.id.rl_ordercancel_error_view, "field 'mRlErrorView'");
        view = (View) finder.findRequiredView(source, R.id.iv_error, "field 'mIvError'");
        target.mIvError = (ImageView) finder.castView(view, R.id.iv_error, "field 'mIvError'");
        view = (View) finder.findRequiredView(source, R.id.tv_error, "field 'mTvError'");
        target.mTvError = (TextView) finder.castView(view, R.id.tv_error, "field 'mTvError'");
    }

    /**
     * Nulls every field that bind set, dropping the activity's references to its views.
     */
    @Override
    public void unbind(T target) {
        target.mTvBack = null;
        target.mTvSubmit = null;
        target.mTvDesc = null;
        target.mTvTimesLeft = null;
        target.mLlListView = null;
        target.mEtText = null;
        target.mRlErrorView = null;
        target.mIvError = null;
        target.mTvError = null;
    }
}
