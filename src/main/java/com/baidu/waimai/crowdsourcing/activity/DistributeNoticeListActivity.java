package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.DistributeNoticeAdapter;
import com.baidu.waimai.crowdsourcing.model.DistributeNoticeItemModel;
import com.baidu.waimai.crowdsourcing.model.DistributeNoticeListModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.utils.page.PageHelper;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Lists assignment notices a page at a time, reloading from the pager's start every time the
 * screen resumes.
 */
public class DistributeNoticeListActivity extends BaseTitleActivity{
    @Bind(R.id.v_noticelist_blank) View mBlankView;
    @Bind(R.id.lv_notice)
    ComLoadingListViewPull mNoticeListView;

    DistributeNoticeAdapter adapter;
    PageHelper<DistributeNoticeItemModel> paging;
    DistributeNoticeListModel noticeListModel;


    @Override
    protected final String getPageName() {
        return "DistributeNoticeListActivity";
    }


    @Override
    protected final String getTitleText() {
        return "指派单消息";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_notice_list);
        adapter = new DistributeNoticeAdapter(this);
        // Pages start at offset 0 and hold 20 notices each.
        paging = new PageHelper<DistributeNoticeItemModel>().setStart(0).setCount(20);

        mNoticeListView.getRefreshListView().setAdapter(adapter);
        mNoticeListView.setEmptyText("暂无消息");
        // Only pull-down works until the first page arrives and showNoticeList decides whether
        // pulling up may load more.
        mNoticeListView.getRefreshListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mNoticeListView.getRefreshListView().setOnRefreshListener(new NoticeRefreshListener(this));
        mNoticeListView.getRefreshListView().setOnItemClickListener(new NoticeItemClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to the screen always fetches
        // the list again.
        showLoading();
        paging.setRefresh(true);
        loadNoticeList();
    }

    final void loadNoticeList(){
            getApi().getMyDistributeNoticeList(paging.getStart(), paging.getCount(), new NoticeListCallback(this,this));
    }

    // Shows the loaded notices; pulling up stays enabled only while more pages exist.
    void showNoticeList() {
        // A null model adds nothing, but the refresh is still ended and the blank view still
        // hidden.
        if (noticeListModel != null) {
            adapter.addNotices(noticeListModel.getList());
        }
        mNoticeListView.onRefreshComplete();
        mNoticeListView.getRefreshListView()
                .setMode(paging.isLastPage() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        mBlankView.setVisibility(View.GONE);
    }


}
