package com.baidu.waimai.crowdsourcing.fragment;

/**
 * Refreshes the send order list and posts the refresh task again after 60 seconds.
 */
final class SendOrderPollRunnable implements Runnable {
        
        /** The fragment. */
        final SendOrderListFragment fragment;
        
        
        /**
         * Instantiates a new send order poll runnable.
         *
         * @param fragment the fragment
         */
        SendOrderPollRunnable(SendOrderListFragment fragment) {
                this.fragment = fragment;
        }
        
        
        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        @Override
        public final void run() {
                //自动刷新
                SendOrderListFragment.refreshLeftTime(fragment);
                
                //每分钟刷新一次
                fragment.handler.removeCallbacks(fragment.refreshTask);
                // Removing first keeps a single pending refresh, so repeated runs never stack
                // several 60-second (60 * 1000 ms) timers.
                fragment.handler.postDelayed(fragment.refreshTask, 60 * 1000);
        }
}
