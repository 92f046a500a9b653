package com.baidu.waimai.crowdsourcing.fragment;

/**
 * Loads the data of the new order list.
 */
final class NewOrderListLoadTask implements Runnable {
        
        /** The fragment. */
        final NewOrderListFragment fragment;
        
        
        /**
         * Instantiates a new new order list load task.
         *
         * @param fragment the fragment
         */
        NewOrderListLoadTask(NewOrderListFragment fragment) {
                this.fragment = fragment;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Runnable#run()
         */
        @Override
        public final void run() {
                // Wraps loadData in a Runnable so loading can be posted and run later instead of
                // called directly.
                fragment.loadData();
        }
        
}//~
