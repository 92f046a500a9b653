package com.baidu.waimai.crowdsourcing.fragment;

/**
 * 模拟刷新中
 */
final class NewOrderFakeListRefreshTask implements Runnable {
	
	/** The fragment. */
	final NewOrderFakeListFragment fragment;
	
	
	/**
	 * Instantiates a new new order fake list refresh task.
	 *
	 * @param fragment the fragment
	 */
	NewOrderFakeListRefreshTask(NewOrderFakeListFragment fragment) {
		this.fragment = fragment;
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Ends a simulated refresh by closing the pull indicator and the loading dialog, then
		// randomizing the fake count.
		fragment.refreshListView.onRefreshComplete();
		fragment.dismissLoadingDialog();
		fragment.randomizeFakeCount();
	}

}
