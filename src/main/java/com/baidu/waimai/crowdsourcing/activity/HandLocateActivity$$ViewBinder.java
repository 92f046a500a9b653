/*
 * Wires the hand-locate screen's views into a HandLocateActivity. bind finds each required view by
 * id, casts it into its field and puts click listeners on the locate button and the close icon;
 * unbind nulls the five view fields. findRequiredView throws when an id is missing from the
 * layout.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.baidu.waimai.crowdsourcing.R;

public class HandLocateActivity$$ViewBinder<T extends HandLocateActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.mMapView = (MapView)finder.castView((View)finder.findRequiredView(source, R.id.mapview, "field 'mMapView'"), R.id.mapview, "field 'mMapView'");
        target.mLlAddress = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress'"), R.id.ll_address, "field 'mLlAddress'");
        target.mTvAddress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
        target.mTvLoadingInfo = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_loading_info, "field 'mTvLoadingInfo'"), R.id.tv_loading_info, "field 'mTvLoadingInfo'");
        // The locate view is looked up once and used for both the field and its click listener.
        View locateView = (View)finder.findRequiredView(source, R.id.tv_locate, "field 'mTvLocate' and method 'onClick'");
        target.mTvLocate = (TextView)finder.castView(locateView, R.id.tv_locate, "field 'mTvLocate'");
        locateView.setOnClickListener(new HandLocateClickListener(this, target));
        // The close icon has no field, only a click listener.
        View view = (View)finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view.setOnClickListener(new HandLocateSecondClickListener(this, target));
    }

    @Override
    public void unbind(T target)
    {
        target.mMapView = null;
        target.mLlAddress = null;
        target.mTvAddress = null;
        target.mTvLoadingInfo = null;
        target.mTvLocate = null;
    }

}
