/*
 * Binds the activity's 25 view fields to the views found under their resource ids, and clears them
 * again. bind looks up each id in source through the ButterKnife finder, which fails when a
 * required view is absent. It casts the view to the field's declared type and stores it on target.
 * unbind sets the same fields back to null. bind must run before the activity reads any of these
 * fields, and after unbind they are all null.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.widge.NoScrollGridView;
import com.baidu.waimai.rider.base.widge.RoundCornerImageView;

/**
 * Generic over T so that subclasses of the activity are bound by the same field assignments.
 * ButterKnife.bind on the activity reaches this class by its name.
 */
public class FeedBackOrderAbnormalActivity$$ViewBinder<T extends FeedBackOrderAbnormalActivity>
    implements ButterKnife.ViewBinder<T>
{

  /**
   * source is the object the finder searches, which is the activity itself when it calls
   * ButterKnife.bind(this). The string argument is the description used in the error when an id is
   * missing or the view has another type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each line first finds the view and then has castView check it against the field type. A
    // layout whose view under this id is not a LinearLayout fails here rather than at the field's
    // first use.
    target.mLlFetchMaster = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_fetch_master, "field 'mLlFetchMaster'"), R.id.ll_abnormal_fetch_master, "field 'mLlFetchMaster'"));
    target.mLlFetchInfo = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_fetch_info, "field 'mLlFetchInfo'"), R.id.ll_abnormal_fetch_info, "field 'mLlFetchInfo'"));
    target.mLlFetchEdit = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_fetch_edit, "field 'mLlFetchEdit'"), R.id.ll_abnormal_fetch_edit, "field 'mLlFetchEdit'"));
    target.mIvFetchMap = ((RoundCornerImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_abnormal_fetch_map, "field 'mIvFetchMap'"), R.id.iv_abnormal_fetch_map, "field 'mIvFetchMap'"));
    target.mTvFetchDistance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_fetch_distance, "field 'mTvFetchDistance'"), R.id.tv_abnormal_fetch_distance, "field 'mTvFetchDistance'"));
    target.mIvFetchLocate = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_abnormal_fetch_relocate, "field 'mIvFetchLocate'"), R.id.iv_abnormal_fetch_relocate, "field 'mIvFetchLocate'"));
    target.mTvFetchToofar = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_fetch_toofar, "field 'mTvFetchToofar'"), R.id.tv_abnormal_fetch_toofar, "field 'mTvFetchToofar'"));
    target.mLlFetchEditSub = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_fetch_edit_sub, "field 'mLlFetchEditSub'"), R.id.ll_abnormal_fetch_edit_sub, "field 'mLlFetchEditSub'"));
    target.mLlFetchReason = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_fetch_reason, "field 'mLlFetchReason'"), R.id.ll_abnormal_fetch_reason, "field 'mLlFetchReason'"));
    target.mTvFetchReason = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_fetch_reason, "field 'mTvFetchReason'"), R.id.tv_abnormal_fetch_reason, "field 'mTvFetchReason'"));
    target.mTvFetchSubmit = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_fetch_submit, "field 'mTvFetchSubmit'"), R.id.tv_abnormal_fetch_submit, "field 'mTvFetchSubmit'"));
    // The photo grids are cast to the app's NoScrollGridView class, so the layout must declare
    // that class under gv_fetch_pic and gv_send_pic.
    target.mGvFetchPic = ((NoScrollGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_fetch_pic, "field 'mGvFetchPic'"), R.id.gv_fetch_pic, "field 'mGvFetchPic'"));
    // The send group mirrors the fetch group field for field. Both groups are bound whatever the
    // order status, so the layout must contain both sets of ids.
    target.mLlSendMaster = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_send_master, "field 'mLlSendMaster'"), R.id.ll_abnormal_send_master, "field 'mLlSendMaster'"));
    target.mLlSendInfo = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_send_info, "field 'mLlSendInfo'"), R.id.ll_abnormal_send_info, "field 'mLlSendInfo'"));
    target.mLlSendEdit = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_send_edit, "field 'mLlSendEdit'"), R.id.ll_abnormal_send_edit, "field 'mLlSendEdit'"));
    target.mIvSendMap = ((RoundCornerImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_abnormal_send_map, "field 'mIvSendMap'"), R.id.iv_abnormal_send_map, "field 'mIvSendMap'"));
    target.mTvSendDistance = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_send_distance, "field 'mTvSendDistance'"), R.id.tv_abnormal_send_distance, "field 'mTvSendDistance'"));
    target.mIvSendLocate = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_abnormal_send_relocate, "field 'mIvSendLocate'"), R.id.iv_abnormal_send_relocate, "field 'mIvSendLocate'"));
    target.mTvSendToofar = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_send_toofar, "field 'mTvSendToofar'"), R.id.tv_abnormal_send_toofar, "field 'mTvSendToofar'"));
    target.mLlSendEditSub = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_send_edit_sub, "field 'mLlSendEditSub'"), R.id.ll_abnormal_send_edit_sub, "field 'mLlSendEditSub'"));
    target.mLlSendReason = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_abnormal_send_reason, "field 'mLlSendReason'"), R.id.ll_abnormal_send_reason, "field 'mLlSendReason'"));
    target.mTvSendReason = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_send_reason, "field 'mTvSendReason'"), R.id.tv_abnormal_send_reason, "field 'mTvSendReason'"));
    target.mTvSendSubmit = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_abnormal_send_submit, "field 'mTvSendSubmit'"), R.id.tv_abnormal_send_submit, "field 'mTvSendSubmit'"));
    target.mGvSendPic = ((NoScrollGridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_send_pic, "field 'mGvSendPic'"), R.id.gv_send_pic, "field 'mGvSendPic'"));
    // mVEmpty is typed as plain View, so there is no cast: only the view's presence is required.
    target.mVEmpty = ((View)finder.findRequiredView(source, R.id.v_empty, "field 'mVEmpty'"));
  }

  /**
   * Nulls every field that bind assigned so the activity no longer refers to the views. A field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target)
  {
    target.mLlFetchMaster = null;
    target.mLlFetchInfo = null;
    target.mLlFetchEdit = null;
    target.mIvFetchMap = null;
    target.mTvFetchDistance = null;
    target.mIvFetchLocate = null;
    target.mTvFetchToofar = null;
    target.mLlFetchEditSub = null;
    target.mLlFetchReason = null;
    target.mTvFetchReason = null;
    target.mTvFetchSubmit = null;
    target.mGvFetchPic = null;
    target.mLlSendMaster = null;
    target.mLlSendInfo = null;
    target.mLlSendEdit = null;
    target.mIvSendMap = null;
    target.mTvSendDistance = null;
    target.mIvSendLocate = null;
    target.mTvSendToofar = null;
    target.mLlSendEditSub = null;
    target.mLlSendReason = null;
    target.mTvSendReason = null;
    target.mTvSendSubmit = null;
    target.mGvSendPic = null;
    target.mVEmpty = null;
  }
}
