/*
 * Binds the views of the group map preview screen into the activity's fields, and releases them
 * again. bind looks up each required view by its resource id in the source, casts it to the
 * field's type and stores it on the target. unbind nulls the same nine fields. The activity can
 * use these fields only after bind has run.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;

public class OrderGroupMapViewActivity$$ViewBinder<T extends OrderGroupMapViewActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        Object view;
        // findRequiredView fails when the id is missing from the layout. The quoted field
        // description names the field in that failure message.
        view = finder.findRequiredView(source, R.id.mv_mappreview_map, "field 'mMapview'");
        target.mMapview = finder.castView((View) view, R.id.mv_mappreview_map, "field 'mMapview'");
        view = finder.findRequiredView(source, R.id.tv_mappreview_count, "field 'mTvCount'");
        target.mTvCount = finder.castView((View) view, R.id.tv_mappreview_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.tv_mappreview_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView((View) view, R.id.tv_mappreview_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.tv_mappreview_score, "field 'mTvScore'");
        target.mTvScore = finder.castView((View) view, R.id.tv_mappreview_score, "field 'mTvScore'");
        view = finder.findRequiredView(source, R.id.iv_mappreview_dot, "field 'mIvDot'");
        target.mIvDot = finder.castView((View) view, R.id.iv_mappreview_dot, "field 'mIvDot'");
        view = finder.findRequiredView(source, R.id.tv_mappreview_main, "field 'mTvMain'");
        target.mTvMain = finder.castView((View) view, R.id.tv_mappreview_main, "field 'mTvMain'");
        view = finder.findRequiredView(source, R.id.tv_mappreview_sub, "field 'mTvSub'");
        target.mTvSub = finder.castView((View) view, R.id.tv_mappreview_sub, "field 'mTvSub'");
        view = finder.findRequiredView(source, R.id.tv_mappreview_distance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView((View) view, R.id.tv_mappreview_distance, "field 'mTvDistance'");
        // The reload-route id fills mIvLocate, which the activity sets up as the button that
        // starts a new location request.
        view = finder.findRequiredView(source, R.id.iv_route_reload, "field 'mIvLocate'");
        target.mIvLocate = finder.castView((View) view, R.id.iv_route_reload, "field 'mIvLocate'");
    }

    @Override
    public void unbind(T target) {
        // Each field bound above is cleared here, so the activity no longer holds references to
        // the views.
        target.mMapview = null;
        target.mTvCount = null;
        target.mTvPrice = null;
        target.mTvScore = null;
        target.mIvDot = null;
        target.mTvMain = null;
        target.mTvSub = null;
        target.mTvDistance = null;
        target.mIvLocate = null;
    }
}
