/*
 * Handles one feedback list request. Each success merges the returned page into fragment.model
 * through the fragment's paging helper. When onFinished runs, the loading dialog is dismissed and
 * the list is redrawn from that model.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.FeedBackNoticeListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 反馈列表回调<br>
 * Merges each loaded page into the fragment's model; the list is shown when the request ends.
 */
final class FeedBackListCallback extends RiderCallBack<FeedBackNoticeListModel> {
    final FeedBackListFragment fragment;

    FeedBackListCallback(FeedBackListFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        fragment.dismissLoadingDialog();
        FeedBackListFragment.showNoticeList(fragment);
    }

    @Override
    public final void onResultSuccess(FeedBackNoticeListModel data) {
        // The merged result replaces fragment.model, which showNoticeList reads afterwards.
        fragment.model = (FeedBackNoticeListModel) fragment.paging.mergePage(fragment.model, data);
    }
}
