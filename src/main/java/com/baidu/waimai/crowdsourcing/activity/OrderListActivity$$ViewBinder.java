/*
 * Connects the views of an OrderListActivity layout to the activity's nineteen view fields, and
 * later releases them. bind looks up each view by resource id in the given source through the
 * ButterKnife Finder and casts it to the field's declared type. unbind sets the same nineteen
 * fields back to null. ButterKnife.bind(activity) finds this class by its name and calls bind, so
 * the field names used here must match the fields declared in the activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class OrderListActivity$$ViewBinder<T extends com.baidu.waimai.crowdsourcing.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and holds each view only until the cast assigns it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_slip_toggle, "field 'mIvSlipToggle'");
        target.mIvSlipToggle = finder.castView(view, R.id.iv_slip_toggle, "field 'mIvSlipToggle'");
        view = finder.findRequiredView(source, R.id.drawerlayout_at_me, "field 'mAtMeDl'");
        target.mAtMeDl = finder.castView(view, R.id.drawerlayout_at_me, "field 'mAtMeDl'");
        view = finder.findRequiredView(source, R.id.lin_at_me_header, "field 'mAtMeHeaderLin'");
        target.mAtMeHeaderLin = finder.castView(view, R.id.lin_at_me_header, "field 'mAtMeHeaderLin'");
        view = finder.findRequiredView(source, R.id.lin_at_me_body, "field 'mAtMeBodyLin'");
        target.mAtMeBodyLin = finder.castView(view, R.id.lin_at_me_body, "field 'mAtMeBodyLin'");
        view = finder.findRequiredView(source, R.id.rel_at_me_container, "field 'mAtMeContainerRel'");
        target.mAtMeContainerRel = finder.castView(view, R.id.rel_at_me_container, "field 'mAtMeContainerRel'");
        // The view with id lin_at_me_bottom is stored in mAtMeLocationTv, which the activity
        // declares as a TextView, so castView requires that view to be a TextView.
        view = finder.findRequiredView(source, R.id.lin_at_me_bottom, "field 'mAtMeLocationTv'");
        target.mAtMeLocationTv = finder.castView(view, R.id.lin_at_me_bottom, "field 'mAtMeLocationTv'");
        view = finder.findRequiredView(source, R.id.tv_new_orderlist, "field 'mTvNewOrderList'");
        target.mTvNewOrderList = finder.castView(view, R.id.tv_new_orderlist, "field 'mTvNewOrderList'");
        view = finder.findRequiredView(source, R.id.tv_fetch_orderlist, "field 'mTvFetchOrderList'");
        target.mTvFetchOrderList = finder.castView(view, R.id.tv_fetch_orderlist, "field 'mTvFetchOrderList'");
        view = finder.findRequiredView(source, R.id.tv_send_orderlist, "field 'mTvSendOrderList'");
        target.mTvSendOrderList = finder.castView(view, R.id.tv_send_orderlist, "field 'mTvSendOrderList'");
        view = finder.findRequiredView(source, R.id.tv_newlist_line, "field 'mTvNewOrderLine'");
        target.mTvNewOrderLine = finder.castView(view, R.id.tv_newlist_line, "field 'mTvNewOrderLine'");
        view = finder.findRequiredView(source, R.id.tv_fetchlist_line, "field 'mTvFetchOrderLine'");
        target.mTvFetchOrderLine = finder.castView(view, R.id.tv_fetchlist_line, "field 'mTvFetchOrderLine'");
        view = finder.findRequiredView(source, R.id.tv_sendlist_line, "field 'mTvSendOrderLine'");
        target.mTvSendOrderLine = finder.castView(view, R.id.tv_sendlist_line, "field 'mTvSendOrderLine'");
        view = finder.findRequiredView(source, R.id.tv_net_event, "field 'mTvNetGpsEvent'");
        target.mTvNetGpsEvent = finder.castView(view, R.id.tv_net_event, "field 'mTvNetGpsEvent'");
        view = finder.findRequiredView(source, R.id.tv_newermission, "field 'mTvNewerMission'");
        target.mTvNewerMission = finder.castView(view, R.id.tv_newermission, "field 'mTvNewerMission'");
        view = finder.findRequiredView(source, R.id.ll_orderlist_bottom, "field 'mLlBottom'");
        target.mLlBottom = finder.castView(view, R.id.ll_orderlist_bottom, "field 'mLlBottom'");
        view = finder.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh'");
        target.mIvRefresh = finder.castView(view, R.id.iv_refresh, "field 'mIvRefresh'");
        view = finder.findRequiredView(source, R.id.ll_refreshlist, "field 'mLlRefresh'");
        target.mLlRefresh = finder.castView(view, R.id.ll_refreshlist, "field 'mLlRefresh'");
        view = finder.findRequiredView(source, R.id.iv_notice_icon, "field 'mIvNotice'");
        target.mIvNotice = finder.castView(view, R.id.iv_notice_icon, "field 'mIvNotice'");
        view = finder.findRequiredView(source, R.id.tv_notice_icon_new, "field 'mTvNoticeNew'");
        target.mTvNoticeNew = finder.castView(view, R.id.tv_notice_icon_new, "field 'mTvNoticeNew'");
    }
    @Override
    public void unbind(T target) {
        target.mIvSlipToggle = null;
        target.mAtMeDl = null;
        target.mAtMeHeaderLin = null;
        target.mAtMeBodyLin = null;
        target.mAtMeContainerRel = null;
        target.mAtMeLocationTv = null;
        target.mTvNewOrderList = null;
        target.mTvFetchOrderList = null;
        target.mTvSendOrderList = null;
        target.mTvNewOrderLine = null;
        target.mTvFetchOrderLine = null;
        target.mTvSendOrderLine = null;
        target.mTvNetGpsEvent = null;
        target.mTvNewerMission = null;
        target.mLlBottom = null;
        target.mIvRefresh = null;
        target.mLlRefresh = null;
        target.mIvNotice = null;
        target.mTvNoticeNew = null;
    }
}
