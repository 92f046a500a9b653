/*
 * Shows one delivery order and steps the rider through it: pick up, optional ticket photo and
 * upload, delivery with optional code, plus navigation, calls and handling of customer cancel
 * requests. onCreate inflates a header and footer around the dish list, binds the header fields,
 * and reads order_id and an optional JSON model from the intent. With a model it renders at once
 * through bindOrderDetail, otherwise it loads the order over the network first. bindOrderDetail
 * fills the income, price, shop and user blocks and then calls updateStatusView, which sets the
 * time text and action button and posts refreshTask once. Work finishes in separately constructed
 * listener and callback objects that receive this activity and return to package-private methods
 * such as confirmFetch, confirmSend and onTicketUploadFailed, sharing orderModel, orderId,
 * remainingUploads and the static uploadCancelled flag.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.lbs.uilib.dialog.TipsDialog;
import com.baidu.lbs.uilib.widget.DotTextView;
import com.baidu.location.BDLocationListener;
import com.baidu.mobstat.StatService;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.OrderDetailAdapter;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.helper.AnalyticsHelper;
import com.baidu.waimai.crowdsourcing.helper.DialogFactory;
import com.baidu.waimai.crowdsourcing.helper.FetchCodeDialog;
import com.baidu.waimai.crowdsourcing.helper.ImageCache;
import com.baidu.waimai.crowdsourcing.helper.PhotoUploadDialog;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.crowdsourcing.model.OrderDetailShopInfoModel;
import com.baidu.waimai.crowdsourcing.model.OrderDetailUserInfoModel;
import com.baidu.waimai.crowdsourcing.widge.DrawableCenterTextView;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.antispam.DeviceInfoCollector;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.ImageUtils;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.StorageUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.helper.ServerClock;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Static so it can be reached without an activity instance; once set, onTicketUploadFailed
	 * ignores failure reports until onActivityResult clears the flag for the next photo.
	 */
	public static void cancelUpload() {

		uploadCancelled.set(true);
	}

	/**
	 * Upload attempts left for the current photo before falling back to caching; loaded from
	 * "config_image_upload_count" in onCreate and again for each new photo, and lowered by one per
	 * failure.
	 */
	private int remainingUploads = 0;

	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	static AtomicBoolean uploadCancelled = new AtomicBoolean(false);

	/**
	 * Stays null until it comes from the intent JSON or from loadOrderDetail; most handlers test
	 * it before use.
	 */
	OrderDetailModel orderModel;

	/**
	 * Records which route button asked for a location fix while no valid location existed; starts
	 * as the shop route button.
	 */
	int locateViewId = R.id.tv_shop_route;
	String orderId;

	/**
	 * Registered with startTracking in onCreate and released in onDestroy.
	 */
	private BDLocationListener locationListener = new OrderDetailLocationListener(this);

	PhotoUploadDialog ticketUploader;
	/**
	 * Written fully qualified because the imported LocationHelper is a different class; this one
	 * runs the location step before the fetch and send confirmations.
	 */
	com.baidu.waimai.crowdsourcing.helper.LocationHelper orderActionHelper;

	FetchCodeDialog validateCodeHelper;

	private RelativeLayout emptyView;
	private DrawableCenterTextView orderStatusButton;
	private TextView exceptTimeView;
	private View headView;
	private View footView;
	private TextView shopNameView;
	private TextView shopAddressView;

	private TextView shopCallView;
	private TextView shopRouteView;
	private TextView userNameView;
	private TextView userAddressView;
	private TextView userCallView;
	private TextView userRouteView;
	private ListView listView;

	private DotTextView leftButton;
	private TextView callView;

	private TextView totalTipsView;
	private TextView totalUserPriceView;
	private LinearLayout orderCancelLayout;
	private TextView cancelDenyView;
	private TextView cancelAgreeView;
	private TextView cancelTipsView;
	private OrderDetailAdapter dishAdapter;
	private LinearLayout dishListFootLayout;

	@Bind(R.id.ll_income_container)
	LinearLayout mLlIncomeContainer;
	@Bind(R.id.ll_pay_and_receive)
	LinearLayout mLlPayAndReceive;
	@Bind(R.id.rl_dish_list_head)
	RelativeLayout mRlDishListHead;
	@Bind(R.id.tv_buy_all_remark)
	TextView mTvBuyAllRemark;
	@Bind(R.id.ll_buy_all)
	LinearLayout mLlBuyAll;
	@Bind(R.id.tv_remark)
	TextView mTvRemark;
	@Bind(R.id.tv_invoice)
	TextView mTvInvoice;
	@Bind(R.id.tv_real_pay)
	TextView mTvRealPay;
	@Bind(R.id.tv_receive_tips1)
	TextView mTvReceiveTips1;
	@Bind(R.id.tv_real_receive)
	TextView mTvRealReceive;
	@Bind(R.id.view_pay_bottomline)
	View payBottomLine;

	/**
	 * Makes sure updateStatusView posts refreshTask only on its first call, so repeated rebinds do
	 * not stack extra pending posts.
	 */
	private boolean timerScheduled = false;
	/**
	 * Fills the order-name row inside a freshly inflated income header; both the cancel and the
	 * total layouts go through here. The pre-order tag shows only for orders that are not
	 * immediate, and a single OpenOrderIdListener is shared by the icon and the number text. Does
	 * nothing while orderModel is null.
	 */
	private void bindOrderNameRow(LinearLayout targetView) {
		if (orderModel != null) {
			TextView tvPreOrder = (TextView) targetView.findViewById(R.id.tv_detail_preorder);
			TextView tvOrderName = (TextView) targetView.findViewById(R.id.tv_detail_ordername);
			ImageView imageOrderNum = (ImageView) targetView.findViewById(R.id.iv_detail_ordernum);
			TextView tvOrderNum = (TextView) targetView.findViewById(R.id.tv_detail_ordernum);
			if (orderModel.isImmediateOrder()) {
				tvPreOrder.setVisibility(View.GONE);
			} else {
				tvPreOrder.setVisibility(View.VISIBLE);
			}
			tvOrderName.setText(orderModel.getOrderName());
			View.OnClickListener onOpenOrderIdListener = new OpenOrderIdListener(this);
			imageOrderNum.setOnClickListener(onOpenOrderIdListener);
			tvOrderNum.setOnClickListener(onOpenOrderIdListener);
		}

	}

	// 带验证码确认送达
	void finishOrderWithCode(String code) {
		// Needs both a model and an order id, and the status must still be the picked-up state;
		// the entered code is carried inside OrderLocateCallback while the location lookup runs.
		if (orderModel != null && !RiderUtils.isEmptyText(orderId)) {
			if (!OrderStatusHelper.isSendOrder(orderModel.getOrderStatus())) {
				RiderUtils.showToast("订单状态异常：" + orderModel.getOrderStatus());
			} else {
				orderActionHelper.locate(new OrderLocateCallback(this, code));
			}
		} else {
			RiderUtils.showDataError();
		}
	}

	// 全能帮买订单始终按确认提交
	void confirmFetch(boolean confirmed, double latitude, double longitude) {
		// orderModel must already be set here, because it is read without a null check.
		boolean flag = orderModel.isBuyAllOrder() ? true : confirmed;
		// The same coordinates go both to the request and to the completion callback.
		getLoadingInterface().confirmOrderFetch(orderId, flag, latitude, longitude,
				new OrderDetailCompleteCallBack(this, this, latitude, longitude));
	}

	void confirmSend(boolean confirmed, String code, double latitude, double longitude) {
		// Same rule as confirmFetch; the delivery code is passed through to both the request and
		// SubmitOrderCallBack.
		boolean flag = orderModel.isBuyAllOrder() ? true : confirmed;
		getLoadingInterface().confirmOrderSend(orderId, flag, code, latitude, longitude,
				new SubmitOrderCallBack(this, this, code, latitude, longitude));
	}

	/**
	 * Picks the text of exceptTimeView and the look of the action button from the status. The
	 * button is hidden first, so only the fetched and picked-up states show it. getLeftTime must
	 * be an integer string: "12" gives "12分钟内送达有奖", while "-5" gives 0 - (-5) = 5, that is
	 * "送货超时5分钟" in red. An empty left time or period falls back to the expected delivery time.
	 */
	private void updateStatusView(String orderStatus) {
		if (orderModel != null) {
			RiderUtils.hideViews(orderStatusButton);
			if (OrderStatusHelper.isNewOrder(orderStatus)) {// 新单
				String expectTime = orderModel.getExpectTime();
				exceptTimeView.setText("顾客期望送达 " + expectTime);
			} else if (OrderStatusHelper.isFetchOrder(orderStatus)) {// 已接单
				// For buy-all orders the fetched state already counts down to delivery, while
				// other orders word the same countdown as a pickup deadline.
				RiderUtils.showViews(orderStatusButton);
				if (orderModel.isBuyAllOrder()) {
					if (orderModel.isImmediateOrder()) { // 即时单
						if (!RiderUtils.isEmptyText(orderModel.getLeftTime())) {
							if (Integer.valueOf(orderModel.getLeftTime()) >= 0) {// 未超时
								exceptTimeView.setText(orderModel.getLeftTime() + "分钟内送达有奖");
							} else {
								exceptTimeView.setText("送货超时" + (0 - Integer.valueOf(orderModel.getLeftTime())) + "分钟");
								exceptTimeView.setTextColor(RiderUtils.getColorRes(R.color.red));
							}
						} else {
							exceptTimeView.setText("顾客期望送达 " + orderModel.getExpectTime());
						}
					} else {
						if (!RiderUtils.isEmptyText(orderModel.getExpectTimePeriod())) {
							exceptTimeView.setText(orderModel.getExpectTimePeriod() + "送达有奖");
						} else {
							exceptTimeView.setText("顾客期望送达 " + orderModel.getExpectTime());
						}
					}
				} else {
					// 即时单
					if (orderModel.isImmediateOrder()) {
						if (!RiderUtils.isEmptyText(orderModel.getLeftTime())) {
							if (Integer.valueOf(orderModel.getLeftTime()) >= 0) {// 未超时
								exceptTimeView.setText(orderModel.getLeftTime() + "分钟内取货有奖");
							} else {
								exceptTimeView.setText("取货超时" + (0 - Integer.valueOf(orderModel.getLeftTime())) + "分钟");
								exceptTimeView.setTextColor(RiderUtils.getColorRes(R.color.red));
							}
						} else {
							exceptTimeView.setText("顾客期望送达 " + orderModel.getExpectTime());
						}
					} else {
						if (!RiderUtils.isEmptyText(orderModel.getExpectTimePeriod())) {
							exceptTimeView.setText(orderModel.getExpectTimePeriod() + "送达有奖");
						} else {
							exceptTimeView.setText("顾客期望送达 " + orderModel.getExpectTime());
						}
					}
				}
				// The fetched state uses a blue button and the picked-up state a red one.
				orderStatusButton.setBackgroundDrawable(RiderUtils.getDrawableRes(R.drawable.st_blue_rect_btn));
				// 小票
				if (requiresTicket()) {
					// onClick takes the photo branch under the same requiresTicket test, so the
					// button label and the tap action stay in step.
					orderStatusButton.setText("拍摄商品照片");
				} else {
					orderStatusButton.setText("确认取货");
				}
			} else if (OrderStatusHelper.isSendOrder(orderStatus)) {// 已取货
				// The picked-up state uses the same time wording for buy-all and regular orders.
				RiderUtils.showViews(orderStatusButton);
				// 时间
				if (orderModel.isImmediateOrder()) {
					if (!RiderUtils.isEmptyText(orderModel.getLeftTime())) {
						if (Integer.valueOf(orderModel.getLeftTime()) >= 0) {// 未超时
							exceptTimeView.setText(orderModel.getLeftTime() + "分钟内送达有奖");
						} else {
							exceptTimeView.setText("送货超时" + (0 - Integer.valueOf(orderModel.getLeftTime())) + "分钟");
							exceptTimeView.setTextColor(RiderUtils.getColorRes(R.color.red));
						}
					} else {
						exceptTimeView.setText("顾客期望送达 " + orderModel.getExpectTime());
					}
				} else {
					if (!RiderUtils.isEmptyText(orderModel.getExpectTimePeriod())) {
						exceptTimeView.setText(orderModel.getExpectTimePeriod() + "送达有奖");
					} else {
						exceptTimeView.setText("顾客期望送达 " + orderModel.getExpectTime());
					}
				}
				orderStatusButton.setBackgroundDrawable(RiderUtils.getDrawableRes(R.drawable.st_red_rect_btn));
				orderStatusButton.setText("确认送达");
			} else if (OrderStatusHelper.isCancelOrder(orderStatus)) {// 已取消
				exceptTimeView.setText("已取消");
			} else if (OrderStatusHelper.isFinishOrder(orderStatus)) {// 已完成
				exceptTimeView.setText(orderModel.getSendTime() + " 已完成");
			}
			// 开启定时刷新
			if (!timerScheduled) {
				// 60 * 1000 = 60000 ms, so the first refresh comes one minute after the first
				// status render; onDestroy removes this same Runnable instance.
				getHandler().postDelayed(refreshTask, 60 * 1000);
				timerScheduled = true;
			}
		}
	}

	/**
	 * Field initializers run when the activity object is built, before onCreate, so the task
	 * already exists when updateStatusView first posts it.
	 */
	Runnable refreshTask = new OrderRefreshRunnable(this);

	/**
	 * Called on each failed upload. With a configured count of 3, the first two failures show
	 * "please retry" and the third brings the count to 0. If "config_image_cache_upload" is on (it
	 * defaults to true), the photo then moves into the image cache directory and the order is
	 * flagged for background upload. With that switch off, every failure only asks for a retry. A
	 * non-empty message is appended in square brackets.
	 */
	final void onTicketUploadFailed(final String message) {
		if (!uploadCancelled.get()) {
			remainingUploads--;
			// Uses <= rather than ==, so failures that arrive after the count has passed zero also
			// take the caching path.
			if (RemoteConfig.getConfigBoolean("config_image_cache_upload", true) && remainingUploads <= 0) {
				RiderUtils.showToast("小票上传失败，切换为后台上传" + (RiderUtils.isEmptyText(message) ? "" : "[" + message + "]"));
				ModuleManager.getTicketModule().log(getLogTag(), "cacheImage()", "小票上传失败，切换为后台上传" + (RiderUtils.isEmptyText(message) ? "" : "[" + message + "]"));
				// 图片缓存
				ImageCache.getInstance();
				String cacheDir = ImageCache.getDefaultImageDirectory();

				// 创建目录
				File photoDir = new File(cacheDir);
				// A plain file sitting at the directory path is deleted first so that mkdir can
				// create the directory there. mkdir makes only the last path level. If it fails,
				// the code only shows a toast and writes a log entry, and the exists/isDirectory
				// test below then skips the move.
				if (!photoDir.isDirectory() || !photoDir.exists()) {
					if (photoDir.exists() && !photoDir.isDirectory()) {
						photoDir.delete();
					}
					if (!photoDir.mkdir()) {
						RiderUtils.showToast("创建文件目录失败");
						ModuleManager.getTicketModule().log(getLogTag(), "cacheImage()", "创建文件目录失败");
					}
				}
				// 重命名图片
				if (!RiderUtils.isEmptyText(orderId)) {
					// With orderId "88" and a server time of 5000 the name is
					// "r_img_88_5000_create_0.jpg".
					final String photoName = "r_img_" + orderId + "_" + ServerClock.getInstance().getTime() + "_create_0.jpg";
					// 重命名
					if (photoDir.exists() && photoDir.isDirectory()) {
						// 移动图片
						ModuleManager.getTicketModule().log(getLogTag(), "cacheImage()", "rename success：" + photoDir.getPath() + photoName);
						// Moves the camera's temporary image_temp.jpg into the cache directory
						// under the new name, leaving the temporary path free for the next photo.
						StorageUtils.renameFile(StorageUtils.getCacheDirPath(this) + "image_temp.jpg",
								StorageUtils.joinPath(photoDir.getPath(), photoName));
					}
				}

				if (orderModel != null && !RiderUtils.isEmptyText(orderId)) {
					// Saves the flagged model through UserInfoStore and redraws, so the screen
					// reflects the background-upload state.
					orderModel.setTicketCacheUpload(true);
					UserInfoStore.getInstance().updateOrderDetail(orderId, orderModel);
					bindOrderDetail();
				}
			} else {
				RiderUtils.showToast("小票上传失败，请重试" + (RiderUtils.isEmptyText(message) ? "" : "[" + message + "]"));
				ModuleManager.getTicketModule().log(getLogTag(), "cacheImage()", "小票上传失败，请重试" + (RiderUtils.isEmptyText(message) ? "" : "[" + message + "]"));
			}
		}
	}

	/**
	 * && binds tighter than ||, so this returns when the model or its user is missing, or when the
	 * shop is missing on an order that is not buy-all; buy-all orders may have no shop. emptyView
	 * stays visible whenever this method returns early.
	 */
	final void bindOrderDetail() {
		if (orderModel == null || orderModel.getUser() == null || orderModel.getShop() == null && !orderModel.isBuyAllOrder()) {
			return;
		}
		// 收入模块通用模块
		if (orderModel != null) {
			List<OrderDetailModel.LabelInfoModel> incomeList = orderModel.getIncomeList();
			// The income block is hidden only when the list is empty and the order is not a
			// MiaoSong order. removeAllViews runs before anything is added, so rebinding never
			// adds the rows twice.
			if (RiderUtils.isListEmpty(incomeList) && !orderModel.isMiaoSongOrder()) {
				RiderUtils.hideView(mLlIncomeContainer);
			} else {
				RiderUtils.showView(mLlIncomeContainer);
				mLlIncomeContainer.removeAllViews();
				// A cancelled order gets only the cancel header. Otherwise the block is built in
				// order: total header, a 5dp white spacer, one row per income item, then the
				// bottom layout.
				if (OrderStatusHelper.isCancelOrder(orderModel.getOrderStatus())) {
					// 收入模块已取消
					LinearLayout cancelLayout = (LinearLayout) RiderUtils.inflateLayout(R.layout.item_head_detail_income_cancel);
					bindOrderNameRow(cancelLayout);
					mLlIncomeContainer.addView(cancelLayout);
				} else {
					// 收入模块头部
					LinearLayout totalIncomeLayout = (LinearLayout) RiderUtils.inflateLayout(R.layout.item_head_detail_income_total);
					bindOrderNameRow(totalIncomeLayout);
					if (OrderStatusHelper.isNewOrder(orderModel.getOrderStatus())) {
						((TextView) totalIncomeLayout.findViewById(R.id.tv_income_total_tips)).setText("预计收入");
					}
					((TextView) totalIncomeLayout.findViewById(R.id.tv_total_income_price)).setText(orderModel.getIncomeTotal());
					TextView view = (TextView) totalIncomeLayout.findViewById(R.id.tv_income_bottom_line);
					// INVISIBLE keeps the line's space, so the header height stays the same when a
					// MiaoSong order has no items.
					if (orderModel.isMiaoSongOrder() && RiderUtils.isListEmpty(incomeList)) {
						view.setVisibility(View.INVISIBLE);
					}

					mLlIncomeContainer.addView(totalIncomeLayout);
					// detail中间分隔线
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RiderUtils.dpToPx(5));
					// The spacer is created in code, so every rebind adds a new one after
					// removeAllViews.
					View split = new View(this);
					split.setLayoutParams(layoutParams);
					split.setBackgroundColor(RiderUtils.getColorRes(R.color.white));
					mLlIncomeContainer.addView(split);
					// 循环收入模块项
					if (incomeList != null) {
						for (OrderDetailModel.LabelInfoModel model : incomeList) {
							// Skips null items and items whose raw content is exactly "0", except
							// on finished orders, which show zero-value rows too; the displayed
							// content is parsed as HTML.
							if (model == null || ("0".equals(model.getOrginContent()) && !OrderStatusHelper.isFinishOrder(orderModel.getOrderStatus()))) {
								continue;
							}
							LinearLayout incomeLayout = (LinearLayout) RiderUtils.inflateLayout(R.layout.item_head_detail_income);
							incomeLayout.findViewById(R.id.rl_income_item);
							((TextView) incomeLayout.findViewById(R.id.tv_key)).setText(model.getTitle());
							((TextView) incomeLayout.findViewById(R.id.tv_value)).setText(Html.fromHtml(model.getContent()));

							mLlIncomeContainer.addView(incomeLayout);
						}
					}
					// 收入底部
					LinearLayout totalIncomeLayoutBottom = (LinearLayout) RiderUtils.inflateLayout(R.layout.item_head_detail_income_bottom);
					mLlIncomeContainer.addView(totalIncomeLayoutBottom);

				}
			}
		}

		OrderDetailUserInfoModel userInfo = orderModel.getUser();
		OrderDetailShopInfoModel shopinfo = orderModel.getShop();
		// Repeats the guard above with the same logic. Past this point a buy-all order without a
		// shop gets an empty shop model, so the shop getters below can be called.
		if (userInfo == null || shopinfo == null && !orderModel.isBuyAllOrder()) {
			return;
		}
		// shopinfo may be a fresh empty model here, so the name and address below fall back to
		// their placeholder texts.
		if (shopinfo == null) {
			shopinfo = new OrderDetailShopInfoModel();
		}
		mTvRemark.setText(RiderUtils.getOrDefaultUnknown(orderModel.getRemark()));
		mTvInvoice.setText(RiderUtils.getOrDefaultUnknown(orderModel.getInvoice()));

		String shopPrice = shopinfo.getPrice();
		String strShopPrice = RiderUtils.formatNumberString(shopPrice);
		mTvRealPay.setText(RiderUtils.applyAbsoluteSizeSpan("￥" + strShopPrice, 12, 0, 1));
		// Length counts characters of the raw string: "12345.67" has 8 and drops the text to 20dp,
		// while "1234.56" keeps the layout size.
		if (!RiderUtils.isEmptyText(shopPrice) && shopPrice.length() >= 8) {
			mTvRealPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		}

		String userPrice = userInfo.getPrice();
		String strUserPrice = RiderUtils.formatNumberString(userPrice);
		mTvRealReceive.setText(RiderUtils.applyAbsoluteSizeSpan("￥" + strUserPrice, 12, 0, 1));
		if (!RiderUtils.isEmptyText(userPrice) && userPrice.length() >= 8) {
			mTvRealReceive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
		}

		totalTipsView.setText("总计" + orderModel.getTotalDiscountStr());
		totalUserPriceView.setText(orderModel.getTotalReceiveStr());

		if (orderModel.isBuyAllOrder()) {
			// Without a shop phone, the call view loses its icon and click listener and becomes a
			// centered gray hint.
			if (!orderModel.hasShopCall()) {
				shopCallView.setCompoundDrawables(null, null, null, null);
				shopCallView.setOnClickListener(null);
				shopCallView.setText("您可自由寻找商户购买商品");
				shopCallView.setGravity(Gravity.CENTER);
				shopCallView.setBackgroundColor(RiderUtils.getColorRes(R.color.white));
				shopCallView.setTextColor(RiderUtils.getColorRes(R.color.gray));
			}
			// Without a shop location, the call view is widened to weight 5 to fill the row, the
			// route button is hidden, and the address becomes INVISIBLE so it still keeps its
			// space.
			if (!orderModel.hasShopLocation()) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shopCallView.getLayoutParams();
				params.weight = 5;
				shopCallView.setLayoutParams(params);
				RiderUtils.hideView(shopRouteView);
				shopAddressView.setVisibility(View.INVISIBLE);
			} else {
				shopCallView.setText("建议前往指定位置的商户购物");
				shopCallView.setTextColor(RiderUtils.getColorRes(R.color.gray));
			}
			// Runs last, so when a phone exists the label "商户" in black overrides the hint text
			// set in the location branch.
			if (orderModel.hasShopCall()) {
				shopCallView.setText("商户");
				shopCallView.setTextColor(RiderUtils.getColorRes(R.color.black));
			}
		}
		// 商户地址
		if (!RiderUtils.isEmptyText(shopinfo.getName())) {
			// An empty shop name shows a gray placeholder instead.
			shopNameView.setText(shopinfo.getName());
		} else {
			shopNameView.setText("用户未指定位置");
			shopNameView.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
		}

		if (!RiderUtils.isEmptyText(shopinfo.getAdd())) {
			shopAddressView.setText(shopinfo.getAdd());
		} else {
			shopAddressView.setText("无");
			shopAddressView.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
		}
		// 用户地址
		userAddressView.setText(userInfo.getAdd());
		// 用户信息
		userNameView.setText(userInfo.getName());
		// 订单状态
		updateStatusView(orderModel.getOrderStatus());

		// Buy-all orders hide the payment and dish blocks, show the buy-all remark, and show the
		// cancel-request bar only while the customer has asked to cancel. Other orders show the
		// dish blocks and hand the items to the adapter.
		if (orderModel.isBuyAllOrder()) {
			RiderUtils.hideViews(mLlPayAndReceive, mRlDishListHead, dishListFootLayout);
			RiderUtils.showView(mLlBuyAll);
			mTvBuyAllRemark.setText(RiderUtils.getOrDefaultUnknown(orderModel.getBuyAllRemark()));
			if (orderModel.isUserCancel()) {
				RiderUtils.showView(orderCancelLayout);
				cancelTipsView.setText(orderModel.getUserCancelTips());
			} else {
				RiderUtils.hideView(orderCancelLayout);
			}
		} else {
			RiderUtils.showViews(mLlPayAndReceive, mRlDishListHead, dishListFootLayout);
			RiderUtils.hideView(mLlBuyAll);
			dishAdapter.setItems(orderModel.getDetailItems());
		}

		// With no dish items, the dish head and foot are hidden for every order type, and the pay
		// bottom line is 2 px high instead of 1 px; LayoutParams heights are in pixels.
		if (orderModel.getDetailItems() == null || orderModel.getDetailItems().size() == 0) {
			RiderUtils.hideViews(mRlDishListHead, dishListFootLayout);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
			payBottomLine.setLayoutParams(layoutParams);
		} else {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
			payBottomLine.setLayoutParams(layoutParams);
		}

		// Runs only after a full bind, so the empty placeholder disappears only once both guards
		// have passed.
		RiderUtils.hideView(emptyView);
	}

	/**
	 * Same path as a failure with no message, so no bracketed text is added.
	 */
	void handleTicketUploadFailure() {
		onTicketUploadFailed("");
	}

	// 定时刷新剩余时间
	void refreshLeftTime() {
		// Does nothing until a model exists; otherwise it recomputes the remaining time on the
		// model and redraws the status area.
		if (orderModel != null) {
			orderModel.updateLeftTime();
			updateStatusView(orderModel.getOrderStatus());
		}
	}

	@Override
	protected String getLogTag() {

		return "OrderDetailActivity";
	}

	/**
	 * Packs the id and the model (as JSON) under the keys "order_id" and "order_detail" that
	 * onCreate reads back. When the JSON is empty, onCreate fetches the order itself.
	 */
	public static void startOrderDetail(Activity activity, final String orderId, final OrderDetailModel orderModel) {

		Intent intent = new Intent();
		intent.setClass(activity, OrderDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("order_id", orderId);
		bundle.putString("order_detail", RiderUtils.toJson(orderModel));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * False while no model is loaded.
	 */
	private boolean requiresTicket() {
		return this.orderModel != null && this.orderModel.needTicket();
	}

	/**
	 * Handles only request code 1, the one launchCamera uses. A missing photo leads to a
	 * free-space check: 20 MB or less asks the user to clear space, anything more asks for a
	 * retake. Otherwise the photo is compressed in place and shown in the upload dialog.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		ModuleManager.getTicketModule().log(getLogTag(), "onActivityResult()", "onActivityResult");
		// A cancelled or failed capture is only logged, and the temp file is left alone.
		if (resultCode != RESULT_OK) {
			ModuleManager.getTicketModule().log(getLogTag(), "onActivityResult()", "fail:" + resultCode);
			return;
		}
		switch (requestCode) {
			case 1:
				try {
					ModuleManager.getTicketModule().log(getLogTag(), "onActivityResult()", "cache path=" + StorageUtils.getCacheDirPath(this) + "image_temp.jpg");

					// The storage reported depends on whether external storage is mounted:
					// external storage when mounted, the app cache area otherwise.
					if (!StorageUtils.fileExists(StorageUtils.getCacheDirPath(this) + "image_temp.jpg")) {
						if (StorageUtils.isExternalStorageMounted()) {
							final long freeSize = StorageUtils.getExternalAvailableMb();
							final long allSize = StorageUtils.getExternalTotalMb();
							Log.e("aaa", "no photo,sd,freeSize=" + freeSize + ",allSize=" + allSize);
							ModuleManager.getTicketModule().log(getLogTag(), "onActivityResult()", "no photo,sd,freeSize=" + freeSize + ",allSize=" + allSize);
							if (freeSize <= 20L) {
								RiderUtils.showToast("SD容量不足，请先清理");
							} else {
								RiderUtils.showToast("照片不存在，请重拍");
							}
						} else {
							final long freeSize = StorageUtils.getCacheAvailableMb(this);
							final long allSize = StorageUtils.getCacheTotalMb(this);
							Log.e("aaa", "no photo,data,freeSize=" + freeSize + ",allSize=" + allSize);
							ModuleManager.getTicketModule().log(getLogTag(), "onActivityResult()", "no photo,data,freeSize=" + freeSize + ",allSize=" + allSize);
							if (freeSize <= 20L) {
								RiderUtils.showToast("内存不足，请先清理");
							} else {
								RiderUtils.showToast("照片不存在，请重拍");
							}
						}
						return;
					}
					ModuleManager.getTicketModule().log(getLogTag(), "onActivityResult()", "拍照成功");

					// Each new photo starts with the full configured number of attempts, and
					// failures for it are counted again once uploadCancelled is cleared.
					this.remainingUploads = RemoteConfig.getConfigInt("config_image_upload_count");

					uploadCancelled.set(false);

					// The compressed bitmap overwrites the same temp path, limited by
					// "config_image_limit_size", and is recycled right after saving.
					Bitmap bitmap = ImageUtils.compressBitmapByPath(this, StorageUtils.getCacheDirPath(this) + "image_temp.jpg");
					ImageUtils.saveCompressedBitmap(bitmap, StorageUtils.getCacheDirPath(this) + "image_temp.jpg",
							RemoteConfig.getConfigInt("config_image_limit_size"));
					bitmap.recycle();

					// Created on first use and reused for later photos; uploadTicketImage updates
					// the progress of this same dialog.
					if (ticketUploader == null) {
						ticketUploader = new PhotoUploadDialog(this);
					}
					ticketUploader.showPhoto(StorageUtils.getCacheDirPath(this) + "image_temp.jpg");

				} catch (Exception e) {
					e.printStackTrace();
					Log.e(getLogTag(), "图片拍摄失败：" + e.getMessage());
					RiderUtils.showToast("图片拍摄失败，请重试[" + e.getMessage() + "]");
				}
				break;

		}
	}

	/**
	 * Shown by both route buttons when the map app is not installed.
	 */
	final void showMapNotInstalled() {
		DialogUtil2.showCancelableDialog(this, "您尚未安装百度地图，请尽快安装！", "我知道了", new DismissDialogListener(this));
	}

	/**
	 * Needs a non-empty orderId; the result is delivered to OrderDetailCallBack.
	 */
	final void loadOrderDetail() {
		if (RiderUtils.isEmptyText(orderId)) {
			RiderUtils.showDataError();
			return;
		}
		getNetInterface().getOrderDetail(orderId, new OrderDetailCallBack(this, this));
	}

	/**
	 * Returns silently while RiderUtils.isBlocked is set. The camera writes to the same temp path
	 * that onActivityResult and uploadTicketImage read, and request code 1 matches the case
	 * handled there.
	 */
	public final void launchCamera() {
		if (RiderUtils.isBlocked) {
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri uri = Uri.fromFile(new File(StorageUtils.getCacheDirPath(this) + "image_temp.jpg"));
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		ModuleManager.getTicketModule().log(getLogTag(), "lunchCamera()", "cache path=" + StorageUtils.getCacheDirPath(this) + "image_temp.jpg");
		// resolveActivity returns null when no app can take the capture intent, so the camera is
		// started only when one exists.
		if (intent.resolveActivity(getPackageManager()) != null) {
			RiderUtils.showToast("相机启动中...");
			ModuleManager.getTicketModule().log(getLogTag(), "lunchCamera()", "starting");
			this.startActivityForResult(intent, 1);
		} else {
			ModuleManager.getTicketModule().log(getLogTag(), "lunchCamera()", "no camera");
			RiderUtils.showToast("无法启动相机");
		}
	}

	/**
	 * Stops with a no-network toast before touching the file. Otherwise it resets the dialog
	 * progress to "0" and uploads the temp photo together with its MD5, reporting progress through
	 * a separate callback.
	 */
	public final void uploadTicketImage() {
		if (!RiderUtils.isNetworkAvailable()) {
			RiderUtils.showToastRes(R.string.no_network);
			return;
		}
		if (ticketUploader != null) {
			ticketUploader.updateProgress("0");
		}

		final File ticketFile = new File(StorageUtils.getCacheDirPath(this) + "image_temp.jpg");

		getNetInterface().uploadImage(orderId, RiderUtils.getFileMd5(ticketFile), ticketFile, new UploadImageCallBack(this, this), new OrderDetailUploadProgressCallBack(this));
	}

	@Override
	public void onClick(View v) {
		// Taps that isDoubleClick reports as repeated are dropped before any action runs.
		if (RiderUtils.isDoubleClick()) {
			return;
		}
		switch (v.getId()) {
			case R.id.tv_order_status:
				// The status button acts by state. In the fetched state it either takes a ticket
				// photo or locates and then confirms pickup; in the picked-up state it either
				// opens the code dialog or locates and then finishes the order.
				if (orderModel != null) {
					// 已接单
					if (OrderStatusHelper.isFetchOrder(orderModel.getOrderStatus())) {
						RiderUtils.showViews(orderStatusButton);
						// 小票
						if (requiresTicket()) {
							// 新手引导
							if (!UserInfoStore.getInstance().hasSeenTutorial()) {
								// The first ticket-needing tap only shows the tutorial and marks
								// it seen, then the break skips the camera; the next tap opens the
								// camera.
								TipsDialog dialog = new TipsDialog(this);
								dialog.setTitle("拍摄小票");
								dialog.getConfirmView().setText("知道了");
								dialog.getConfirmView().setTextColor(RiderUtils.getColorRes(R.color.red));
								View view = RiderUtils.inflateLayout(R.layout.dialog_photo_tutorial_view);
								TextView tv = (TextView) view.findViewById(R.id.tv_tips);
								tv.setText(Html.fromHtml("拍摄时请将镜头正面对准小票，确保<font color='#ff2d4b'>时间</font>、<font color='#ff2d4b'>商品价格</font>和<font color='#ff2d4b'>总价格</font>在画面内。若小票过长，优先保证总价格在画面内。"));
								view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
								dialog.setContentView(view);
								dialog.getDialog().setCancelable(true);
								dialog.getDialog().setCanceledOnTouchOutside(false);
								dialog.getDialog().show();
								UserInfoStore.getInstance().markTutorialSeen();
								break;
							}
							this.launchCamera();
							AnalyticsHelper.logEvent("operation_ticket");
						} else {
							// The null, id and status checks repeat the outer conditions; only the
							// orderId test can newly fail on this path.
							if (orderModel == null || RiderUtils.isEmptyText(orderId)) {
								RiderUtils.showDataError();
							} else if (!OrderStatusHelper.isFetchOrder(orderModel.getOrderStatus())) {
								RiderUtils.showToast("订单状态异常：" + orderModel.getOrderStatus());
							} else {
								// Pickup is confirmed only after a location lookup, through
								// OrderDetailInvoiceListener.
								orderActionHelper.locate(new OrderDetailInvoiceListener(this));
							}
							AnalyticsHelper.logEvent("operation_confirmfetch");
						}
						// 已取货
					} else if (OrderStatusHelper.isSendOrder(orderModel.getOrderStatus())) {
						// 验证码
						if (orderModel != null && orderModel.needValideCode()) {
							// Orders that need a code go through the code dialog, whose callback
							// was set in onCreate.
							validateCodeHelper.show();
						} else {
							if (orderModel == null || RiderUtils.isEmptyText(orderId)) {
								RiderUtils.showDataError();
							} else if (!OrderStatusHelper.isSendOrder(orderModel.getOrderStatus())) {
								RiderUtils.showToast("订单状态异常：" + orderModel.getOrderStatus());
							} else {
								// Orders without a code go through the location lookup and then
								// FinishOrderCallback.
								orderActionHelper.locate(new FinishOrderCallback(this));
							}
						}
					}
				} else {
					RiderUtils.showDataError();
				}
				break;

			// The analytics event name depends on whether the order is buy-all; the dialog also
			// receives whether the order is new.
			case R.id.tv_call:
				if (orderModel == null || RiderUtils.isEmptyText(orderId)) {
					RiderUtils.showDataError();
				} else {
					if (orderModel.isBuyAllOrder()) {
						StatService.onEvent(this, "fborderdetail_showcalldialog", "fborderdetail_showcalldialog", 1);
					} else {
						StatService.onEvent(this, "orderdetail_showcalldialog", "orderdetail_showcalldialog", 1);
					}

					DialogFactory.showFeedbackDialog(this, new CallFeedbackClickListener(this), orderModel.isNewOrder());
				}
				break;

			// Needs a shop location and the installed map app. With no valid current location it
			// records this button in locateViewId and starts locating; otherwise it opens
			// navigation from the current position to the shop's coordinates, parsed from strings.
			case R.id.tv_shop_route:

				if (orderModel == null || !orderModel.hasShopLocation()) {
					RiderUtils.showToast("商户地址不存在");
					return;
				}

				if (!RiderUtils.isPackageInstalled("com.baidu.BaiduMap")) {
					showMapNotInstalled();
					return;
				}

				if (orderModel.isBuyAllOrder()) {
					StatService.onEvent(this, "fborderdetail_navshop", "fborderdetail_navshop", 1);
				} else {
					StatService.onEvent(this, "orderdetail_navshop", "orderdetail_navshop", 1);
				}

				// The two returns above end onClick entirely; since nothing follows the switch,
				// they act like break.
				if (!UserSession.getInstance().hasValidLocation()) {
					RiderUtils.showToast("正在定位中...");
					locateViewId = R.id.tv_shop_route;
					LocationHelper.getInstance().startLocation(this);
				} else if (orderModel != null && orderModel.getShop() != null) {
					RiderUtils.openBaiduNavigation(this, UserSession.getInstance().getLatitude(),
							UserSession.getInstance().getLongitude(),
							RiderUtils.parseNumber(orderModel.getShop().getLat()),
							RiderUtils.parseNumber(orderModel.getShop().getLng()),
							orderModel.getShop().getAdd());
				}
				break;

			// Mirrors the shop route case with the user's location, address and event names.
			case R.id.tv_user_route:

				if (orderModel == null || !orderModel.hasUserLocation()) {
					RiderUtils.showToast("用户地址不存在");
					return;
				}

				if (!RiderUtils.isPackageInstalled("com.baidu.BaiduMap")) {
					showMapNotInstalled();
					return;
				}

				if (orderModel.isBuyAllOrder()) {
					StatService.onEvent(this, "fborderdetail_navuser", "fborderdetail_navuser", 1);
				} else {
					StatService.onEvent(this, "orderdetail_navuser", "orderdetail_navuser", 1);
				}

				if (!UserSession.getInstance().hasValidLocation()) {
					RiderUtils.showToast("正在定位中...");
					locateViewId = R.id.tv_user_route;
					LocationHelper.getInstance().startLocation(this);
				} else if (orderModel != null && orderModel.getUser() != null) {
					RiderUtils.openBaiduNavigation(this, UserSession.getInstance().getLatitude(),
							UserSession.getInstance().getLongitude(),
							RiderUtils.parseNumber(orderModel.getUser().getLat()),
							RiderUtils.parseNumber(orderModel.getUser().getLng()),
							orderModel.getUser().getAdd());
				}
				break;

			// The shop call needs a non-empty phone. The user call below checks only that a user
			// exists, and passes 2 where this passes 1.
			case R.id.tv_shop_call:
				if (orderModel != null && orderModel.getShop() != null && !RiderUtils.isEmptyText(orderModel.getShop().getPhone())) {
					StatService.onEvent(this, "orderdetail_callshop", "orderdetail_callshop", 1);
					DialogUtil2.showOrderHistoryDialog(this, orderModel.getShop().getName(), orderModel.getShop().getPhone(), orderId, 1);
				}
				break;

			case R.id.tv_user_call:
				if (orderModel != null && orderModel.getUser() != null) {
					if (orderModel.isBuyAllOrder()) {
						StatService.onEvent(this, "fborderdetail_calluser", "fborderdetail_calluser", 1);
					} else {
						StatService.onEvent(this, "orderdetail_calluser", "orderdetail_calluser", 1);
					}
					DialogUtil2.showOrderHistoryDialog(this, orderModel.getUser().getName(), orderModel.getUser().getPhone(), orderId, 2);
				}
				break;
			// Opens a confirmation dialog; the deny request itself is made by DenyCancelListener.
			case R.id.tv_cancel_deny:
				StatService.onEvent(this, "fborderdetail_show_deny_cancel_dialog", "fborderdetail_show_deny_cancel_dialog", 1);
				DialogUtil2.showCancelDialog(this, "驳回申请后，您可继续配送此单！（若顾客仍想取消，将交由百度客服与顾客沟通）",
						"驳回申请", new DenyCancelListener(this));
				break;
			// Two-button dialog: "不取消" only closes it, and "确认取消" hands off to
			// AgreeCancelListener.
			case R.id.tv_cancel_agree:
				StatService.onEvent(this, "fborderdetail_show_agree_cancel_dialog", "fborderdetail_show_agree_cancel_dialog", 1);
				DialogUtil2.showTwoButtonDialog(this, "订单取消后将不计算收入，您可在[订单收入]中查看已取消订单",
						"不取消", "确认取消", new CloseDialogListener(this), new AgreeCancelListener(this));
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The order of steps matters. The header fields are bound and the footer views found
		// before any rendering, the adapter and helpers exist before bindOrderDetail or a click
		// can use them, and the model is read from the intent before choosing between an immediate
		// render and a network load.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);

		//		Layout
		emptyView = (RelativeLayout) $(R.id.rl_empty_view);
		exceptTimeView = (TextView) $(R.id.tv_except_time);
		leftButton = (DotTextView) $(R.id.tv_left);
		callView = (TextView) $(R.id.tv_call);
		orderStatusButton = (DrawableCenterTextView) $(R.id.tv_order_status);
		listView = (ListView) $(R.id.lv_order_detail);
		orderCancelLayout = (LinearLayout) $(R.id.ll_order_cancel);
		cancelDenyView = (TextView) $(R.id.tv_cancel_deny);
		cancelAgreeView = (TextView) $(R.id.tv_cancel_agree);
		cancelTipsView = (TextView) $(R.id.tv_tips1);

		// The header and footer are inflated separately from the content view, so their views are
		// looked up in those inflated trees.
		headView = RiderUtils.inflateLayout(R.layout.head_order_detail);
		footView = RiderUtils.inflateLayout(R.layout.foot_order_detail_list);

		// Binds the @Bind fields against headView, so the binder's source is the header tree.
		ButterKnife.bind(this, headView);
		totalTipsView = (TextView) footView.findViewById(R.id.tv_total_tips);
		totalUserPriceView = (TextView) footView.findViewById(R.id.tv_total_user_price);
		shopNameView = (TextView) footView.findViewById(R.id.tv_shop_name);
		shopAddressView = (TextView) footView.findViewById(R.id.tv_shop_address);
		shopCallView = (TextView) footView.findViewById(R.id.tv_shop_call);
		shopRouteView = (TextView) footView.findViewById(R.id.tv_shop_route);
		userNameView = (TextView) footView.findViewById(R.id.tv_user_name);
		userAddressView = (TextView) footView.findViewById(R.id.tv_user_address);
		userCallView = (TextView) footView.findViewById(R.id.tv_user_call);
		userRouteView = (TextView) footView.findViewById(R.id.tv_user_route);
		dishListFootLayout = (LinearLayout) footView.findViewById(R.id.ll_dish_list_foot);

		//		Data
		if (getIntent() != null) {
			// The model stays null when the JSON extra is empty, which leads to the loading path
			// below.
			orderId = getIntent().getStringExtra("order_id");
			final String json = getIntent().getStringExtra("order_detail");
			if (!RiderUtils.isEmptyText(json)) {
				orderModel = (OrderDetailModel) RiderUtils.fromJson(json, OrderDetailModel.class);
			}
		}
		// Sets the first photo's attempt budget; onActivityResult resets it for each new photo.
		this.remainingUploads = RemoteConfig.getConfigInt("config_image_upload_count");

		leftButton.setIconResource(R.drawable.st_title_left_arrow);
		leftButton.setOnClickListener(mOnBackClickListener);
		//		Action
		listView.addHeaderView(headView);
		listView.addFooterView(footView);

		orderStatusButton.setOnClickListener(this);

		userCallView.setOnClickListener(this);
		shopCallView.setOnClickListener(this);

		userRouteView.setOnClickListener(this);
		shopRouteView.setOnClickListener(this);
		callView.setOnClickListener(this);
		cancelDenyView.setOnClickListener(this);
		cancelAgreeView.setOnClickListener(this);

		//		下方流程操作
		orderActionHelper = new com.baidu.waimai.crowdsourcing.helper.LocationHelper(this);

		dishAdapter = new OrderDetailAdapter(this);
		validateCodeHelper = new FetchCodeDialog(this);
		// The header and footer are added before setAdapter, an order that ListView requires on
		// older Android versions.
		listView.setAdapter(dishAdapter);
		// Paired with LocationHelper.getInstance().release(this) in onDestroy.
		LocationHelper.getInstance().startTracking(this, locationListener);
		validateCodeHelper.setCallback(new OrderMessageCallback(this));

		// A model from the intent is shown at once; otherwise a loading dialog covers the network
		// fetch.
		if (orderModel != null) {
			bindOrderDetail();
		} else {
			showLoadingDialog();
			loadOrderDetail();
		}

		DeviceInfoCollector.startSensor(this);
	}

	/**
	 * Stops the pending location lookup, hides the code dialog, releases location tracking and
	 * removes any pending refreshTask, so no refresh runs after destruction.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();
		if (orderActionHelper != null) {
			orderActionHelper.stopLocate();
		}
		if (validateCodeHelper != null) {
			validateCodeHelper.hide(null);
		}
		LocationHelper.getInstance().release(this);
		getHandler().removeCallbacks(refreshTask);
	}
}
