/*
 * A drop-down menu: onFinishInflate wraps the inflated view itself in a PopupWindow and wires
 * clicks, showMorePopup anchors it below another view, and each click starts an activity or shows
 * a dialog, then dismisses the popup. The host may pass an order through setOrderDetail; after
 * that the order-feedback and cancel items act on that order, otherwise feedback falls back to
 * general feedback and cancel does nothing. While attached the view is registered on the default
 * EventBus, so notice events toggle the new-notice marker. The constructor needs an Activity
 * context, and the order actions further cast it to OrderDetailActivity.
 */
package com.baidu.waimai.crowdsourcing.widge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.FeedBackActivity;
import com.baidu.waimai.crowdsourcing.activity.FeedBackOrderAbnormalActivity;
import com.baidu.waimai.crowdsourcing.activity.NoticePolymerListActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderCancelActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.manager.DispatchManager;
import com.baidu.waimai.crowdsourcing.manager.UserManager;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.rider.base.config.AppConfig;
import com.baidu.waimai.rider.base.util.AppUtils;
import com.baidu.waimai.rider.base.util.DialogUtil2;
import com.baidu.waimai.rider.base.util.EventBusHelper;
import com.baidu.waimai.rider.base.util.EventMessage;

import de.greenrobot.event.EventBus;

/**
 * 头部更多按钮Popup弹窗
 */
public class TitleMorePopView extends RelativeLayout implements View.OnClickListener {

    private PopupWindow popupWindow;

    private TextView phoneView, messageView, adviseFeedbackView, orderFeedbackView, orderCancelView;

    private TextView orderFeedbackCommittedView;

    private ImageView newNoticeView;

    private OrderDetailModel orderDetail;

    /**
     * Set only by setOrderDetail and never cleared; this flag, not a null check on orderDetail,
     * picks the branches in onClick.
     */
    private boolean hasOrderDetail = false;

    /**
     * Negative so the popup is lifted 5 dp and overlaps the anchor's bottom edge.
     */
    private int popupYOffset = -AppUtils.dip2px(5.0F);

    private RelativeLayout orderFeedbackLayout;

    private RelativeLayout orderCancelLayout;

    Activity activity;

    public TitleMorePopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating this view with a non-Activity Context throws ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The view itself is the popup content, so this must have run before showMorePopup is
        // called.
        popupWindow = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable and outside-touchable plus a background let the back key or a touch outside
        // the content dismiss the popup.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

        phoneView = (TextView) findViewById(R.id.popupview_phone);
        messageView = (TextView) findViewById(R.id.popupview_message);
        adviseFeedbackView = (TextView) findViewById(R.id.popupview_advise_feedback);
        orderFeedbackView = (TextView) findViewById(R.id.popupview_order_feedback);
        orderCancelView = (TextView) findViewById(R.id.popupview_order_cancel);
        newNoticeView = (ImageView) findViewById(R.id.im_new_notice);
        orderFeedbackCommittedView = (TextView) findViewById(R.id.tv_order_feedback_committed);
        orderFeedbackLayout = (RelativeLayout) findViewById(R.id.rl_popupview_order_feedback);
        orderCancelLayout = (RelativeLayout) findViewById(R.id.rl_popupview_order_cancel);

        phoneView.setOnClickListener(this);
        messageView.setOnClickListener(this);
        adviseFeedbackView.setOnClickListener(this);
        orderFeedbackView.setOnClickListener(this);
        orderCancelView.setOnClickListener(this);
        // Taps on the root, outside any item, reach the default branch, which only dismisses the
        // menu.
        setOnClickListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.init();
        // The content is attached only while the popup is showing, so events are received only
        // then and the subscription is dropped in onDetachedFromWindow.
        EventBus.getDefault().register(this);

    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.init();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否已反馈
     */
    public final void showOrderFeedbackCommitted() {
        orderFeedbackCommittedView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示popup
     */
    public final void showMorePopup(View anchor) {
        popupWindow.showAsDropDown(anchor, 0, popupYOffset);
        // Because events sent while the popup is hidden are missed, the marker is re-read from
        // UserManager each time it is shown.
        AppUtils.setVisible(newNoticeView, UserManager.getInstance().hasNewNotice());

    }

    /**
     * Must be called before a click for the order items to use the order; passing null still sets
     * the flag.
     */
    public final void setOrderDetail(OrderDetailModel orderDetail) {
        this.orderDetail = orderDetail;
        hasOrderDetail = true;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.popupview_phone:
                // 电话
                DialogUtil2.showPhoneDialog(activity, "调度中心",
                        DispatchManager.getInstance().getDispatchPhone(), 3, new PhoneCallListener(this));

                break;
            case R.id.popupview_message:
                // 消息
                Intent noticeintent = new Intent(activity, NoticePolymerListActivity.class);
                activity.startActivity(noticeintent);
                break;
            case R.id.popupview_advise_feedback:
                // 建议反馈
                Intent intent = new Intent(activity, FeedBackActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.popupview_order_feedback:
                // 订单反馈
                if (hasOrderDetail) {
                    Intent feedbackIntent = new Intent(activity, FeedBackOrderAbnormalActivity.class);
                    feedbackIntent.putExtra("orderdetail", AppUtils.toJson(orderDetail));
                    ((OrderDetailActivity) activity).startActivityForResult(feedbackIntent, 3);
                } else if (AppConfig.getInstance().isFeedbackEnabled() || AppUtils.feedbackAllowed) {
                    Intent i = new Intent(activity, FeedBackActivity.class);
                    activity.startActivity(i);
                } else {
                    AppUtils.showTip(activity);
                }

                break;
            case R.id.popupview_order_cancel:
                // 取消订单
                if (hasOrderDetail) {
                    // An empty disable-cancel reason means cancelling is allowed and opens
                    // OrderCancelActivity for result with code 4; otherwise the reason is shown in
                    // a confirm dialog.
                    if (AppUtils.isEmpty((CharSequence) orderDetail
                            .getDisableCancelReason())) {
                        Intent cancelIntent = new Intent(activity,
                                OrderCancelActivity.class);
                        cancelIntent.putExtra("orderdetail",
                                AppUtils.toJson(orderDetail));
                        ((OrderDetailActivity) activity)
                                .startActivityForResult(cancelIntent, 4);

                    } else {
                        DialogUtil2.showConfirmDialog(activity,
                                orderDetail.getDisableCancelReason(),
                                "我知道了", new CancelAlertListener(this),
                                false);

                    }
                }

                break;
            default:
                // 关闭

                break;

        }

        // Every branch, including the default, ends here, so the menu closes after any tap, even
        // one that opened a dialog.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

    }

    /**
     * The greenrobot EventBus handler; null events and types other than 45 and 46 are ignored.
     */
    public void onEvent(EventMessage event) {
        if (event != null) {
            switch (event.getType()) {
                case 45:
                    // 有未读消息
                    newNoticeView.setVisibility(View.VISIBLE);
                    break;
                case 46:
                    // 消息已全部读过
                    newNoticeView.setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

    /**
     * 隐藏订单反馈入口
     */
    public final void hideOrderFeedbackLayout() {
        orderFeedbackLayout.setVisibility(View.GONE);
    }

    /**
     * 显示取消订单入口
     */
    public final void showOrderCancelLayout() {
        orderCancelLayout.setVisibility(View.VISIBLE);
    }
}
