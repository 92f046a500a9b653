/*
 * Binds the pull-to-refresh list into MonthOverviewActivity.mListView and nulls it on unbind; bind
 * throws when lv_monthoverview is missing.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;

public class MonthOverviewActivity$$ViewBinder<T extends MonthOverviewActivity>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.mListView = (ComLoadingListViewPull)finder.castView((View)finder.findRequiredView(source, R.id.lv_monthoverview, "field 'mListView'"), R.id.lv_monthoverview, "field 'mListView'");
    }

    @Override
    public void unbind(T target)
    {
        target.mListView = null;
    }
}
