/*
 * Base for the order tab fragments: it keeps the OrderListActivity they report to and makes each
 * fragment supply loadData.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.rider.base.BaseFragment;

public abstract class RiderBaseFragment extends BaseFragment {

    protected OrderListActivity activity;

    /**
     * 加载数据用
     */
    public abstract void loadData();

    public final void setActivity(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void bindWrapper() {
        if (activity != null) {
            this.wrapper = activity.getDialogHelper();
        }
    }
}
