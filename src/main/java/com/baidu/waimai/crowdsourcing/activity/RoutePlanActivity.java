/*
 * Shows a rider's route for one order on a Baidu map. The order arrives as JSON in the intent, and
 * onCreate picks the text and color of the navigate button from the order's status. showRoute
 * draws the map: it reads the rider position from UserSession and the shop and user coordinates
 * from the order. It then either asks routeSearch for a biking route, in one leg or two, or just
 * places markers. routeSearch is created in reload and destroyed on the markers-only and error
 * paths and in onDestroy, so reload must run before a new search. Location is requested in
 * onResume and released in onPause.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑手导航页面
 */
public class RoutePlanActivity extends BaseTitleActivity {

    @Bind(R.id.mv_routeplan_map)
    MapView mMapView;// 百度地图
    @Bind(R.id.tv_routeplan_fetch)
    TextView mTvFetchAddr; // 取货地址
    @Bind(R.id.tv_routeplan_send)
    TextView mTvSendAddr; // 送货地址
    @Bind(R.id.ll_routeplan_startnv)
    LinearLayout mLlStartNv; // 开始导航按钮
    @Bind(R.id.tv_routeplan_startnv)
    TextView mTvStartNv; // 开始导航的文字按钮
    @Bind(R.id.rl_incomedetail_error)
    RelativeLayout mRlErrorView;//出现错误的ui
    @Bind(R.id.v_route_line1)
    View vLine1; // 第一条线
    @Bind(R.id.v_route_line2)
    View vLine2; // 第二条线
    @Bind(R.id.iv_route_nv)
    ImageView mIvNvIcon; // 导航的按钮图片
    @Bind(R.id.iv_route_reload)
    ImageView mIvReload; // 重新加载

    /**
     * Parsed from the order_detail extra in onCreate; it stays null when the extra is empty or
     * cannot be parsed, and then the error view is shown.
     */
    OrderDetailModel orderDetail;

    // 当前骑手的位置
    LatLng riderLatLng;
    /**
     * Shop and user positions parsed from the order's string coordinates; shopLatLng is left unset
     * when the order has no shop, which selects the direct route branch in showRoute.
     */
    LatLng shopLatLng;
    LatLng userLatLng;
    /**
     * Route endpoints wrapping the three LatLng values; showRoute rebuilds them on each call.
     */
    PlanNode shopNode, userNode, riderNode;

    // 标记是否已经首次显示过，首次显示时调整地图视野
    boolean markersShown = false;
    /**
     * Only created in reload, so it is null until reload runs.
     */
    RoutePlanSearch routeSearch; // 百度地图路径规划提供的搜索类

    BikingRouteResult firstRouteResult;  // 第一段骑行路线结果
    BikingRouteResult secondRouteResult; // 第二段骑行路线结果

    /**
     * 定位监听
     */
    private BDLocationListener locationListener = new RoutePlanLocationListener(this);

    /**
     * 根据订单状态规划骑行路线，或者只在地图上显示标记
     */
    void showRoute() {
        try {
            try {
                // The rider position comes from UserSession's latitude and longitude, not from a
                // location passed in.
                riderLatLng = new LatLng(UserSession.getInstance().getLatitude(),
                        UserSession.getInstance().getLongitude());
                riderNode = PlanNode.withLocation(riderLatLng);
                if (orderDetail.getShop() != null) {
                    shopLatLng = new LatLng(Double.parseDouble(orderDetail.getShop().getLat()),
                            Double.parseDouble(orderDetail.getShop().getLng()));
                    shopNode = PlanNode.withLocation(shopLatLng);
                }
                // The user coordinates are parsed unconditionally. A missing user or a non-numeric
                // coordinate throws, and the outer catch then destroys the search and shows the
                // error view.
                userLatLng = new LatLng(Double.parseDouble(orderDetail.getUser().getLat()),
                        Double.parseDouble(orderDetail.getUser().getLng()));
                userNode = PlanNode.withLocation(userLatLng);
                // Branches are checked in order. With no shop and an unfinished order, or once
                // goods are fetched (status "8", to send), the route runs rider to user. Outside
                // the to-fetch status "7" (waiting at or for the shop), only markers are drawn.
                // Otherwise the route runs in two legs through the shop.
                if (shopLatLng == null && !OrderStatusHelper.isFinishOrder(orderDetail.getOrderStatus())) {
                    searchBikingRoute();
                } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                    searchBikingRoute();
                } else if (!OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                    // The markers-only path needs no search, so routeSearch is released here;
                    // reload creates a new one.
                    routeSearch.destroy();
                    List<OverlayOptions> overlayOptions = new ArrayList<>();
                    if (shopLatLng != null) {
                        overlayOptions.add(new MarkerOptions().position(shopLatLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_marker_fetch)));
                    }
                    overlayOptions.add(new MarkerOptions().position(userLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.route_marker_send)));
                    // The rider marker is flat, so it lies on the map plane and turns with the map
                    // instead of facing the screen.
                    overlayOptions.add(new MarkerOptions().position(riderLatLng).flat(true)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_rider_icon)));
                    // On first display, addOverlays fits the view to all markers and zoomBy(-0.3F)
                    // then zooms out slightly from that fit. Later calls clear the map and re-add
                    // the markers while keeping the current view.
                    if (!markersShown) {
                        addOverlays(overlayOptions);
                        MapStatusUpdate update = MapStatusUpdateFactory.zoomBy(-0.3F);
                        mMapView.getMap().setMapStatus(update);
                    } else {
                        mMapView.getMap().clear();
                        for (OverlayOptions options : overlayOptions) {
                            mMapView.getMap().addOverlay(options);
                        }
                    }
                    markersShown = true;
                } else {
                    // 分两段规划：骑手到取货点，取货点到送达地址
                    BikingRoutePlanOption fetchOption = new BikingRoutePlanOption();
                    fetchOption.from(riderNode);
                    fetchOption.to(shopNode);
                    BikingRoutePlanOption sendOption = new BikingRoutePlanOption();
                    sendOption.from(shopNode);
                    sendOption.to(userNode);
                    try {
                        // Only the rider-to-shop leg is requested here; the shop-to-user option is
                        // handed to the listener instead of being searched now.
                        routeSearch.setOnGetRoutePlanResultListener(new FetchRouteResultListener(this, sendOption));
                        routeSearch.bikingSearch(fetchOption);
                    } catch (NullPointerException | IllegalStateException e) {
                    }
                }
            } catch (IllegalStateException e) {
            }
        } catch (Exception e) {
            // Any other failure, such as the parse errors above, releases the search and makes the
            // error view visible.
            routeSearch.destroy();
            mRlErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加覆盖物，并把地图视野调整到包含所有标记
     *
     * @param overlayOptions 要添加的覆盖物
     */
    final void addOverlays(List<OverlayOptions> overlayOptions) {
        // Overlays are added one by one so their returned objects can be checked; only Marker
        // overlays add points to the bounds.
        List<Overlay> overlays = new ArrayList<>();
        // With no map view, as after onDestroy nulls it, nothing is added.
        if (mMapView != null) {
            for (OverlayOptions overlayOption : overlayOptions) {
                Overlay overlay = mMapView.getMap().addOverlay(overlayOption);
                overlays.add(overlay);
            }
            if (overlays.size() > 0) {
                // Marker这个类为百度地图的标点，LatLngBounds这个类主要用于规定在屏幕地理范围的边界
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Overlay overlay : overlays) {
                    if (overlay instanceof Marker) {
                        Marker marker = (Marker) overlay;
                        LatLng latLng = marker.getPosition();
                        builder.include(latLng);
                    }
                }
                // Example: a shop, a user and a rider marker give a bounds box spanning all three,
                // and the map is moved to show that box.
                mMapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
        }
    }

    /**
     * 重新创建路线搜索并请求定位
     */
    void reload() {
        // A new search instance is needed because the error and markers-only paths destroy the old
        // one. The error view is hidden and the map cleared before a fresh location is requested.
        mRlErrorView.setVisibility(View.GONE);
        routeSearch = RoutePlanSearch.newInstance();
        mMapView.getMap().clear();
        LocationHelper.getInstance().startLocation(this);
    }

    @Override
    protected final String getTitleName() {
        return "地图导航";
    }

    @Override
    protected final String getLogTag() {
        return "RoutePlanActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_route_plan);
        // The order arrives as a JSON string under order_detail. An empty string, or one that does
        // not parse, leaves orderDetail null and shows the error view.
        String detailStr = getIntent().getStringExtra("order_detail");
        if (RiderUtils.isEmptyText(detailStr)) {
            mRlErrorView.setVisibility(View.VISIBLE);
        } else {
            orderDetail = (OrderDetailModel) RiderUtils.fromJson(detailStr, OrderDetailModel.class);
            if (orderDetail == null)
                mRlErrorView.setVisibility(View.VISIBLE);

        }
        // 根据订单状态设置导航按钮的文字和颜色
        if (orderDetail != null) {
            // A missing shop or an empty shop address shows placeholder text in grey instead of an
            // address.
            if (orderDetail.getShop() == null || RiderUtils.isEmptyText(orderDetail.getShop().getAdd())) {
                mTvFetchAddr.setText("用户未指定地址");
                mTvFetchAddr.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
            } else {
                mTvFetchAddr.setText(orderDetail.getShop().getAdd());
            }
            mTvSendAddr.setText(orderDetail.getUser().getAdd());
            // Button look follows the same status split as showRoute. The to-fetch status gets
            // the blue fetch style. A finished order hides the button and lines. Fetched orders,
            // or orders with no shop that are not finished, get the red send style. Any other
            // status keeps the layout's default look.
            if ((orderDetail.getShop() != null || OrderStatusHelper.isFinishOrder(orderDetail.getOrderStatus()))
                    && !OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                // Example: a shop order in the fetched status fails the outer test because
                // isSendOrder is true, so it gets the red send style below. With the to-fetch
                // status it passes and takes this blue branch.
                if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                    mTvStartNv.setText("导航至取货地址");
                    mTvStartNv.setTextColor(RiderUtils.getColorRes(R.color.fetch_blue));
                    mLlStartNv.setBackgroundResource(R.drawable.st_nv_fetch);
                    mIvNvIcon.setImageResource(R.drawable.route_nv_blue);
                    vLine1.setBackgroundResource(R.color.fetch_blue);
                    vLine2.setBackgroundResource(R.color.fetch_blue);
                } else if (OrderStatusHelper.isFinishOrder(orderDetail.getOrderStatus())) {
                    vLine1.setVisibility(View.GONE);
                    vLine2.setVisibility(View.GONE);
                    mLlStartNv.setVisibility(View.GONE);
                }
            } else {
                mTvStartNv.setText("导航至送达地址");
                mTvStartNv.setTextColor(RiderUtils.getColorRes(R.color.red));
                mLlStartNv.setBackgroundResource(R.drawable.st_nv_send);
                mIvNvIcon.setImageResource(R.drawable.route_nv_red);
                vLine1.setBackgroundResource(R.color.red);
                vLine2.setBackgroundResource(R.color.red);
            }
        }

        // The click, reload and map-loaded handlers each receive this activity as their target.
        mLlStartNv.setOnClickListener(new StartNavClickListener(this));

        mIvReload.setOnClickListener(new ReloadClickListener(this));

        mMapView.getMap().setOnMapLoadedCallback(new RouteMapLoadedCallback(this));

    }


    /**
     * Plans one biking leg from the rider straight to the user. The listener set here replaces any
     * one the two-leg path set on the same search object, so results go to
     * DirectRouteResultListener. A null routeSearch, which is the case before reload runs, is
     * caught and no search is made.
     */
    final void searchBikingRoute() {
        BikingRoutePlanOption bikingRoutePlanOption = new BikingRoutePlanOption();  // 骑行路线规划参数
        bikingRoutePlanOption.from(riderNode); // 起点
        bikingRoutePlanOption.to(userNode); // 终点
        try {
            routeSearch.setOnGetRoutePlanResultListener(new DirectRouteResultListener(this));
            routeSearch.bikingSearch(bikingRoutePlanOption);
        } catch (NullPointerException | IllegalStateException e) {

        }

    }


    @Override
    protected void onDestroy() {
        // routeSearch may be null here, since it is only created in reload and is set to null
        // after this destroy.
        try {
            routeSearch.destroy();
            routeSearch = null;
        } catch (NullPointerException e) {

        }
        try {
            // The map is cleared before the MapView is destroyed; a null view is caught the same
            // way.
            mMapView.getMap().clear();
            mMapView.onDestroy();
            mMapView = null;
        } catch (NullPointerException e) {

        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 离开不需要接受通知
        LocationHelper.getInstance().release(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 注册定位监听
        LocationHelper.getInstance().requestOnce(this, locationListener);
        // 没网的情况需要提示无网
        if (!RiderUtils.isNetworkAvailable()) {
            RiderUtils.showToastRes(R.string.no_network_event);
        }
        // The no-network toast is only a hint. Resume handling continues either way with the GPS
        // check (a dialog when GPS is off).
        checkGps();
    }

}
