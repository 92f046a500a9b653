/*
 * Binds each annotated view field of CheckIdentityActivity to the view with the matching resource
 * id, and clears those fields again. bind looks up each id on the given source through the finder,
 * which requires the view to be present, casts it to the field's type and stores it in the target.
 * unbind nulls the same fourteen fields so the activity stops holding references to its views. The
 * two methods must stay in step: a field bound in one but not cleared in the other would keep its
 * view after unbinding.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;

public class CheckIdentityActivity$$ViewBinder<T extends CheckIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_checkid_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.et_checkid_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.et_checkid_id, "field 'mTvCardNum'");
    target.mTvCardNum = finder.castView(view, R.id.et_checkid_id, "field 'mTvCardNum'");
    view = finder.findRequiredView(source, R.id.tv_uploadcard, "field 'mTvUploadCard'");
    target.mTvUploadCard = finder.castView(view, R.id.tv_uploadcard, "field 'mTvUploadCard'");
    view = finder.findRequiredView(source, R.id.tv_uploadcardfront, "field 'mTvUploadCardFront'");
    target.mTvUploadCardFront = finder.castView(view, R.id.tv_uploadcardfront, "field 'mTvUploadCardFront'");
    view = finder.findRequiredView(source, R.id.iv_idcard, "field 'mIvCard'");
    target.mIvCard = finder.castView(view, R.id.iv_idcard, "field 'mIvCard'");
    view = finder.findRequiredView(source, R.id.iv_idcardfront, "field 'mIvCardFront'");
    target.mIvCardFront = finder.castView(view, R.id.iv_idcardfront, "field 'mIvCardFront'");
    view = finder.findRequiredView(source, R.id.tv_checkid_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_checkid_submit, "field 'mTvSubmit'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'");
    target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
    view = finder.findRequiredView(source, R.id.iv_protocol, "field 'mIvProtocol'");
    target.mIvProtocol = finder.castView(view, R.id.iv_protocol, "field 'mIvProtocol'");
    view = finder.findRequiredView(source, R.id.tv_insure, "field 'mTvInsureProtocol'");
    target.mTvInsureProtocol = finder.castView(view, R.id.tv_insure, "field 'mTvInsureProtocol'");
    // City and vehicle each have a text view and an image view; the activity attaches one shared
    // listener to both views of each pair.
    view = finder.findRequiredView(source, R.id.tv_checkid_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_checkid_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_checkid_vehicle, "field 'tvVehicle'");
    target.tvVehicle = finder.castView(view, R.id.tv_checkid_vehicle, "field 'tvVehicle'");
    view = finder.findRequiredView(source, R.id.iv_checkid_city, "field 'ivCity'");
    target.ivCity = finder.castView(view, R.id.iv_checkid_city, "field 'ivCity'");
    view = finder.findRequiredView(source, R.id.iv_checkid_vehicle, "field 'ivVehicle'");
    target.ivVehicle = finder.castView(view, R.id.iv_checkid_vehicle, "field 'ivVehicle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvName = null;
    target.mTvCardNum = null;
    target.mTvUploadCard = null;
    target.mTvUploadCardFront = null;
    target.mIvCard = null;
    target.mIvCardFront = null;
    target.mTvSubmit = null;
    target.mTvProtocol = null;
    target.mIvProtocol = null;
    target.mTvInsureProtocol = null;
    target.tvCity = null;
    target.tvVehicle = null;
    target.ivCity = null;
    target.ivVehicle = null;
  }
}
