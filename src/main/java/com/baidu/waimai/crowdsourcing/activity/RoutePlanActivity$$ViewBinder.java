/*
 * Looks up each required view by id in the source through the finder, casts it where the field has
 * a specific widget type, and stores it in the matching field of the route-plan screen; unbind
 * clears the same ten fields. bind has to run before the screen reads any of these fields, and
 * after unbind they are null again.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.crowdsourcing.R;

    public class RoutePlanActivity$$ViewBinder<T extends RoutePlanActivity> implements butterknife.ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
            View view;
            // findRequiredView fails when the id is absent from the layout, so every one of these
            // views must exist in the inflated layout; the quoted text names the field in that
            // failure message.
            view = finder.findRequiredView(source, R.id.mv_routeplan_map, "field 'mMapView'");
            target.mMapView = finder.castView(view, R.id.mv_routeplan_map, "field 'mMapView'");
            view = finder.findRequiredView(source, R.id.tv_routeplan_fetch, "field 'mTvFetchAddr'");
            target.mTvFetchAddr = finder.castView(view, R.id.tv_routeplan_fetch, "field 'mTvFetchAddr'");
            view = finder.findRequiredView(source, R.id.tv_routeplan_send, "field 'mTvSendAddr'");
            target.mTvSendAddr = finder.castView(view, R.id.tv_routeplan_send, "field 'mTvSendAddr'");
            view = finder.findRequiredView(source, R.id.ll_routeplan_startnv, "field 'mLlStartNv'");
            target.mLlStartNv = finder.castView(view, R.id.ll_routeplan_startnv, "field 'mLlStartNv'");
            view = finder.findRequiredView(source, R.id.tv_routeplan_startnv, "field 'mTvStartNv'");
            target.mTvStartNv = finder.castView(view, R.id.tv_routeplan_startnv, "field 'mTvStartNv'");
            view = finder.findRequiredView(source, R.id.rl_incomedetail_error, "field 'mRlErrorView'");
            target.mRlErrorView = finder.castView(view, R.id.rl_incomedetail_error, "field 'mRlErrorView'");
            view = finder.findRequiredView(source, R.id.v_route_line1, "field 'vLine1'");
            // The two divider lines are plain View fields, so no cast is needed.
            target.vLine1 = view;
            view = finder.findRequiredView(source, R.id.v_route_line2, "field 'vLine2'");
            target.vLine2 = view;
            view = finder.findRequiredView(source, R.id.iv_route_nv, "field 'mIvNvIcon'");
            target.mIvNvIcon = finder.castView(view, R.id.iv_route_nv, "field 'mIvNvIcon'");
            view = finder.findRequiredView(source, R.id.iv_route_reload, "field 'mIvReload'");
            target.mIvReload = finder.castView(view, R.id.iv_route_reload, "field 'mIvReload'");
        }

        @Override
        public void unbind(T target) {
            // Each field set in bind is nulled here, so the screen holds no view references after
            // unbinding.
            target.mMapView = null;
            target.mTvFetchAddr = null;
            target.mTvSendAddr = null;
            target.mLlStartNv = null;
            target.mTvStartNv = null;
            target.mRlErrorView = null;
            target.vLine1 = null;
            target.vLine2 = null;
            target.mIvNvIcon = null;
            target.mIvReload = null;
        }
    }
