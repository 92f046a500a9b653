/*
 * Binds the feedback screen's nine views into fields of the target activity and releases them
 * again. bind looks up each id in the source with findRequiredView, which carries the field name
 * so a missing id produces a readable error, then castView converts the result to the field's
 * declared widget type. unbind sets the same nine fields back to null, so the activity keeps no
 * view references once it is unbound.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is consumed by the cast on the next
        // line before the following lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.ll_feedback_orderinfo, "field 'llOrderInfo'");
        target.llOrderInfo = finder.castView(view, R.id.ll_feedback_orderinfo, "field 'llOrderInfo'");
        view = finder.findRequiredView(source, R.id.tv_feedback_shopname, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_feedback_shopname, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.tv_feedback_ordername, "field 'tvOrderName'");
        target.tvOrderName = finder.castView(view, R.id.tv_feedback_ordername, "field 'tvOrderName'");
        view = finder.findRequiredView(source, R.id.tv_feedback_orderid, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.tv_feedback_orderid, "field 'tvOrderId'");
        view = finder.findRequiredView(source, R.id.tv_feedback_tip, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_feedback_tip, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.et_feedback, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_feedback, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.tv_feedback_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_feedback_submit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.rl_feedback_success, "field 'rlSucess'");
        target.rlSucess = finder.castView(view, R.id.rl_feedback_success, "field 'rlSucess'");
        // Bound last, like the others it must exist in the layout or binding stops with an error
        // before the field is set.
        view = finder.findRequiredView(source, R.id.tv_desc_count, "field 'mTvDescCount'");
        target.mTvDescCount = finder.castView(view, R.id.tv_desc_count, "field 'mTvDescCount'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned; any view added to bind also needs a null
        // assignment here.
        target.llOrderInfo = null;
        target.tvShopName = null;
        target.tvOrderName = null;
        target.tvOrderId = null;
        target.tvTips = null;
        target.etContent = null;
        target.tvSubmit = null;
        target.rlSucess = null;
        target.mTvDescCount = null;
    }
}
