/*
 * Shows a paged, pull-to-refresh list of feedback notices of one type. onCreateView reads the type
 * from the arguments, binds the views, and creates an adapter and a pager that starts at page 0
 * with 20 items per page. It also wires the refresh and item-click listeners. Each onResume marks
 * the pager as refreshing and fetches again, and showNoticeList puts the model's list into the
 * adapter.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.FeedBackListAdapter;
import com.baidu.waimai.crowdsourcing.model.FeedBackNoticeItem;
import com.baidu.waimai.crowdsourcing.model.FeedBackNoticeListModel;
import com.baidu.waimai.rider.base.BaseFragment;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class FeedBackListFragment extends BaseFragment {

    /**
     * The argument key under which callers pass the notice type.
     */
    public static String typeKey = "type";
    @Bind(R.id.lv_notice) ComLoadingListViewPull mFeedBackListView;
    @Bind(R.id.v_noticelist_blank) View mBlankView;
    FeedBackListAdapter adapter;
    /**
     * "10" is used when there are no arguments or the key is absent.
     */
    private String noticeType = "10";

    public static FeedBackListFragment newInstance(Bundle bundle) {
        FeedBackListFragment fragment = new FeedBackListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    PageLoader<FeedBackNoticeItem> paging;
    FeedBackNoticeListModel model;

    /** 获取反馈列表 */
    final void fetchNotices() {
        // Requests the pager's current page and size for this type, and the result goes to the
        // callback.
        getNetInterface().getFeedBackNoticeList(paging.getPage(), paging.getPageSize(), noticeType, new FeedBackListCallback(this, getActivity()));
    }

    /** 展示已加载的反馈列表并更新刷新模式 */
    static void showNoticeList(FeedBackListFragment fragment) {
        if (fragment.model != null) {
            // A null model leaves the adapter's existing items unchanged.
            fragment.adapter.setItems(fragment.model.getList());
        }
        fragment.mFeedBackListView.hideEmptyAndError();
        fragment.mFeedBackListView.getListView()
                .setMode(fragment.paging.isLastPage() ? Mode.PULL_FROM_START : Mode.BOTH);
        fragment.mBlankView.setVisibility(View.GONE);
    }

    @Override
    protected final String getLogTag() {
        return FeedBackListFragment.class.getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = RiderUtils.inflateLayout(R.layout.activity_notice_list);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            noticeType = bundle.getString(typeKey, "10");
        }
        adapter = new FeedBackListAdapter(getActivity(), noticeType);
        // The pager is created here, so fetchNotices must not run before onCreateView.
        paging = new PageLoader<FeedBackNoticeItem>().setStartPage(0).setPageSize(20);

        mFeedBackListView.getListView().setAdapter(adapter);
        mFeedBackListView.setLoadingText("暂无反馈");
        mFeedBackListView.getListView().setMode(Mode.PULL_FROM_START);
        mFeedBackListView.getListView().setOnRefreshListener(new FeedBackRefreshListener(this));
        mFeedBackListView.getListView().setOnItemClickListener(new FeedBackItemClickListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoadingDialog();
        paging.setRefresh(true);
        // Every resume restarts from a refresh, so returning to the fragment reloads the list.
        fetchNotices();
    }

}
