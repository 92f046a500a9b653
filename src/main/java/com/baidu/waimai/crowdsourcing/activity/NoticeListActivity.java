/*
 * Lists the user's notices page by page in a pull-to-refresh list. pageParams holds the page
 * number and page size. onResume marks pageParams as a refresh and requests a page.
 * updateNoticeList copies noticeListModel into the adapter and allows pull-up only while
 * PageLoader reports more pages.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.NoticeListAdapter;
import com.baidu.waimai.crowdsourcing.model.NoticeItemModel;
import com.baidu.waimai.crowdsourcing.model.NoticeListModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class NoticeListActivity extends BaseTitleActivity {

    @Bind(R.id.lv_notice)
    ComLoadingListViewPull mNoticeListView;

    NoticeListModel noticeListModel;

    NoticeListAdapter adapter;

    PageLoader<NoticeItemModel> pageParams;

    @Override
    protected String getLogTag() {
        return "NoticeListActivity";
    }

    @Override
    protected String getTitleName() {
        return getResources().getString(R.string.my_notice_title);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_notice_list);
        adapter = new NoticeListAdapter(this);
        // Pages are counted from 0, with 20 notices per page.
        pageParams = new PageLoader<NoticeItemModel>().setStartPage(0).setPageSize(20);

        mNoticeListView.getListView().setAdapter(adapter);
        mNoticeListView.setLoadingText("暂无公告");
        mNoticeListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoticeListView.getListView().setOnRefreshListener(new NoticeListRefreshListener(this));
        mNoticeListView.getListView().setOnItemClickListener(new NoticeItemClickListener(this));

    }


    final void loadNotices(){
        // The page and size are read from pageParams at call time, so the request follows whatever
        // state PageLoader holds then.
        getNetInterface().getMyNoticeList(pageParams.getPage(),pageParams.getPageSize(),new NoticeListCallBack(this,this));
    }

    static void updateNoticeList(NoticeListActivity activity) {
        if (activity.noticeListModel != null) {
            activity.adapter.setItems(activity.noticeListModel.getList());
        }
        // The empty and error views are hidden on every update, even when the model is null.
        activity.mNoticeListView.hideEmptyAndError();
        // When isNoMore() is true only pull-down refresh remains. Otherwise BOTH also enables
        // pulling from the end to fetch the next page.
        activity.mNoticeListView.getListView()
                .setMode(activity.pageParams.isNoMore() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // Every return to the screen shows the loading dialog and marks the loader as a refresh
        // before requesting.
        pageParams.setRefresh(true);
        loadNotices();
    }

}
