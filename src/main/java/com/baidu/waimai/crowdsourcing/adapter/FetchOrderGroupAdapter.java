/*
 * Shows the fetch order list as groups. Each row carries an order count, a total income and a
 * nested non-scrolling list of that group's orders. One FetchOrderItemAdapter per group is kept in
 * itemAdapters, in step with items by index. The constructor and setItems rebuild that list.
 * getItemView then looks up the child adapter at the same position and wires a
 * FetchGroupItemClickListener for it. The context must be an OrderListActivity, or the
 * constructor's cast throws ClassCastException.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.model.FetchOrderGroupItemModel;
import com.baidu.waimai.rider.base.dialog.ViewCache;
import com.baidu.waimai.rider.base.widge.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public final class FetchOrderGroupAdapter extends BaseAdapter2 {

    public FetchOrderGroupAdapter(Context context) {
        super(context);
        this.activity = (OrderListActivity) context;
        // Builds child adapters for whatever items the base class holds at this point, so
        // getItemView finds an entry for each group.
        rebuildItemAdapters();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_fetchorder_group;
    }

    @Override
    protected final View getItemView(final int i, View view, Object obj) {
        FetchOrderGroupItemModel fetchOrderGroupItemModel = (FetchOrderGroupItemModel) obj;
        TextView txtGroupCount = (TextView) ViewCache.findCachedView(view, R.id.tv_ordergroup_count);
        TextView txtGroupPrice = (TextView) ViewCache.findCachedView(view, R.id.tv_ordergroup_price);
        NoScrollListView noScrollListView = (NoScrollListView) ViewCache.findCachedView(view, R.id.lv_fetchorder_itemlist);
        txtGroupCount.setText("本组共" + fetchOrderGroupItemModel.getOrderCount() + "单");
        txtGroupPrice.setText(fetchOrderGroupItemModel.getTotalIncome());
        // Relies on itemAdapters having been rebuilt since items last changed; a missing entry for
        // i throws IndexOutOfBoundsException.
        noScrollListView.setAdapter(this.itemAdapters.get(i));
        noScrollListView.setOnItemClickListener(new FetchGroupItemClickListener(this, i));
        return view;
    }

    @Override
    public final void setItems(List list) {
        super.setItems(list);
        // Must run after super.setItems so the child adapters are built from the new groups.
        rebuildItemAdapters();
    }

    // One child adapter per group, holding that group's orders.
    private void rebuildItemAdapters() {
        // Cleared first, so a rebuild replaces the old child adapters rather than appending to
        // them and shifting the index pairing.
        this.itemAdapters.clear();
        for (int i = 0; i < this.items.size(); i = i + 1) {
            FetchOrderItemAdapter fetchOrderItemAdapter = new FetchOrderItemAdapter(this.activity);
            fetchOrderItemAdapter.setItems(((FetchOrderGroupItemModel) this.items.get(i)).getGroupOrderList());
            this.itemAdapters.add(fetchOrderItemAdapter);
        }
    }

    private ArrayList<FetchOrderItemAdapter> itemAdapters = new ArrayList<>();

    OrderListActivity activity;
}
