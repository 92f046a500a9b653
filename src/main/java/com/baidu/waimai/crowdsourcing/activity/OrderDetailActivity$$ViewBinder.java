/*
 * Wires the views of the order-detail header layout into the annotated fields of
 * OrderDetailActivity and clears them again. bind looks each view up by resource id in the given
 * source through the finder, casts it to the field's type and stores it on the target. The quoted
 * "field '...'" text names the field in the error raised when a required view is missing. unbind
 * nulls the same eleven fields that bind set. The activity calls ButterKnife.bind(this, headView),
 * so source is the inflated header view rather than the activity's content view.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any one of these ids fails the whole
   * bind instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_income_container, "field 'mLlIncomeContainer'");
    target.mLlIncomeContainer = finder.castView(view, R.id.ll_income_container, "field 'mLlIncomeContainer'");
    view = finder.findRequiredView(source, R.id.ll_pay_and_receive, "field 'mLlPayAndReceive'");
    target.mLlPayAndReceive = finder.castView(view, R.id.ll_pay_and_receive, "field 'mLlPayAndReceive'");
    view = finder.findRequiredView(source, R.id.rl_dish_list_head, "field 'mRlDishListHead'");
    target.mRlDishListHead = finder.castView(view, R.id.rl_dish_list_head, "field 'mRlDishListHead'");
    view = finder.findRequiredView(source, R.id.tv_buy_all_remark, "field 'mTvBuyAllRemark'");
    target.mTvBuyAllRemark = finder.castView(view, R.id.tv_buy_all_remark, "field 'mTvBuyAllRemark'");
    view = finder.findRequiredView(source, R.id.ll_buy_all, "field 'mLlBuyAll'");
    target.mLlBuyAll = finder.castView(view, R.id.ll_buy_all, "field 'mLlBuyAll'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'mTvInvoice'");
    target.mTvInvoice = finder.castView(view, R.id.tv_invoice, "field 'mTvInvoice'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'mTvRealPay'");
    target.mTvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'mTvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_receive_tips1, "field 'mTvReceiveTips1'");
    target.mTvReceiveTips1 = finder.castView(view, R.id.tv_receive_tips1, "field 'mTvReceiveTips1'");
    view = finder.findRequiredView(source, R.id.tv_real_receive, "field 'mTvRealReceive'");
    target.mTvRealReceive = finder.castView(view, R.id.tv_real_receive, "field 'mTvRealReceive'");
    // payBottomLine is declared as a plain View, so the found view is stored directly without a
    // castView step.
    view = finder.findRequiredView(source, R.id.view_pay_bottomline, "field 'payBottomLine'");
    target.payBottomLine = view;
  }

  /**
   * Releases each reference that bind stored, so the target no longer holds on to the header's
   * views.
   */
  @Override public void unbind(T target) {
    target.mLlIncomeContainer = null;
    target.mLlPayAndReceive = null;
    target.mRlDishListHead = null;
    target.mTvBuyAllRemark = null;
    target.mLlBuyAll = null;
    target.mTvRemark = null;
    target.mTvInvoice = null;
    target.mTvRealPay = null;
    target.mTvReceiveTips1 = null;
    target.mTvRealReceive = null;
    target.payBottomLine = null;
  }
}
