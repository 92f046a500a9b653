/*
 * Looks up each view the health card activity needs in the given source by resource ID, casts it,
 * and stores it in the matching field of the target. unbind clears the same sixteen fields back to
 * null. Every lookup uses findRequiredView, so if the layout lacks any one of these IDs, binding
 * fails instead of leaving a field null, and the description string passed with it names the field
 * in that failure. bind must run after the content layout is set and before any of these fields is
 * read.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.baidu.waimai.crowdsourcing.R;

/**
 * The type parameter lets this binder fill HealthIdentityActivity or any subclass of it, since it
 * only touches fields that class declares.
 */
public class HealthIdentityActivity$$ViewBinder<T extends com.baidu.waimai.crowdsourcing.activity.HealthIdentityActivity> implements ViewBinder<T> {
  /**
   * source is where views are searched and target is where they are stored; when an activity binds
   * itself, both are that activity. Each pair of lines reuses the one local view: find it, then
   * cast it to the field's declared type, so a view of the wrong widget type fails at the cast.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_healthcard_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.et_healthcard_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.et_healthcard_id, "field 'mTvCardNum'");
    target.mTvCardNum = finder.castView(view, R.id.et_healthcard_id, "field 'mTvCardNum'");
    view = finder.findRequiredView(source, R.id.tv_uploadcardfront, "field 'mTvUploadCardFront'");
    target.mTvUploadCardFront = finder.castView(view, R.id.tv_uploadcardfront, "field 'mTvUploadCardFront'");
    view = finder.findRequiredView(source, R.id.tv_uploadcardback, "field 'mTvUploadCardBack'");
    target.mTvUploadCardBack = finder.castView(view, R.id.tv_uploadcardback, "field 'mTvUploadCardBack'");
    view = finder.findRequiredView(source, R.id.tv_uploadcard, "field 'mTvUpLoadCard'");
    target.mTvUpLoadCard = finder.castView(view, R.id.tv_uploadcard, "field 'mTvUpLoadCard'");
    view = finder.findRequiredView(source, R.id.iv_healthcardfront, "field 'mIvCardFront'");
    target.mIvCardFront = finder.castView(view, R.id.iv_healthcardfront, "field 'mIvCardFront'");
    view = finder.findRequiredView(source, R.id.iv_healthcardback, "field 'mIvCardBack'");
    target.mIvCardBack = finder.castView(view, R.id.iv_healthcardback, "field 'mIvCardBack'");
    view = finder.findRequiredView(source, R.id.iv_healthcard, "field 'mIvCard'");
    target.mIvCard = finder.castView(view, R.id.iv_healthcard, "field 'mIvCard'");
    view = finder.findRequiredView(source, R.id.tv_healthcard_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_healthcard_submit, "field 'mTvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_date_type, "field 'tvDateType'");
    target.tvDateType = finder.castView(view, R.id.tv_date_type, "field 'tvDateType'");
    view = finder.findRequiredView(source, R.id.tv_card_date, "field 'tvCardDate'");
    target.tvCardDate = finder.castView(view, R.id.tv_card_date, "field 'tvCardDate'");
    view = finder.findRequiredView(source, R.id.iv_healthcard_datetype, "field 'ivDateType'");
    target.ivDateType = finder.castView(view, R.id.iv_healthcard_datetype, "field 'ivDateType'");
    view = finder.findRequiredView(source, R.id.iv_healthcard_date, "field 'ivDate'");
    target.ivDate = finder.castView(view, R.id.iv_healthcard_date, "field 'ivDate'");
    view = finder.findRequiredView(source, R.id.tv_date_type_label, "field 'tvDateTypeLabel'");
    target.tvDateTypeLabel = finder.castView(view, R.id.tv_date_type_label, "field 'tvDateTypeLabel'");
    view = finder.findRequiredView(source, R.id.lin_date, "field 'linDate'");
    target.linDate = finder.castView(view, R.id.lin_date, "field 'linDate'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'mRlEmptyView'");
    target.mRlEmptyView = finder.castView(view, R.id.rl_empty_view, "field 'mRlEmptyView'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order, so the activity keeps no view references
   * after unbinding; any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvCardNum = null;
    target.mTvUploadCardFront = null;
    target.mTvUploadCardBack = null;
    target.mTvUpLoadCard = null;
    target.mIvCardFront = null;
    target.mIvCardBack = null;
    target.mIvCard = null;
    target.mTvSubmit = null;
    target.tvDateType = null;
    target.tvCardDate = null;
    target.ivDateType = null;
    target.ivDate = null;
    target.tvDateTypeLabel = null;
    target.linDate = null;
    target.mRlEmptyView = null;
  }
}
