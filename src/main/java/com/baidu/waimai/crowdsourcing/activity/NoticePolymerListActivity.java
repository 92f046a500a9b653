/*
 * Shows the notice center: a pull-to-refresh list of notices, paged 20 at a time from page 0,
 * below a header with three category rows (distribute, advise feedback, order feedback). Each row
 * shows its category's latest title, time and unread dot. The same three rows are built a second
 * time inside the list's empty view, so they stay reachable when there are no notices, and every
 * update writes both copies. onResume and each pull call loadNoticeList, whose success merges the
 * page into noticeCenterModel and then refreshes the list and both sets of rows. Tapping a notice
 * opens its H5 page.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.NoticeCenterModel;
import com.baidu.waimai.crowdsourcing.model.NoticeItemModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class NoticePolymerListActivity extends BaseTitleActivity {


    /**
     * Only the first-page failure path touches this view, hiding it along with the list.
     */
    @Bind(R.id.v_noticelist_blank)
    View mBlankView;

    /**
     * getListView() exposes the pull-to-refresh list, whose getRefreshableView() is the plain
     * ListView that takes the category header.
     */
    @Bind(R.id.lv_notice)
    ComLoadingListViewPull mNoticeListView;
    @Bind(R.id.rl_noticepolymerlist_error_view)
    RelativeLayout mRlErrorView;
    com.baidu.waimai.crowdsourcing.adapter.NoticeListAdapter noticeAdapter;
    /**
     * Holds the page number, page size and refresh flag used by loadNoticeList and mergePage;
     * onCreate sets page 0 and size 20.
     */
    PageLoader<NoticeItemModel> pager;
    /**
     * Header added above the notices; its three rows mirror the rows inside emptyView.
     */
    private LinearLayout headerView;
    private RelativeLayout distributeLayout;
    private RelativeLayout adviseFeedbackLayout;
    private RelativeLayout orderFeedbackLayout;
    /**
     * Holds the last successful response and is null until the first load succeeds. Every click
     * handler checks it and the relevant header before opening that category's list screen.
     */
    NoticeCenterModel noticeCenterModel;
    /**
     * Views of the list-header rows: updateNoticeHeader fills them, and the click handlers hide
     * the dots.
     */
    TextView distributeSubTitle;
    TextView adviseFeedbackSubTitle;
    TextView orderFeedbackSubTitle;
    TextView distributeDate;
    TextView adviseFeedbackDate;
    TextView orderFeedbackDate;
    ImageView distributeNewDot;
    ImageView adviseFeedbackNewDot;
    ImageView orderFeedbackNewDot;

    /**
     * Shown by the list in place of the items when the adapter is empty. It holds its own copy of
     * the three category rows, and the fields below are filled exactly like the header's.
     */
    private View emptyView;
    private TextView emptyText;
    private RelativeLayout emptyDistributeLayout;
    private RelativeLayout emptyAdviseFeedbackLayout;
    private RelativeLayout emptyOrderFeedbackLayout;
    TextView emptyDistributeSubTitle;
    TextView emptyAdviseFeedbackSubTitle;
    TextView emptyOrderFeedbackSubTitle;
    TextView emptyDistributeDate;
    TextView emptyAdviseFeedbackDate;
    TextView emptyOrderFeedbackDate;
    ImageView emptyDistributeNewDot;
    ImageView emptyAdviseFeedbackNewDot;
    ImageView emptyOrderFeedbackNewDot;


    @Override
    protected final String getTitleName() {

        return getResources().getString(R.string.my_noticecenter_title);

    }

    @Override
    protected final String getLogTag() {
        return "NoticePolymerListActivity";
    }

    /**
     * Builds both copies of the category rows and wires their clicks before the adapter and
     * listeners are set, so the empty view handed to setEmptyView is complete. No data is loaded
     * here; onResume, which runs after onCreate, starts the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(R.layout.activity_notice_list);
        // Inflating with a null parent leaves the header without layout params. The next lines
        // give it AbsListView params, full width and as tall as its content, as a ListView child
        // needs.
        headerView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.header_notice_polymer_list,null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        headerView.setFocusable(true);
        headerView.setClickable(true);
        // Added to the inner ListView, so it takes a list position of its own; this is the
        // category header that onItemClick's offset accounts for.
        mNoticeListView.getListView().getRefreshableView().addHeaderView(headerView);
        distributeLayout = (RelativeLayout)headerView.findViewById(R.id.rl_noticecenter_distribute);
        adviseFeedbackLayout = (RelativeLayout)headerView.findViewById(R.id.rl_noticecenter_advise_feedback);
        orderFeedbackLayout = (RelativeLayout)headerView.findViewById(R.id.rl_noticecenter_order_feedback);
        distributeSubTitle = (TextView) headerView.findViewById(R.id.tv_ditribute_sub_title);
        adviseFeedbackSubTitle = (TextView) headerView.findViewById(R.id.tv_advisefeedback_sub_title);
        orderFeedbackSubTitle = (TextView) headerView.findViewById(R.id.tv_orderfeedback_sub_title);
        distributeDate = (TextView) headerView.findViewById(R.id.tv_ditribute_date);
        adviseFeedbackDate = (TextView) headerView.findViewById(R.id.tv_advisefeedback_date);
        orderFeedbackDate = (TextView) headerView.findViewById(R.id.tv_orderfeedback_date);

        distributeNewDot = (ImageView)headerView.findViewById(R.id.iv_ditribute_notice_new_dot);
        adviseFeedbackNewDot = (ImageView)headerView.findViewById(R.id.iv_advisefeedback_notice_new_dot);
        orderFeedbackNewDot = (ImageView)headerView.findViewById(R.id.iv_orderfeedback_notice_new_dot);


        // This row opens the distribute notice list; the feedback row opens the advise feedback
        // list and the order-feedback row the order feedback list. The empty-view rows do the same.
        distributeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null == noticeCenterModel || null == noticeCenterModel.getNoticeDistributeHeader()){
                    return;
                }
                intentTo(DistributeNoticeListActivity.class);
                // Both dots are hidden, the header one and the empty-view copy, so the two rows
                // agree. The next successful load sets them again from hasUnRead.
                distributeNewDot.setVisibility(View.GONE);
                emptyDistributeNewDot.setVisibility(View.GONE);
            }
        });

        adviseFeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null == noticeCenterModel || null == noticeCenterModel.getNoticeFeedbackHeader()){
                    return;
                }
                intentTo(FeedBackAdviseCenterActivity.class);
                adviseFeedbackNewDot.setVisibility(View.GONE);
                emptyAdviseFeedbackNewDot.setVisibility(View.GONE);
            }
        });
        orderFeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null == noticeCenterModel || null == noticeCenterModel.getNoticeAbnormalHeader()){
                    return;
                }
                intentTo(FeedBackOrderCenterActivity.class);
                orderFeedbackNewDot.setVisibility(View.GONE);
                emptyOrderFeedbackNewDot.setVisibility(View.GONE);
            }
        });


        // The empty view uses the same row ids as the header, so the lookups below mirror the
        // header's one for one.
        emptyView = View.inflate(NoticePolymerListActivity.this, R.layout.empty_view_polymer_notice_list, null);
        emptyText = (TextView) emptyView.findViewById(R.id.tv_list_empty);
        emptyText.setText("暂无公告");
        emptyDistributeLayout = (RelativeLayout)emptyView.findViewById(R.id.rl_noticecenter_distribute);
        emptyAdviseFeedbackLayout = (RelativeLayout)emptyView.findViewById(R.id.rl_noticecenter_advise_feedback);
        emptyOrderFeedbackLayout = (RelativeLayout)emptyView.findViewById(R.id.rl_noticecenter_order_feedback);
        emptyDistributeSubTitle = (TextView) emptyView.findViewById(R.id.tv_ditribute_sub_title);
        emptyAdviseFeedbackSubTitle = (TextView) emptyView.findViewById(R.id.tv_advisefeedback_sub_title);
        emptyOrderFeedbackSubTitle = (TextView) emptyView.findViewById(R.id.tv_orderfeedback_sub_title);
        emptyDistributeDate = (TextView) emptyView.findViewById(R.id.tv_ditribute_date);
        emptyAdviseFeedbackDate = (TextView) emptyView.findViewById(R.id.tv_advisefeedback_date);
        emptyOrderFeedbackDate = (TextView) emptyView.findViewById(R.id.tv_orderfeedback_date);

        emptyDistributeNewDot = (ImageView)emptyView.findViewById(R.id.iv_ditribute_notice_new_dot);
        emptyAdviseFeedbackNewDot = (ImageView)emptyView.findViewById(R.id.iv_advisefeedback_notice_new_dot);
        emptyOrderFeedbackNewDot = (ImageView)emptyView.findViewById(R.id.iv_orderfeedback_notice_new_dot);


        emptyDistributeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null == noticeCenterModel || null == noticeCenterModel.getNoticeDistributeHeader()){
                    return;
                }
                intentTo(DistributeNoticeListActivity.class);
                distributeNewDot.setVisibility(View.GONE);
                emptyDistributeNewDot.setVisibility(View.GONE);
            }
        });

        emptyAdviseFeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null == noticeCenterModel || null == noticeCenterModel.getNoticeFeedbackHeader()){
                    return;
                }
                intentTo(FeedBackAdviseCenterActivity.class);
                adviseFeedbackNewDot.setVisibility(View.GONE);
                emptyAdviseFeedbackNewDot.setVisibility(View.GONE);
            }
        });
        emptyOrderFeedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null == noticeCenterModel || null == noticeCenterModel.getNoticeAbnormalHeader()){
                    return;
                }
                intentTo(FeedBackOrderCenterActivity.class);
                orderFeedbackNewDot.setVisibility(View.GONE);
                emptyOrderFeedbackNewDot.setVisibility(View.GONE);
            }
        });

        // updateNoticeList hands this adapter the merged list after each successful load.
        noticeAdapter = new com.baidu.waimai.crowdsourcing.adapter.NoticeListAdapter(NoticePolymerListActivity.this);
        pager = new PageLoader<NoticeItemModel>()
                .setStartPage(0)
                .setPageSize(20);

        mNoticeListView.getListView().setAdapter(noticeAdapter);
        // Until a load shows that more pages exist, only pulling from the top is allowed;
        // updateNoticeList widens this to BOTH.
        mNoticeListView.setRefreshMode(Mode.PULL_FROM_START);
        // With no items the list shows emptyView instead, which is why the category rows also live
        // there.
        mNoticeListView.getListView().setEmptyView(emptyView);
        mNoticeListView.getListView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the top marks the load as a refresh, and pulling from the bottom,
                // possible only in BOTH mode, does not; loadNoticeList then requests the pager's
                // current page.
                pager.setRefresh(refreshView.getCurrentMode() != Mode.PULL_FROM_END);
                loadNoticeList();
            }
        });
        mNoticeListView.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh header and the category header come before the first item
                int pos = position - 2;
                // Example: the first notice arrives as position 2 and maps to item 0. Positions 0
                // and 1, the two headers, give a negative pos and are ignored, as is anything past
                // the adapter's count.
                if (pos < noticeAdapter.getCount() && pos >= 0) {
                    NoticeItemModel bean = (NoticeItemModel) noticeAdapter.getItem(pos);
                    RiderUtils.openH5Page(NoticePolymerListActivity.this, "/zhongbaonotice?a=1&noticeid=" + bean.getNoticeId());
                }
            }
        });
    }

    /**
     * Runs after onCreate and on every return to the screen, each time showing a loading dialog
     * and reloading as a refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        pager.setRefresh(true);
        loadNoticeList();
    }

    /**
     * Called by onResume and by the pull listener; it requests the pager's current page and size.
     */
    final void loadNoticeList() {
        // onSuccess stores the model merged with the pages already loaded, then updates the list
        // before the headers. Both updates read noticeCenterModel, so it must be assigned first.
        getNetInterface().getNoticeCenterList(pager.getPage(), pager.getPageSize(), new RiderCallBack<NoticeCenterModel>(NoticePolymerListActivity.this) {
            @Override
            public void onResultSuccess(NoticeCenterModel model) {
                // mergePage receives the previous model, null on the first load, and the new one.
                // Its result becomes the model that every later click and update reads.
                noticeCenterModel = (NoticeCenterModel) pager.mergePage(noticeCenterModel, model);
                // Undoes the error state that a failed first page may have left.
                mRlErrorView.setVisibility(View.GONE);
                mNoticeListView.setVisibility(View.VISIBLE);
                updateNoticeList();
                updateNoticeHeader();
            }

            @Override
            public void onResultFailure(int errno, String errorMsg) {
                // Only a failure at offset 0 replaces the list with the error view. Failures at
                // later offsets show the message and leave the current list visible.
                if (pager.getPage() == 0) {
                    // 获取第一页数据错误
                    mBlankView.setVisibility(View.GONE);
                    mNoticeListView.setVisibility(View.GONE);
                    mRlErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                super.onResultFailure(errno, errorMsg);
            }

        });
    }

    /**
     * Hands the merged list to the adapter, hides the list widget's own empty and error states,
     * and picks the pull mode. Example: after a page that is not the last, the mode becomes BOTH,
     * so pulling up loads the next page; once isLastPage holds, only pull-to-refresh remains.
     */
    private void updateNoticeList() {
        if (noticeCenterModel != null) {
            noticeAdapter.setItems(noticeCenterModel.getList());
        }
        mNoticeListView.hideEmptyAndError();
        // loading more is only offered while further pages exist
        mNoticeListView.setRefreshMode(pager.isLastPage() ? Mode.PULL_FROM_START : Mode.BOTH);
    }

    // Fills the list header and the empty view with the latest notice of each category.
    private void updateNoticeHeader() {
        // Reads all three category headers of the model, so each must be non-null once a model
        // exists.
        if (noticeCenterModel != null) {
            distributeSubTitle.setText(noticeCenterModel.getNoticeDistributeHeader().getTitle());
            adviseFeedbackSubTitle.setText(noticeCenterModel.getNoticeFeedbackHeader().getTitle());
            orderFeedbackSubTitle.setText(noticeCenterModel.getNoticeAbnormalHeader().getTitle());
            // The header time is parsed with NumberParser and multiplied by 1000 as a long (e.g.
            // "60" gives 60000) before being formatted as yyyy-MM-dd HH:mm. The other five dates
            // follow the same pattern.
            distributeDate.setText(RiderUtils.formatDateTime(NumberParser.parseLong(noticeCenterModel.getNoticeDistributeHeader()
                    .getTime()) * 1000L, "yyyy-MM-dd HH:mm"));
            adviseFeedbackDate.setText(RiderUtils.formatDateTime(NumberParser.parseLong(noticeCenterModel.getNoticeFeedbackHeader()
                    .getTime()) * 1000L, "yyyy-MM-dd HH:mm"));
            orderFeedbackDate.setText(RiderUtils.formatDateTime(NumberParser.parseLong(noticeCenterModel.getNoticeAbnormalHeader()
                    .getTime()) * 1000L, "yyyy-MM-dd HH:mm"));
            // Each dot follows its header's hasUnRead flag, so a dot hidden by a click comes back
            // if the server still reports unread items.
            if (noticeCenterModel.getNoticeDistributeHeader().hasUnRead()) {
                distributeNewDot.setVisibility(View.VISIBLE);
            } else {
                distributeNewDot.setVisibility(View.GONE);
            }
            if (noticeCenterModel.getNoticeFeedbackHeader().hasUnRead()) {
                adviseFeedbackNewDot.setVisibility(View.VISIBLE);
            } else {
                adviseFeedbackNewDot.setVisibility(View.GONE);
            }
            if (noticeCenterModel.getNoticeAbnormalHeader().hasUnRead()) {
                orderFeedbackNewDot.setVisibility(View.VISIBLE);
            } else {
                orderFeedbackNewDot.setVisibility(View.GONE);
            }
            // The empty-view copy gets the same values, so the rows look the same whichever view
            // the list is showing.
            emptyDistributeSubTitle.setText(noticeCenterModel.getNoticeDistributeHeader().getTitle());
            emptyAdviseFeedbackSubTitle.setText(noticeCenterModel.getNoticeFeedbackHeader().getTitle());
            emptyOrderFeedbackSubTitle.setText(noticeCenterModel.getNoticeAbnormalHeader().getTitle());
            emptyDistributeDate.setText(RiderUtils.formatDateTime(NumberParser.parseLong(noticeCenterModel.getNoticeDistributeHeader()
                    .getTime()) * 1000L, "yyyy-MM-dd HH:mm"));
            emptyAdviseFeedbackDate.setText(RiderUtils.formatDateTime(NumberParser.parseLong(noticeCenterModel.getNoticeFeedbackHeader()
                    .getTime()) * 1000L, "yyyy-MM-dd HH:mm"));
            emptyOrderFeedbackDate.setText(RiderUtils.formatDateTime(NumberParser.parseLong(noticeCenterModel.getNoticeAbnormalHeader()
                    .getTime()) * 1000L, "yyyy-MM-dd HH:mm"));
            if (noticeCenterModel.getNoticeDistributeHeader().hasUnRead()) {
                emptyDistributeNewDot.setVisibility(View.VISIBLE);
            } else {
                emptyDistributeNewDot.setVisibility(View.GONE);
            }
            if (noticeCenterModel.getNoticeFeedbackHeader().hasUnRead()) {
                emptyAdviseFeedbackNewDot.setVisibility(View.VISIBLE);
            } else {
                emptyAdviseFeedbackNewDot.setVisibility(View.GONE);
            }
            if (noticeCenterModel.getNoticeAbnormalHeader().hasUnRead()) {
                emptyOrderFeedbackNewDot.setVisibility(View.VISIBLE);
            } else {
                emptyOrderFeedbackNewDot.setVisibility(View.GONE);
            }
        }
    }
}
