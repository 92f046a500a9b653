/*
 * Finds the vehicle list and its error layout by id, casts them into listView and rlErrorView, and
 * nulls both on unbind.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class SelectVehicleActivity$$ViewBinder<T extends com.baidu.waimai.crowdsourcing.activity.SelectVehicleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_vehicle, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_vehicle, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl_selectvehicle_error_view, "field 'rlErrorView'");
    target.rlErrorView = finder.castView(view, R.id.rl_selectvehicle_error_view, "field 'rlErrorView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.rlErrorView = null;
  }
}
