/*
 * Receives notice list pages for NoticeListActivity. pageParams merges each successful page into
 * noticeListModel, and event code 46 or 45 is posted depending on the page's unread count. The
 * finish hook closes the loading dialog and redraws the list through updateNoticeList.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.NoticeListModel;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 公告列表回调<br>
 * 
 */
final class NoticeListCallBack extends RiderCallBack<NoticeListModel> {
    final NoticeListActivity activity;

    NoticeListCallBack(NoticeListActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
        NoticeListActivity.updateNoticeList(activity);
    }

    @Override
    public final void onResultSuccess(final NoticeListModel result) {
        activity.dismissLoadingDialog();
        // pageParams decides how the new page joins noticeListModel; the cast restores the model
        // type.
        activity.noticeListModel = (NoticeListModel) activity.pageParams.mergePage(activity.noticeListModel, result);
        // 按未读数量发送不同事件
        if (result.getUnReadedCount() == 0) {
            // Only an unread count of exactly 0 posts 46, and any other count posts 45. The count
            // comes from this page's result, not from the merged model.
            EventHub.getInstance().postCode(46);
        } else {
            EventHub.getInstance().postCode(45);
        }
    }
}
