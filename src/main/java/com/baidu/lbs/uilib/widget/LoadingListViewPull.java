/*
 * Stacks a pull-to-refresh list with placeholder views for the empty, error and loading states
 * inside one RelativeLayout. initViews adds them in that order, so each later view draws over the
 * list. getListView exposes the list and hideLoading hides the loading text. updateEmptyState
 * chooses between the empty text and the list by counting the adapter's data rows.
 */
package com.baidu.lbs.uilib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LoadingListViewPull extends RelativeLayout {
	private PullToRefreshListView listView;
	private View emptyView;
	private View errorView;
	private View loadingView;

	protected Context context;

	public LoadingListViewPull(final Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public LoadingListViewPull(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		listView = new PullToRefreshListView(context);
		final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(listView, lp);

		emptyView = createEmptyView();
		final RelativeLayout.LayoutParams emptyLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(emptyView, emptyLP);

		errorView = createErrorView();
		final RelativeLayout.LayoutParams errorLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		addView(errorView, errorLP);

		// Only the loading view is wrap-content and centred; the empty and error views fill the
		// whole area.
		loadingView = createLoadingView();
		final RelativeLayout.LayoutParams loadingLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		loadingLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(loadingView, loadingLP);

		// 隐藏加载动画，空界面和错误界面
		hideEmptyAndError();
		hideLoading();
	}

	private void hideEmptyAndError() {
		emptyView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	private TextView createTextView() {
		final TextView tv = new TextView(context);
		tv.setTextColor(0xFF999999);
		// The size is in raw pixels, so it does not scale with screen density or the user's font
		// setting.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 54);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	/**
	 * This public factory is called from initViews during construction, so an override runs before
	 * the subclass's own field initialisers and constructor body.
	 */
	public View createLoadingView() {
		final TextView tv = createTextView();
		tv.setText("loading");
		return tv;
	}

	public View createEmptyView() {
		final TextView tv = createTextView();
		tv.setText("empty");
		return tv;
	}

	public View createErrorView() {
		final TextView tv = createTextView();
		tv.setText("error");
		return tv;
	}

	public final PullToRefreshListView getListView() {
		return listView;
	}

	public final void hideLoading() {
		loadingView.setVisibility(View.INVISIBLE);
	}

	public final void updateEmptyState() {
		final ListAdapter adapter = listView.getRefreshableView().getAdapter();

		// Only data rows are counted: the adapter count minus the list's header and footer views.
		// For example, 3 items with 1 header and 2 footers gives 0, so the empty view is shown; a
		// null adapter also counts as 0.
		if ((adapter == null ? 0 : adapter.getCount() - listView.getRefreshableView().getHeaderViewsCount() - listView.getRefreshableView().getFooterViewsCount()) == 0) {
			emptyView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.INVISIBLE);
		} else {
			hideEmptyAndError();
		}
	}
}
