/*
 * Attaches the ten views of the host-setting screen to its fields from the given source and
 * detaches them on unbind. Each lookup is required, so a layout lacking any of these ids stops
 * binding with a message naming the field. Text rows are cast to TextView and the two picker rows
 * to LinearLayout.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class DynamicHostActivity$$ViewBinder<T extends DynamicHostActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The tip view is bound first, but no field depends on another, so the order of these lookups
    // does not matter.
    target.mTvTip = finder.castView(finder.findRequiredView(source, R.id.tv_dynamichost_tip, "field 'mTvTip'"), R.id.tv_dynamichost_tip, "field 'mTvTip'");
    target.mTvHost = finder.castView(finder.findRequiredView(source, R.id.tv_dynamichost_host, "field 'mTvHost'"), R.id.tv_dynamichost_host, "field 'mTvHost'");
    target.mTvPort = finder.castView(finder.findRequiredView(source, R.id.tv_dynamichost_port, "field 'mTvPort'"), R.id.tv_dynamichost_port, "field 'mTvPort'");
    target.mTvAddHost = finder.castView(finder.findRequiredView(source, R.id.tv_dynamichost_addhost, "field 'mTvAddHost'"), R.id.tv_dynamichost_addhost, "field 'mTvAddHost'");
    target.mTvAddPort = finder.castView(finder.findRequiredView(source, R.id.tv_dynamichost_addport, "field 'mTvAddPort'"), R.id.tv_dynamichost_addport, "field 'mTvAddPort'");
    target.mTvReset = finder.castView(finder.findRequiredView(source, R.id.tv_dynamichost_reset, "field 'mTvReset'"), R.id.tv_dynamichost_reset, "field 'mTvReset'");
    target.mTvConfirm = finder.castView(finder.findRequiredView(source, R.id.tv_dynamichost_confirm, "field 'mTvConfirm'"), R.id.tv_dynamichost_confirm, "field 'mTvConfirm'");
    // The host and port rows are containers, so they bind as LinearLayout; any other view type
    // under these ids would fail the cast.
    target.mLlHost = finder.castView(finder.findRequiredView(source, R.id.ll_dynamichost_host, "field 'mLlHost'"), R.id.ll_dynamichost_host, "field 'mLlHost'");
    target.mLlPort = finder.castView(finder.findRequiredView(source, R.id.ll_dynamichost_port, "field 'mLlPort'"), R.id.ll_dynamichost_port, "field 'mLlPort'");
    target.mTvFakeData = finder.castView(finder.findRequiredView(source, R.id.tv_fakedata, "field 'mTvFakeData'"), R.id.tv_fakedata, "field 'mTvFakeData'");
  }

  /**
   * Nulls the same ten fields bind set, so the activity holds no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.mTvTip = null;
    target.mTvHost = null;
    target.mTvPort = null;
    target.mTvAddHost = null;
    target.mTvAddPort = null;
    target.mTvReset = null;
    target.mTvConfirm = null;
    target.mLlHost = null;
    target.mLlPort = null;
    target.mTvFakeData = null;
  }
}
