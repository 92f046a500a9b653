/*
 * Shows a group of delivery orders on a map: one marker for each distinct shop and one for each
 * customer address, a panel with details of the selected entry, and the group's order count,
 * income and score. onCreate parses the group from the "model" intent extra into previewModels,
 * with shops first and deduplicated by name, then one user entry per order. It then selects and
 * shows the first entry and requests a location. updateOverlays draws the markers and fits the
 * camera only on its first call, which mapInitialized tracks. onResume and the locate button both
 * use startLocate2 to request the location again.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds.Builder;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.NewOrderGroupItemModel;
import com.baidu.waimai.crowdsourcing.model.NewOrderItemModel;
import com.baidu.waimai.crowdsourcing.model.OrderMappreviewModel;
import com.baidu.waimai.crowdsourcing.utils.map.MarkerOverlayHelper;
import com.baidu.waimai.crowdsourcing.utils.map.MarkerSelectListener;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.baidu.waimai.rider.base.helper.ModuleManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 运单组 地图概览
 */
public class OrderGroupMapViewActivity extends BaseTitleActivity {

    /**
     * Parsed in onCreate from the JSON in the "model" intent extra.
     */
    private NewOrderGroupItemModel orderGroupItem;

    @Bind(R.id.mv_mappreview_map)
    MapView mMapview;

    @Bind(R.id.tv_mappreview_count)
    TextView mTvCount;

    @Bind(R.id.tv_mappreview_price)
    TextView mTvPrice;

    @Bind(R.id.tv_mappreview_score)
    TextView mTvScore;

    @Bind(R.id.iv_mappreview_dot)
    ImageView mIvDot;

    @Bind(R.id.tv_mappreview_main)
    TextView mTvMain;

    @Bind(R.id.tv_mappreview_sub)
    TextView mTvSub;

    @Bind(R.id.tv_mappreview_distance)
    TextView mTvDistance;

    @Bind(R.id.iv_route_reload)
    ImageView mIvLocate;

    /**
     * Stays false until updateOverlays first runs. It chooses between the first-time draw with a
     * camera fit and a clear-and-refresh, and onResume reads it to decide whether to request a
     * location.
     */
    boolean mapInitialized = false;

    /**
     * Wraps this screen's BaiduMap. updateOverlays passes it the models, and it is also the map's
     * marker click listener.
     */
    MarkerOverlayHelper overlayHelper;

    /**
     * Order matters: shops come before users, and index 0 is the entry shown when the screen
     * opens.
     */
    ArrayList<OrderMappreviewModel> previewModels;

    @Override
    protected final String getTitleName() {
        return "地图概览";
    }

    @Override
    protected final String getLogTag() {
        return "OrderGroupMapViewActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_ordergroup_mapview);

        // mMapview must already be bound here, so this has to stay after initContentView.
        overlayHelper = new MarkerOverlayHelper(mMapview.getMap());
        //解析订单组model
        orderGroupItem = (NewOrderGroupItemModel) RiderUtils.fromJson(getIntent().getStringExtra("model"),
                NewOrderGroupItemModel.class);
        // Example: orders A and B from shop S1 and order C from shop S2 give [S1, S2, userA,
        // userB, userC], which is five entries.
        previewModels = new ArrayList<>();
        // 构造模型：先添加商铺，再添加用户
        for (NewOrderItemModel orderItemModel : orderGroupItem.getGroupOrderList()) {
            OrderMappreviewModel shopModel = new OrderMappreviewModel(true, false, orderItemModel.getShopLat(), orderItemModel.getShopLng(),
                    orderItemModel.getShopName(), orderItemModel.getShopPosition());

            // When two shops share a name, the first occurrence and its coordinates are kept.
            if(hasSameShop(previewModels, shopModel)){
                // 如果相同商铺已添加到列表中，不再添加
            }else {
                previewModels.add(shopModel);
            }
        }
        // User entries are never deduplicated, so there is one per order even when addresses
        // repeat.
        for (NewOrderItemModel orderItemModel : orderGroupItem.getGroupOrderList()) {
            OrderMappreviewModel userModel = new OrderMappreviewModel(false, false, orderItemModel.getUserLat(), orderItemModel.getUserLng(),
                    "", orderItemModel.getUserAddress());
            previewModels.add(userModel);
        }

        //显示第一个
        OrderMappreviewModel model = previewModels.get(0);
        // When the group has at least one order, this is the first distinct shop. It is marked
        // selected and fills the detail panel.
        if (model != null) {
            model.setSelected(true);
            showPreview(model);

        }

        if (orderGroupItem != null) {
            // The count, income and score shown here are the group's totals, not values summed
            // from previewModels.
            mTvCount.setText("本组共" + orderGroupItem.getOrderCount() + "单");
            mTvPrice.setText(orderGroupItem.getTotalIncome() + "元");
            mTvScore.setText(orderGroupItem.getTotalScore() + "积分");
        }

        overlayHelper.setOnMarkerSelectListener(markerSelectListener);

        mIvLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLocate2();
            }
        });

        // Registered here and released in onDestroy; keep the two calls paired.
        LocationHelper.getInstance().requestOnce(this, locationListener);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so both listeners
     * already exist when onCreate registers them.
     */
    private MarkerSelectListener markerSelectListener = new OverlaySelectListener(this);

    private BDLocationListener locationListener = new LocationUpdateListener(this);

    @Override
    protected void onDestroy() {
        // The overlays are cleared and the map view destroyed before the field is nulled. After
        // this nothing may touch mMapview.
        mMapview.getMap().clear();
        mMapview.onDestroy();
        mMapview = null;
        LocationHelper.getInstance().release(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On each resume the location is requested again, but only when the last fix has expired
        // or the map has not been drawn yet.
        if (UserSession.getInstance().isLocationExpired() || !mapInitialized) {
            startLocate2();
        }
    }

    /**
     * Rider entries leave the panel unchanged. A shop shows its name on one line with its address
     * below. A user shows its address on up to two lines with the sub line hidden.
     */
    private void showPreview(OrderMappreviewModel model) {
        if (!model.isRider()) {
            if (model.isShop()) {
                mIvDot.setImageDrawable(RiderUtils.getDrawableRes(R.drawable.shape_fetch_blue_dot));
                mTvMain.setText(model.getName());
                mTvMain.setMaxLines(1);
                mTvSub.setVisibility(View.VISIBLE);
                mTvSub.setText(model.getAddress());
            } else {
                mIvDot.setImageDrawable(RiderUtils.getDrawableRes(R.drawable.shape_send_red_dot));
                mTvMain.setText(model.getAddress());
                mTvMain.setMaxLines(2);
                mTvSub.setVisibility(View.GONE);
            }

            // A zero latitude or longitude in the session counts as no known position, and the
            // distance is hidden.
            if (UserSession.getInstance().getLongitude() != 0 && UserSession.getInstance().getLatitude() != 0) {
                mTvDistance.setVisibility(View.VISIBLE);
                LatLng endLatLng = new LatLng(Double.valueOf(model.getLat()), Double.valueOf(model.getLng()));
                LatLng chargeLatLng = new LatLng(UserSession.getInstance().getLatitude(), UserSession.getInstance().getLongitude());
                //计算距离
                double distance = DistanceUtil.getDistance(endLatLng, chargeLatLng) / 1000;
                DecimalFormat df = new DecimalFormat("######0.00");
                String s = "距您\n" + df.format(distance) + "km";
                mTvDistance.setText(s);
            } else {
                mTvDistance.setVisibility(View.GONE);
            }
        }
    }

    // 选中地图标记时显示对应信息
    static void onModelSelected(OrderMappreviewModel model, OrderGroupMapViewActivity activity) {
        activity.showPreview(model);
    }

    // 更新地图标记；首次绘制时缩放地图以包含所有标记
    static void updateOverlays(OrderGroupMapViewActivity activity) {
        // The helper gets the current models on every call, before the first-time or refresh
        // branch is chosen.
        activity.overlayHelper.setModels(activity.previewModels);
        // The first call adds each overlay option to the map itself, fits the camera to the bounds
        // of the resulting markers, and makes the helper the marker click listener.
        if (!activity.mapInitialized) {
            MarkerOverlayHelper helper = activity.overlayHelper;
            BaiduMap map = activity.mMapview.getMap();
            List<Overlay> overlays = new ArrayList<>();
            if (map != null) {
                for (OverlayOptions options : helper.getOverlayOptions()) {
                    overlays.add(map.addOverlay(options));
                }
                if (overlays.size() > 0) {
                    Builder builder = new Builder();
                    for (Overlay overlay : overlays) {
                        // Only Marker overlays contribute points to the bounds.
                        if (overlay instanceof Marker) {
                            builder.include(((Marker) overlay).getPosition());
                        }
                    }
                    map.setOnMarkerClickListener(helper);
                    map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                }
            }
            // After the bounds fit, the map zooms out by 0.2 so the outermost markers sit inside
            // the view. This step runs even when no overlays were added.
            MapStatusUpdate update = MapStatusUpdateFactory.zoomBy(-0.2F);
            activity.mMapview.getMap().setMapStatus(update);
        } else {
            // Later calls remove every overlay and let the helper redraw from the models it was
            // just given.
            activity.mMapview.getMap().clear();
            activity.overlayHelper.refresh();
        }
        // Set after either branch, so every later call takes the refresh path.
        activity.mapInitialized = true;
    }

    /**
     * 是否存在相同的商铺地址
     */
    private static boolean hasSameShop(ArrayList<OrderMappreviewModel> models, OrderMappreviewModel model) {
        // A null list yields false. Only shop entries with a non-empty name are compared, and the
        // match is an exact, case-sensitive equals, so "Shop A" matches only "Shop A".
        if (models != null) {
            for (OrderMappreviewModel orderMappreviewModel : models) {
                if(orderMappreviewModel.isShop() && !RiderUtils.isEmptyText((CharSequence) orderMappreviewModel.getName())
                        && orderMappreviewModel.getName().equals(model.getName())){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 定位到我的位置--直接用定位
     */
    final void startLocate2() {
        // The loading indicator is shown before the request. The result arrives through the
        // listener registered with LocationHelper in onCreate.
        showLoadingDialog();
        // Records the start of the request through the order module's logger.
        ModuleManager.getOrderModule().log("OrderGroupMapViewActivity", "startLocate()", "init");
        LocationHelper.getInstance().startLocation(this);
    }
}
