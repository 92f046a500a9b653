/*
 * Asks the server for the outcome of the grab whose id the adapter holds, and passes the reply to
 * a new GrabOrderResultCallBack.
 */
package com.baidu.waimai.crowdsourcing.adapter;

final class PollGrabResultTask implements Runnable {

	final OrderGroupAdapter adapter;
	
	PollGrabResultTask(OrderGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void run() {
		adapter.activity.getNetInterface().grabOrderResult(adapter.grabOrderId,
				new GrabOrderResultCallBack(adapter, adapter.activity));
	}
}
