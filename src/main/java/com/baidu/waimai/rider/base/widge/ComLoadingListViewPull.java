/*
 * Sets up the library's LoadingListViewPull for the app: a transparent list with no divider and no
 * scrollbar, and pull-from-start refresh handled by ComLoadingRefreshListener. The empty and error
 * states each inflate the same tip layout. createEmptyView keeps its tip text as loadingLabel and
 * createErrorView keeps its own as emptyLabel. createTextView writes to both labels after the
 * parent constructor has run, so it relies on those two factories having assigned them first.
 * hideEmptyAndError ends a refresh and lets the parent recompute its state view.
 */
package com.baidu.waimai.rider.base.widge;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.lbs.uilib.widget.LoadingListViewPull;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 全局LoadingListViewPull
 */
public class ComLoadingListViewPull extends LoadingListViewPull {
	private TextView emptyLabel;
	private TextView loadingLabel;

	public ComLoadingListViewPull(Context context) {
		super(context);
		createTextView();
	}

	public ComLoadingListViewPull(Context context, AttributeSet attrs) {
		super(context, attrs);
		createTextView();
	}

	public static void initViews() {}

	private void createTextView() {
		getListView().getRefreshableView().setCacheColorHint(RiderUtils.getColorRes(android.R.color.transparent));
		getListView().getRefreshableView().setSelector(AppConfig.ColorRes.listSelector);
		getListView().getRefreshableView().setDivider(null);
		getListView().getRefreshableView().setVerticalScrollBarEnabled(false);
		getListView().getLoadingLayoutProxy().setReleaseLabel("松开刷新");
		getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		getListView().setOnRefreshListener(new ComLoadingRefreshListener(this));
		setLoadingText("暂无数据");
		emptyLabel.setText(Html.fromHtml("暂无数据"));
	}

	@Override
	public final View createLoadingView() {
		return View.inflate(context, AppConfig.LayoutRes.loadingListTip, null);
	}

	/**
	 * The icon is drawn above the text as the top compound drawable.
	 */
	public final void setLoadingIcon(int resid) {
		loadingLabel.setCompoundDrawablesWithIntrinsicBounds(null, RiderUtils.getDrawableRes(resid), null, null);
	}

	public final void addFooter(View v) {
		getListView().getRefreshableView().addFooterView(v);
	}

	/**
	 * 设置刷新模式
	 */
	public final void setRefreshMode(PullToRefreshBase.Mode mode) {
		getListView().setMode(mode);
	}

	public final void setLoadingText(String message) {
		// The message is parsed as HTML, so any markup in it is rendered rather than shown as
		// text.
		loadingLabel.setText(Html.fromHtml(message));
	}

	@Override
	public final View createEmptyView() {
		View view = View.inflate(context, AppConfig.LayoutRes.loadingListTip, null);
		loadingLabel = (TextView) view.findViewById(AppConfig.IdRes.tipText);
		Button button = (Button) view.findViewById(AppConfig.IdRes.actionButton);
		loadingLabel.setVisibility(View.VISIBLE);
		button.setVisibility(View.GONE);
		return view;
	}

	/**
	 * 设置底部内边距
	 */
	public final void setLoadingPadding(int bottom) {
		// Replaces all padding of the label, setting the left, top and right padding to 0.
		loadingLabel.setPadding(0, 0, 0, bottom);
	}

	@Override
	public final View createErrorView() {
		View view = View.inflate(context, AppConfig.LayoutRes.loadingListTip, null);
		emptyLabel = (TextView) view.findViewById(AppConfig.IdRes.tipText);
		emptyLabel.setVisibility(View.VISIBLE);
		return view;
	}

	public final void hideEmptyAndError() {
		// Stops the pull-refresh indicator and hides the loading view before updateEmptyState
		// runs.
		getListView().onRefreshComplete();
		hideLoading();
		updateEmptyState();
	}
}
