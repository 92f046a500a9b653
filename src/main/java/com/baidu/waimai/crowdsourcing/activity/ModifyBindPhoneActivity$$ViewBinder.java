/*
 * Binds the phone-change form and the step-progress image into ModifyBindPhoneActivity and nulls
 * both fields on unbind. bind throws if either id is missing from the layout.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.pass.ui.widget.ModifyPhoneView;

public class ModifyBindPhoneActivity$$ViewBinder<T extends ModifyBindPhoneActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.mModifyPhoneView = (ModifyPhoneView)finder.castView((View)finder.findRequiredView(source, R.id.modify_phone_view, "field 'mModifyPhoneView'"), R.id.modify_phone_view, "field 'mModifyPhoneView'");
        target.mIvProgress = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_progress, "field 'mIvProgress'"), R.id.iv_progress, "field 'mIvProgress'");
    }

    @Override
    public void unbind(T target)
    {
        target.mModifyPhoneView = null;
        target.mIvProgress = null;
    }
}
