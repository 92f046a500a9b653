/*
 * Lists assignment notices in a pull-to-refresh list that is fetched page by page through the net
 * interface. onCreate sets up the adapter, a pager starting at page 0 with 20 items per page, and
 * the refresh and click listener objects. onResume shows a loading dialog, flags the pager for
 * refresh and requests a page, passing a callback object built with this activity. showNoticeList
 * reads noticeListModel, which nothing in this class assigns, so it must be set before that call.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.DistributeNoticeAdapter;
import com.baidu.waimai.crowdsourcing.model.DistributeNoticeItemModel;
import com.baidu.waimai.crowdsourcing.model.DistributeNoticeListModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class DistributeNoticeListActivity extends BaseTitleActivity{
    @Bind(R.id.v_noticelist_blank) View mBlankView;
    @Bind(R.id.lv_notice)
    ComLoadingListViewPull mNoticeListView;

    DistributeNoticeAdapter adapter;
    PageLoader<DistributeNoticeItemModel> paging;
    /**
     * Latest page response; showNoticeList skips the append while it is null.
     */
    DistributeNoticeListModel noticeListModel;


    @Override
    protected final String getLogTag() {
        return "DistributeNoticeListActivity";
    }


    @Override
    protected final String getTitleName() {
        return "指派单消息";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_notice_list);
        adapter = new DistributeNoticeAdapter(this);
        // Pages count from 0, so the first request asks for page 0 with 20 items.
        paging = new PageLoader<DistributeNoticeItemModel>().setStartPage(0).setPageSize(20);

        mNoticeListView.getListView().setAdapter(adapter);
        mNoticeListView.setLoadingText("暂无消息");
        // Only pull-down is allowed until a page has been shown; showNoticeList may widen this to
        // both directions.
        mNoticeListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoticeListView.getListView().setOnRefreshListener(new DistributeNoticeRefreshListener(this));
        mNoticeListView.getListView().setOnItemClickListener(new DistributeNoticeClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        // Each return to the screen flags the pager for refresh before the request is sent.
        paging.setRefresh(true);
        loadNoticeList();
    }

    final void loadNoticeList(){
            // Page number and size are read from the pager at call time, so the pager's state must
            // be set before this call.
            getNetInterface().getMyDistributeNoticeList(paging.getPage(), paging.getPageSize(), new DistributeNoticeListCallBack(this,this));
    }

    // Shows the loaded notices; pulling up stays enabled only while more pages exist.
    void showNoticeList() {
        if (noticeListModel != null) {
            adapter.addNotices(noticeListModel.getList());
        }
        mNoticeListView.hideEmptyAndError();
        mNoticeListView.getListView()
                .setMode(paging.isLastPage() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        // The blank overlay is hidden on every call, including when the page added no rows.
        mBlankView.setVisibility(View.GONE);
    }


}
