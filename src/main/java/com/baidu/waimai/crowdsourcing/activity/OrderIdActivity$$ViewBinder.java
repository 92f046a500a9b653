/*
 * Finds four views by id and casts each into its OrderIdActivity field, and unbind nulls all four.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class OrderIdActivity$$ViewBinder<T extends com.baidu.waimai.crowdsourcing.activity.OrderIdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_id, "field 'mOrderId'");
    target.mOrderId = finder.castView(view, R.id.order_id, "field 'mOrderId'");
    view = finder.findRequiredView(source, R.id.copy_order_id, "field 'mCopyOrderId'");
    target.mCopyOrderId = finder.castView(view, R.id.copy_order_id, "field 'mCopyOrderId'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = finder.castView(view, R.id.tv_left, "field 'mTvLeft'");
    // Field names need not match ids. mTitle is filled from the tv_except_time view and cast to
    // the field's declared TextView type.
    view = finder.findRequiredView(source, R.id.tv_except_time, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_except_time, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mOrderId = null;
    target.mCopyOrderId = null;
    target.mTvLeft = null;
    target.mTitle = null;
  }
}
