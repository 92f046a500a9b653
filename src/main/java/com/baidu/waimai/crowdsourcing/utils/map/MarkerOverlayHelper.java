/*
 * Keeps its own list of OrderMappreviewModels and builds one marker option per model. When a
 * marker is tapped, it finds the matching model by comparing coordinates. setModels replaces the
 * list, and refresh or getOverlayOptions draws it. onMarkerClick reads the same list, so a tap is
 * matched against whatever setModels stored last. The rider's marker is never selectable. A
 * matched shop or user becomes the single selected model and is passed to the
 * MarkerSelectListener.
 */
package com.baidu.waimai.crowdsourcing.utils.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderMappreviewModel;
import com.baidu.waimai.rider.base.dialog.NumberParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns OrderMappreviewModels (shops, users, the rider) into map markers, one icon per kind, and
 * maps a tapped marker back to its model: that model becomes the only selected one and the
 * listener is told.
 */
public final class MarkerOverlayHelper implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap map;
    /**
     * Holds a copy of the caller's list, so later changes to that list are not seen until
     * setModels runs again.
     */
    private final List<OrderMappreviewModel> models = new ArrayList<OrderMappreviewModel>();
    private MarkerSelectListener selectListener;

    public MarkerOverlayHelper(BaiduMap map) {
        this.map = map;
    }

    public final void setOnMarkerSelectListener(MarkerSelectListener listener) {
        this.selectListener = listener;
    }

    public final void setModels(List<OrderMappreviewModel> list) {
        // Clearing first means a null list leaves no models, and refresh then draws nothing.
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
    }

    /**
     * One marker option per model, in the models' order.
     */
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        for (OrderMappreviewModel model : models) {
            // Positions come from the same toLatLng that onMarkerClick uses, so a drawn marker and
            // its model compare equal.
            options.add(new MarkerOptions().position(toLatLng(model)).icon(BitmapDescriptorFactory.fromResource(getIcon(model)))
                    .flat(model.isRider()));
        }
        return options;
    }

    /**
     * Draws the markers of the current models again (after the map was cleared).
     */
    public final void refresh() {
        if (map == null) {
            return;
        }
        for (OverlayOptions options : getOverlayOptions()) {
            map.addOverlay(options);
        }
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (marker == null || marker.getPosition() == null) {
            return false;
        }
        OrderMappreviewModel tapped = null;
        for (OrderMappreviewModel model : models) {
            LatLng position = toLatLng(model);
            // Exact equality on the parsed doubles works because the marker sits at the very
            // values toLatLng produced. The rider is skipped. When two models share a position,
            // the first in list order wins.
            if (!model.isRider() && position.latitude == marker.getPosition().latitude
                    && position.longitude == marker.getPosition().longitude) {
                tapped = model;
                break;
            }
        }
        if (tapped == null) {
            return false;
        }
        for (OrderMappreviewModel model : models) {
            // Every model is reset, so only the tapped one ends up selected.
            model.setSelected(model == tapped);
        }
        if (selectListener != null) {
            selectListener.onMarkerSelected(tapped);
        }
        return true;
    }

    private static LatLng toLatLng(OrderMappreviewModel model) {
        return new LatLng(NumberParser.parseDouble(model.getLat()), NumberParser.parseDouble(model.getLng()));
    }

    private static int getIcon(OrderMappreviewModel model) {
        if (model.isRider()) {
            return R.drawable.cs_nz_marker_rider;
        }
        // Non-rider models get the fetch icon when they are shops and the send icon otherwise.
        return model.isShop() ? R.drawable.route_marker_fetch : R.drawable.route_marker_send;
    }
}
