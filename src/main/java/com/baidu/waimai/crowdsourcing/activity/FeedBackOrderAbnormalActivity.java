/*
 * Shows and edits the abnormal-order report for one order, passed in as JSON, in either a fetch
 * (pickup) or a send (delivery) section chosen from the order status. onCreate parses the order,
 * fills the reason picker from the order's appeal types, sizes the map images, shows the edit or
 * the info layout according to appeal status, and then requests one location fix. The fix reaches
 * showLocationResult, which measures the distance to the shop or customer, compares it with
 * maxDistance, sets canSubmit and loads a static map built by buildMapUrl. Camera photos are
 * appended to photoModels, where a placeholder entry acts as the camera button. updatePhotoList
 * and updateSubmitButton keep that list and the submit button in step with the selected reason.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.waimai.balance.ui.model.WheelItemModel;
import com.baidu.waimai.balance.ui.widge.WheelPickerDialog;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.PhotoAdapter;
import com.baidu.waimai.crowdsourcing.model.AbnormalModel.AppealTypes;
import com.baidu.waimai.crowdsourcing.model.OrderAbnormalPhotoModel;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.ImageUtils;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.StorageUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.widge.NoScrollGridView;
import com.baidu.waimai.rider.base.widge.RoundCornerImageView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单异常反馈
 */
public class FeedBackOrderAbnormalActivity extends BaseTitleActivity {

    /**
     * Request code that onActivityResult matches to recognise a return from the camera intent.
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    /**
     * 允许标记异常的最大距离（米）
     */
    static int maxDistance = 300;

    /**
     * Fetch section. The master layout wraps the whole section, info shows a report that was
     * already sent, and edit holds the form; onCreate toggles these by appeal status.
     */
    @Bind(R.id.ll_abnormal_fetch_master)
    LinearLayout mLlFetchMaster;
    @Bind(R.id.ll_abnormal_fetch_info)
    LinearLayout mLlFetchInfo;
    @Bind(R.id.ll_abnormal_fetch_edit)
    LinearLayout mLlFetchEdit;
    //地图
    @Bind(R.id.iv_abnormal_fetch_map)
    RoundCornerImageView mIvFetchMap;
    @Bind(R.id.tv_abnormal_fetch_distance)
    TextView mTvFetchDistance;
    @Bind(R.id.iv_abnormal_fetch_relocate)
    ImageView mIvFetchLocate;
    //超过距离
    @Bind(R.id.tv_abnormal_fetch_toofar)
    TextView mTvFetchToofar;
    //子编辑
    @Bind(R.id.ll_abnormal_fetch_edit_sub)
    LinearLayout mLlFetchEditSub;
    /**
     * Tapping this row opens reasonPicker, and mTvFetchReason then shows the chosen reason's
     * value.
     */
    @Bind(R.id.ll_abnormal_fetch_reason)
    LinearLayout mLlFetchReason;
    @Bind(R.id.tv_abnormal_fetch_reason)
    TextView mTvFetchReason;
    /**
     * Enabled only while a reason is selected and at least one real photo exists; see
     * updateSubmitButton.
     */
    @Bind(R.id.tv_abnormal_fetch_submit)
    TextView mTvFetchSubmit;
    //照片
    @Bind(R.id.gv_fetch_pic)
    NoScrollGridView mGvFetchPic;

    /**
     * Send section, built like the fetch section above. onCreate hides whichever section does not
     * apply.
     */
    @Bind(R.id.ll_abnormal_send_master)
    LinearLayout mLlSendMaster;
    @Bind(R.id.ll_abnormal_send_info)
    LinearLayout mLlSendInfo;
    @Bind(R.id.ll_abnormal_send_edit)
    LinearLayout mLlSendEdit;
    //地图
    @Bind(R.id.iv_abnormal_send_map)
    RoundCornerImageView mIvSendMap;
    @Bind(R.id.tv_abnormal_send_distance)
    TextView mTvSendDistance;
    @Bind(R.id.iv_abnormal_send_relocate)
    ImageView mIvSendLocate;
    //超过距离
    @Bind(R.id.tv_abnormal_send_toofar)
    TextView mTvSendToofar;
    //子编辑
    @Bind(R.id.ll_abnormal_send_edit_sub)
    LinearLayout mLlSendEditSub;
    @Bind(R.id.ll_abnormal_send_reason)
    LinearLayout mLlSendReason;
    @Bind(R.id.tv_abnormal_send_reason)
    TextView mTvSendReason;
    @Bind(R.id.tv_abnormal_send_submit)
    TextView mTvSendSubmit;
    //照片
    @Bind(R.id.gv_send_pic)
    NoScrollGridView mGvSendPic;

    /**
     * Overlay made visible while a location request runs. It is hidden when a fix arrives or when
     * no location is needed.
     */
    @Bind(R.id.v_empty)
    View mVEmpty;


    /**
     * Parsed in onCreate from the orderdetail extra. The other methods assume it is non-null,
     * because onCreate finishes the activity when parsing yields null.
     */
    OrderDetailModel orderDetail;
    /**
     * One picker shared by the fetch and send reason rows; its items come from reasonItems.
     */
    WheelPickerDialog reasonPicker;
    /**
     * Built from the order's appeal types. The first constructor argument is the position i in the
     * source list, so skipped null entries leave gaps in that sequence.
     */
    private List<WheelItemModel> reasonItems = new ArrayList<>();
    /**
     * Null until the user picks a reason, or until onCreate finds exactly one reason. Submit stays
     * disabled while it is null.
     */
    WheelItemModel selectedReason;
    /**
     * Set false by a null fix, by a distance above maxDistance, or by an errand order in fetch
     * status. doFinish asks for confirmation only while it is true.
     */
    boolean canSubmit = true;

    /**
     * Holds the photos taken so far plus addPhotoPlaceholder, which appears at most once and sits
     * at the end. Because of the placeholder, a size above 1 means at least one real photo.
     */
    ArrayList<OrderAbnormalPhotoModel> photoModels = new ArrayList<>();
    /**
     * Placeholder entry with no file and a camera icon. It is compared by identity, so only this
     * instance counts as the camera button.
     */
    OrderAbnormalPhotoModel addPhotoPlaceholder = new OrderAbnormalPhotoModel(null, RiderUtils.getDrawableRes(R.drawable.default_camera));

    /**
     * Created in onCreate and attached only to the grid of the active section.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Path the camera writes to. It is saved under pathGen in onSaveInstanceState, so a result
     * that arrives after the activity was recreated can still find the file.
     */
    private String cachePhotoPath;

    int pendingCount;

    /**
     * Receives the fix requested in onCreate and by refreshLocation. It hides the loading overlay
     * and routes the fix to the map of the active section. For an order that is neither fetch nor
     * send it does nothing more.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mVEmpty.setVisibility(View.GONE);
            if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                showLocationResult(location, mIvFetchMap);
            } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                showLocationResult(location, mIvSendMap);
            }
        }
    };

    /**
     * Shared by both photo grids. Positions index photoModels directly, because updatePhotoList
     * hands that list to the adapter. Tapping a real photo does nothing.
     */
    final ClickCallback imageCallback = new ClickCallback() {
        @Override
        public void onClick(View v, int position) {
            // 占位图为拍照入口
            if (photoModels.get(position) == addPhotoPlaceholder) {
                openCamera();
            }
        }
    };

    // 根据定位结果显示距离，并判断是否允许标记异常
    private void showLocationResult(BDLocation location, RoundCornerImageView mapView) {
        // A null fix means no distance can be checked. The form part is hidden and the too-far
        // label is shown, keeping whatever text it already has.
        if (location == null) {
            canSubmit = false;
            mapView.setImageResource(R.drawable.default_map);
            if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                mTvFetchToofar.setVisibility(View.VISIBLE);
                mLlFetchEditSub.setVisibility(View.GONE);
            } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                mTvSendToofar.setVisibility(View.VISIBLE);
                mLlSendEditSub.setVisibility(View.GONE);
            }
        } else {
            // distance stays 0 when the shop is missing, so the range check below then passes.
            double distance = 0.0;
            if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                if (orderDetail.getShop() == null) {
                    mTvFetchDistance.setText("本订单没有商户信息");
                } else {
                    // Double.valueOf throws NumberFormatException on coordinate text that is not a
                    // number. DistanceUtil gives the distance between the two points in metres.
                    distance = DistanceUtil.getDistance(new LatLng(Double.valueOf(orderDetail.getShop().getLat()),
                            Double.valueOf(orderDetail.getShop().getLng())),
                            new LatLng(location.getLatitude(), location.getLongitude()));
                    // The cast truncates, so 299.9 m shows as 299 while the comparison below still
                    // uses the fractional value.
                    mTvFetchDistance.setText("您当前距离商户" + (int) distance + "米");
                }
            } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                distance = DistanceUtil.getDistance(new LatLng(Double.valueOf(orderDetail.getUser().getLat()),
                        Double.valueOf(orderDetail.getUser().getLng())),
                        new LatLng(location.getLatitude(), location.getLongitude()));
                mTvSendDistance.setText("您当前距离顾客" + (int) distance + "米");
            }
            // The test is strictly greater. With maxDistance 300, a distance of exactly 300.0
            // still allows editing, while 300.4 does not.
            if (distance > maxDistance) {
                canSubmit = false;
                if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                    mTvFetchToofar.setVisibility(View.VISIBLE);
                    mTvFetchToofar.setText("距离过远，无法标记异常");
                    mLlFetchEditSub.setVisibility(View.GONE);
                } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                    mTvSendToofar.setVisibility(View.VISIBLE);
                    mTvSendToofar.setText("距离过远，无法标记异常");
                    mLlSendEditSub.setVisibility(View.GONE);
                }
            } else {
                // A later fix within range re-enables editing, so tapping relocate can recover
                // from an earlier too-far or null result.
                canSubmit = true;
                if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                    mTvFetchToofar.setVisibility(View.GONE);
                    mLlFetchEditSub.setVisibility(View.VISIBLE);
                } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                    mTvSendToofar.setVisibility(View.GONE);
                    mLlSendEditSub.setVisibility(View.VISIBLE);
                }
            }
            // Runs after the distance decision and overrides it. An order for which isBuyAllOrder
            // is true is blocked in fetch status even when the rider is close enough.
            if (orderDetail.isBuyAllOrder()
                    && OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                canSubmit = false;
                mTvFetchToofar.setVisibility(View.VISIBLE);
                mTvFetchToofar.setText("跑腿订单不支持取货异常上报");
                mLlFetchEditSub.setVisibility(View.GONE);
            }
            // The map URL takes the rider marker from UserSession, not from this fix, so the
            // marker may differ from the distance just shown.
            String url = buildMapUrl();
            if (RiderUtils.isEmptyText(url)) {
                mapView.setImageResource(R.drawable.default_map);
            }
            try {
                // Glide shows a grey placeholder while loading and the default map when loading
                // fails. Exceptions thrown by the call itself are swallowed.
                Glide.with(this).load(url).centerCrop().placeholder(R.color.color_e8e8e8).error(R.drawable.default_map).crossFade().into(mapView);
            } catch (Exception e) {
                // 加载失败时保留默认地图
            }
        }
    }

    /**
     * The message depends on the section. For an order that is neither fetch nor send it stays
     * empty.
     */
    private void showSubmitConfirmDialog() {
        String message = "";
        if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
            message = "您只有一次标记取货异常机会，确认标记？";
        } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
            message = "您只有一次标记送货异常机会，确认标记？";
        }
        DialogUtil2.showTwoButtonDialog(this, message, "取消", "确认标记", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the overlay before starting the request, so it stays up until locationListener
     * receives a result and hides it.
     */
    final void refreshLocation() {
        mVEmpty.setVisibility(View.VISIBLE);
        LocationHelper.getInstance().startLocation(this);
    }

    /**
     * Uses the same condition as the submit click handlers, where size > 1 allows for the
     * placeholder as the one extra entry. When enabled, the fetch button turns blue and the send
     * button red.
     */
    final void updateSubmitButton() {
        if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
            if (selectedReason != null && photoModels.size() > 1) { // 图片大于1代表 除了占位图片还有其他
                mTvFetchSubmit.setEnabled(true);
                mTvFetchSubmit.setTextColor(RiderUtils.getColorRes(R.color.fetch_blue));
            } else {
                mTvFetchSubmit.setEnabled(false);
                mTvFetchSubmit.setTextColor(RiderUtils.getColorRes(R.color.gray));
            }
        } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
            if (selectedReason != null && photoModels.size() > 1) {
                mTvSendSubmit.setEnabled(true);
                mTvSendSubmit.setTextColor(RiderUtils.getColorRes(R.color.red));
            } else {
                mTvSendSubmit.setEnabled(false);
                mTvSendSubmit.setTextColor(RiderUtils.getColorRes(R.color.gray));
            }
        }
    }

    /**
     * Moves the placeholder to the end and keeps it only while there are fewer than 4 photos, so
     * at most 4 photos can be taken. For example, [P] plus a new photo A is [P, A]; removing P
     * gives [A], and re-adding gives [A, P]. At [A, B, C, P], adding D ends as [A, B, C, D] with
     * no camera entry.
     */
    final void updatePhotoList() {
        if (photoModels.contains(addPhotoPlaceholder)) {
            photoModels.remove(addPhotoPlaceholder);
            if (photoModels.size() < 4) {
                photoModels.add(addPhotoPlaceholder);
            }
        } else if (photoModels.size() < 4) {
            photoModels.add(addPhotoPlaceholder);
        }
        // The adapter and the submit button must be refreshed after every list change, which is
        // why onActivityResult and onResume both go through this method.
        photoAdapter.setPhotos(photoModels);
        updateSubmitButton();
    }

    /**
     * Returns empty text when there is no order, when the encoding is unsupported, or when the
     * order is neither fetch nor send.
     */
    final String buildMapUrl() {
        if (orderDetail == null) return "";
        String url = "";
        try {
            // The icon URLs are URL-encoded with the platform default charset because they are
            // embedded as values in the map request's query string.
            String pickupUrl = URLEncoder.encode("http://static.example" +
                    "/static/zhongbaofrontend/stations/images/knight/pickup.png", Charset
                    .defaultCharset().name());
            String sendUrl = URLEncoder.encode("http://static.example" +
                    "/static/zhongbaofrontend/stations/images/knight/send.png", Charset
                    .defaultCharset().name());
            String myLocationIcon = URLEncoder.encode("http://static.example" +
                    "/static/zhongbaofrontend/stations/images/knight/delivery_position" +
                    ".png", Charset.defaultCharset().name());

            if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_MAP_AK" +
                        "&mcode=YOUR_MCODE_SHA1" +
                        ";com.baidu.waimai.crowdsourcing&copyright=1";
                // With a shop address, two markers are drawn. Without one, only the rider's
                // position is drawn, in a smaller 600x300 image.
                if (orderDetail.getShop() != null && !RiderUtils.isEmptyText(orderDetail.getShop()
                        .getAdd())) {//normal fetch abnormal
                    url += "&width=750&height=375";
                    // Coordinates are written longitude first. Markers and markerStyles are
                    // separated by "|" and paired by position: the first style belongs to the
                    // shop, the second to the rider. The rider position comes from UserSession, not
                    // from the BDLocation handed to showLocationResult.
                    url += "&markers=" + orderDetail.getShop().getLng() + "," + orderDetail
                            .getShop().getLat()
                            + "|" + // 商户地址
                            UserSession.getInstance().getLongitude() + "," + UserSession.getInstance()
                            .getLatitude()
                            + "&markerStyles=-1," + pickupUrl
                            + "|-1," + myLocationIcon;
                } else {
                    url += "&width=600&height=300";
                    url += "&markers=" +
                            UserSession.getInstance().getLongitude() + "," + UserSession.getInstance()
                            .getLatitude()
                            + "&markerStyles=-1," + myLocationIcon;
                }
            } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {//send abnormal
                url = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_MAP_AK" +
                        "&mcode=YOUR_MCODE_SHA1" +
                        ";com.baidu.waimai.crowdsourcing&copyright=1";
                url += "&width=750&height=375";
                // Send orders always draw the customer marker first and the rider marker second,
                // matching the order of the two markerStyles.
                url += "&markers=" + orderDetail.getUser().getLng() + "," + orderDetail.getUser()
                        .getLat()
                        + "|" + // 用户地址
                        UserSession.getInstance().getLongitude() + "," + UserSession.getInstance()
                        .getLatitude()
                        + "&markerStyles=-1," + sendUrl
                        + "|-1," + myLocationIcon;
            }
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    @Override
    protected final String getTitleName() {
        return "标记异常";
    }

    @Override
    protected final String getLogTag() {
        return "FeedBackOrderAbnormalActivity";
    }

    /**
     * Asks for confirmation only while the active section is still unsubmitted and canSubmit is
     * true. Otherwise it closes at once, for example after a too-far fix or when a report was
     * already sent. && binds tighter than ||, so each status is paired only with its own
     * unsubmitted check.
     */
    @Override
    public final void doFinish() {
        if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())
                && orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchUnSubmit() && canSubmit
                || OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())
                && orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendUnSubmit() && canSubmit
                ) {
            DialogUtil2.showConfirmDialog(this, "确定要放弃编辑并退出吗？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The file name carries the current time in milliseconds, so each capture gets a new path.
     * onActivityResult reads the photo back from cachePhotoPath, not from the returned intent.
     */
    public final void openCamera() {
        cachePhotoPath = StorageUtils.getCacheDirPath(this) + "image_order_abnormal_" +
                System.currentTimeMillis()
                + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cachePhotoPath)));
        ModuleManager.getCommonModule().log("FeedBackOrderAbnormalActivity", "lunchCamera()", "cache path=" + cachePhotoPath);
        // resolveActivity returns null when no app can handle the capture intent; in that case
        // only a toast is shown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            RiderUtils.showToast("相机启动中...");
            ModuleManager.getCommonModule().log("FeedBackOrderAbnormalActivity", "lunchCamera()", "starting");
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            ModuleManager.getCommonModule().log("FeedBackOrderAbnormalActivity", "lunchCamera()", "no camera");
            RiderUtils.showToast("无法启动相机");
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent
            data) {
        // Cancelled or failed captures are ignored, so the photo list stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA: {
                    try {
                        ModuleManager.getCommonModule().log("FeedBackOrderAbnormalActivity", "onActivityResult()", "cache path=" +
                                cachePhotoPath);
                        // The camera may report success without writing the file. This check
                        // decides between adding a photo and diagnosing storage.
                        if (StorageUtils.fileExists(cachePhotoPath)) {
                            ModuleManager.getCommonModule().log("FeedBackOrderAbnormalActivity", "onActivityResult()", "拍照成功");
                            // The photo is decoded, saved again over the same path with 150 passed
                            // to saveCompressedBitmap, and recycled. The Drawable is then read
                            // back from the rewritten file.
                            Bitmap bitmap = ImageUtils.compressBitmapByPath(this, cachePhotoPath);
                            ImageUtils.saveCompressedBitmap(bitmap, cachePhotoPath, 150);
                            bitmap.recycle();
                            File file = new File(cachePhotoPath);
                            Drawable drawable = Drawable.createFromPath(file.getAbsolutePath());
                            //根据path生成图片模型
                            OrderAbnormalPhotoModel imageModel = new OrderAbnormalPhotoModel(file, drawable);
                            // The new photo is appended after the placeholder, and updatePhotoList
                            // then moves the placeholder back to the end.
                            photoModels.add(imageModel);
                            updatePhotoList();
                            Runtime.getRuntime().gc();
                        } else {
                            if (StorageUtils.isExternalStorageMounted()) {
                                long freeSize = StorageUtils.getExternalAvailableMb();
                                long allSize = StorageUtils.getExternalTotalMb();
                                Log.w("FeedBackOrderAbnormalActivity", "no photo,sd,freeSize=" + freeSize + ",allSize=" +
                                        allSize);
                                ModuleManager.getCommonModule().log("FeedBackOrderAbnormalActivity", "onActivityResult()", "no photo,sd," +
                                        "freeSize=" + freeSize + ",allSize=" + allSize);
                                // A free value of 20 or less from the Mb getters is treated as
                                // full storage, so the toast asks for cleanup. Otherwise the file
                                // is treated as missing and a retake is requested.
                                if (freeSize <= 20) {
                                    RiderUtils.showToast("SD容量不足，请先清理");
                                } else {
                                    RiderUtils.showToast("照片不存在，请重拍");
                                }
                            } else {
                                // Without mounted external storage, the app cache directory is
                                // checked against the same threshold of 20.
                                long freeSize = StorageUtils.getCacheAvailableMb(this);
                                long allSize = StorageUtils.getCacheTotalMb(this);
                                Log.w("FeedBackOrderAbnormalActivity", "no photo,data,freeSize=" + freeSize + ",allSize="
                                        + allSize);
                                ModuleManager.getCommonModule().log("FeedBackOrderAbnormalActivity", "onActivityResult()", "no photo," +
                                        "data,freeSize=" + freeSize + ",allSize=" + allSize);
                                if (freeSize <= 20) {
                                    RiderUtils.showToast("内存不足，请先清理");
                                } else {
                                    RiderUtils.showToast("照片不存在，请重拍");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from decoding, saving or reading back the photo is logged
                        // and shown in a toast with its message.
                        e.printStackTrace();
                        Log.w("FeedBackOrderAbnormalActivity", "图片拍摄失败：" + e.getMessage());
                        RiderUtils.showToast("图片拍摄失败，请重试[" + e.getMessage() + "]");
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through doFinish, so an unsubmitted report asks for confirmation before
        // closing.
        doFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_feedback_orderabnormal);
        // Binding must come before any use of the view fields below.
        ButterKnife.bind(this);

        // After recreation, the saved photo list (stored without the placeholder) and the pending
        // camera path are restored. onResume re-adds the placeholder.
        if (savedInstanceState != null) {
            photoModels = (ArrayList<OrderAbnormalPhotoModel>) savedInstanceState.getSerializable("photoModelList");
            cachePhotoPath = savedInstanceState.getString("pathGen");
        }

        // maxDistance is static, so a positive remote value replaces it for every instance from
        // then on. Zero or a negative value keeps the current value.
        if (RemoteConfig.getConfigInt("check_dis") > 0) {
            maxDistance = RemoteConfig.getConfigInt("check_dis");
        }

        // When fromJson yields null, the screen closes before any view setup.
        orderDetail = (OrderDetailModel) RiderUtils.fromJson(getIntent().getStringExtra("orderdetail"), OrderDetailModel.class);
        if (orderDetail == null) {//异常
            RiderUtils.showToast("订单详情数据有误");
            finish();
            return;
        }

        // Only the grid of the active section gets the adapter, so a finished order gets none.
        photoAdapter = new PhotoAdapter(this);
        if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
            mGvFetchPic.setAdapter(photoAdapter);

        } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
            mGvSendPic.setAdapter(photoAdapter);
        }

        reasonPicker = new WheelPickerDialog(this, getWindow().getDecorView(), 1);
        if (orderDetail != null && orderDetail.getAbnormalModel() != null) {
            List<AppealTypes> reasons = orderDetail.getAbnormalModel().getAppealTypes();
            if (reasons != null) {
                for (int i = 0; i < reasons.size(); ++i) {
                    AppealTypes reason = reasons.get(i);
                    // Null reasons are skipped, so reasonItems can be shorter than the server's
                    // list.
                    if (reason != null) {
                        WheelItemModel reasonItem = new WheelItemModel(i, reason.getTypeId(), reason.getTypeName());
                        reasonItems.add(reasonItem);
                    }
                }
                reasonPicker.setItems(reasonItems);
                // Preselects the first wheel position, but selectedReason stays null until the
                // user confirms, except in the single-reason case below.
                reasonPicker.setSelectedIndex(0);
            }
            //只有一项则自动选中
            if (reasonItems.size() == 1) {
                selectedReason = reasonItems.get(0);
                if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                    mTvFetchReason.setText(selectedReason.getValue());
                } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                    mTvSendReason.setText(selectedReason.getValue());
                }
            }
        }

        //动态设置地图高宽比
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mIvFetchMap.getLayoutParams();
        // The map height is half of the screen width minus 24 dp, giving a 2:1 box. On a 1080 px
        // screen at 3x density that is (1080 - 72) / 2 = 504 px.
        params.height = (RiderUtils.getScreenWidth() - RiderUtils.dpToPx(24.0F)) / 2;
        mIvFetchMap.setLayoutParams(params);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) mIvSendMap.getLayoutParams();
        params2.height = (RiderUtils.getScreenWidth() - RiderUtils.dpToPx(24.0F)) / 2;
        mIvSendMap.setLayoutParams(params2);

        // In fetch status only the fetch section shows: the edit form if unsubmitted, or the info
        // view if submitted, replied or rejected.
        if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
            if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchUnSubmit()) {
                mLlFetchInfo.setVisibility(View.GONE);
                mLlFetchEdit.setVisibility(View.VISIBLE);
            } else if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchSubmited()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchReplyed()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchRejected()) {
                mLlFetchInfo.setVisibility(View.VISIBLE);
                mLlFetchEdit.setVisibility(View.GONE);
            }
            mLlSendMaster.setVisibility(View.GONE);
        } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
            // Same rule for the send section.
            if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendUnSubmit()) {
                mLlSendInfo.setVisibility(View.GONE);
                mLlSendEdit.setVisibility(View.VISIBLE);
            } else if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendSubmited()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendReplyed()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendRejected()) {
                mLlSendInfo.setVisibility(View.VISIBLE);
                mLlSendEdit.setVisibility(View.GONE);
            }
            // In send status the fetch section may still show its earlier report as info, but its
            // edit form is always hidden. The whole fetch section is hidden when nothing was
            // submitted for pickup.
            mLlFetchEdit.setVisibility(View.GONE);
            if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchUnSubmit()) {
                mLlFetchMaster.setVisibility(View.GONE);
            } else if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchSubmited()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchReplyed()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchRejected()) {
                mLlFetchInfo.setVisibility(View.VISIBLE);
            }
        } else if (OrderStatusHelper.isFinishOrder(orderDetail.getOrderStatus())) {
            // A finished order shows each section's past report, if there is one, and hides any
            // section that was never submitted.
            if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchSubmited()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchReplyed()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchRejected()) {
                mLlFetchInfo.setVisibility(View.VISIBLE);
                mLlFetchEdit.setVisibility(View.GONE);
            } else if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchUnSubmit()) {
                mLlFetchMaster.setVisibility(View.GONE);
            }
            if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendSubmited()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendReplyed()
                    || orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendRejected()) {
                mLlSendInfo.setVisibility(View.VISIBLE);
                mLlSendEdit.setVisibility(View.GONE);
            } else if (orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendUnSubmit()) {
                mLlSendMaster.setVisibility(View.GONE);
            }
        }

        // Picking a reason updates the active section's label and re-evaluates the submit button.
        reasonPicker.setOnSelectListener(new WheelPickerDialog.OnWheelSelectListener() {
            @Override
            public void onSelected(WheelItemModel data) {
                FeedBackOrderAbnormalActivity.this.selectedReason = data;
                if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())) {
                    mTvFetchReason.setText(selectedReason.getValue());
                } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())) {
                    mTvSendReason.setText(selectedReason.getValue());
                }
                updateSubmitButton();
            }
        });

        // expanded lives inside this listener, so each section has its own toggle state, which
        // starts over when the activity is recreated. Nothing toggles when the report has one
        // photo or none.
        mLlFetchInfo.setOnClickListener(new View.OnClickListener() {
            boolean expanded = false;//展开

            @Override
            public void onClick(View v) {
                int pic_count = orderDetail.getAbnormalModel().getAbnormalAppealStatus().getAppealPhotoCount();
                if (pic_count > 1) {
                    if (expanded) {
                        mTvFetchSubmit.setVisibility(View.GONE);
                        mGvFetchPic.setVisibility(View.GONE);
                        expanded = false;
                    } else {
                        mTvFetchSubmit.setVisibility(View.VISIBLE);
                        mGvFetchPic.setVisibility(View.VISIBLE);
                        expanded = true;
                    }
                }
            }
        });

        mLlSendInfo.setOnClickListener(new View.OnClickListener() {
            boolean expanded = false;//展开

            @Override
            public void onClick(View v) {
                int pic_count = orderDetail.getAbnormalModel().getAbnormalAppealStatus().getAppealPhotoCount();
                if (pic_count > 1) {
                    if (expanded) {
                        mTvSendSubmit.setVisibility(View.GONE);
                        mGvSendPic.setVisibility(View.GONE);
                        expanded = false;
                    } else {
                        mTvSendSubmit.setVisibility(View.VISIBLE);
                        mGvSendPic.setVisibility(View.VISIBLE);
                        expanded = true;
                    }
                }
            }
        });

        //异常原因选择
        mLlFetchReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check prevents a second show while the picker is already open.
                if (!reasonPicker.isShow()) {
                    reasonPicker.showAtLocation(Gravity.CENTER, 0, 0);
                }
            }
        });

        mLlSendReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!reasonPicker.isShow()) {
                    reasonPicker.showAtLocation(Gravity.CENTER, 0, 0);
                }
            }
        });

        //照片点击
        mGvFetchPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imageCallback.onClick(view, position);
            }
        });

        mGvSendPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                imageCallback.onClick(view, position);
            }
        });

        //重新定位
        mIvFetchLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relocating repeats the distance check and may flip canSubmit either way.
                refreshLocation();
            }
        });

        mIvSendLocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLocation();
            }
        });

        //提交
        mTvFetchSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the condition used by updateSubmitButton. A tap that reaches this
                // handler without a reason or a photo shows a hint instead of the dialog.
                if (selectedReason != null && photoModels.size() > 1) {
                    showSubmitConfirmDialog();
                } else {
                    RiderUtils.showToast("请填写标记情况及上传照片");
                }
            }
        });

        mTvSendSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedReason != null && photoModels.size() > 1) {
                    showSubmitConfirmDialog();
                } else {
                    RiderUtils.showToast("请填写标记情况及上传照片");
                }
            }
        });

        // Sets the initial disabled state before any photo exists. onResume calls it again through
        // updatePhotoList.
        updateSubmitButton();//设置提交按钮状态

        // The listener is registered last because its callback reads orderDetail and the bound
        // views. onDestroy releases it so the location client stops holding this activity.
        LocationHelper.getInstance().requestOnce(this, locationListener);
    }

    @Override
    protected void onDestroy() {
        LocationHelper.getInstance().release(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. On first start it adds the placeholder to the empty list, and
        // after recreation it restores it to the saved list.
        updatePhotoList();
        // A fresh fix is requested on every resume while the active section is unsubmitted, so the
        // distance check is repeated after returning from the camera or another app. Otherwise the
        // overlay is simply hidden.
        if (OrderStatusHelper.isFetchOrder(orderDetail.getOrderStatus())
                && orderDetail.getAbnormalModel().getAbnormalAppealStatus().isFetchUnSubmit()) {
            refreshLocation();
        } else if (OrderStatusHelper.isSendOrder(orderDetail.getOrderStatus())
                && orderDetail.getAbnormalModel().getAbnormalAppealStatus().isSendUnSubmit()) {
            refreshLocation();
        } else {
            mVEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The placeholder is a new object in each instance and is matched by identity, so it is
        // removed before saving. Otherwise the restored list would hold an entry that does not
        // match the new addPhotoPlaceholder.
        if (photoModels.contains(addPhotoPlaceholder)) {
            photoModels.remove(addPhotoPlaceholder);
        }
        // The ArrayList is stored as a Serializable, so its OrderAbnormalPhotoModel elements must
        // be serializable too.
        outState.putSerializable("photoModelList", photoModels);
        outState.putString("pathGen", cachePhotoPath);
    }
}
