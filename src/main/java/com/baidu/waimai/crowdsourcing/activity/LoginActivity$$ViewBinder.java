/*
 * Binds the one NormalLoginView from the login layout into LoginActivity.mLoginView and nulls it
 * on unbind. bind throws if normal_login_view is missing.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.pass.ui.widget.NormalLoginView;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.mLoginView = (NormalLoginView)finder.castView((View)finder.findRequiredView(source, R.id.normal_login_view, "field 'mLoginView'"), R.id.normal_login_view, "field 'mLoginView'");
    }

    @Override
    public void unbind(T target)
    {
        target.mLoginView = null;
    }
}
