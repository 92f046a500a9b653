/*
 * Shows finished orders as groups, each row with an order count, the group's income and a nested
 * non-scrolling list of its orders. setItems builds one FinishedOrderItemAdapter per group into
 * itemAdapters, matched to items by index. getItemView hands the child adapter at the same
 * position to the nested list and attaches a FinishedGroupItemClickListener for it. The
 * constructor builds no child adapters, so rows need setItems to have run first.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.FinishedOrderActivity;
import com.baidu.waimai.crowdsourcing.model.FinishOrderGroupModel;
import com.baidu.waimai.rider.base.dialog.ViewCache;
import com.baidu.waimai.rider.base.widge.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public final class FinishedOrderGroupAdapter extends BaseAdapter2 {

    public FinishedOrderGroupAdapter(Context context) {
        super(context);
        // Context must be a FinishedOrderActivity; it is handed to each child adapter and used by
        // the click listener to open details.
        this.activity = (FinishedOrderActivity) context;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_finishedorder_group;
    }

    @Override
    protected final View getItemView(int i, View view, Object obj) {
        FinishOrderGroupModel finishOrderGroupModel = (FinishOrderGroupModel) obj;
        TextView txtGroupCount = (TextView) ViewCache.findCachedView(view, R.id.tv_ordergroup_count);
        TextView txtGroupPrice = (TextView) ViewCache.findCachedView(view, R.id.tv_ordergroup_price);
        NoScrollListView noScrollListView = (NoScrollListView) ViewCache.findCachedView(view, R.id
                .lv_finishedorder_itemlist);
        // The count shown is the size of the group's item list; a group without one counts 0.
        txtGroupCount.setText("本组共" + (finishOrderGroupModel.getFinishOrderItemList() != null
                ? finishOrderGroupModel.getFinishOrderItemList().size() : 0) + "单");
        txtGroupPrice.setText(finishOrderGroupModel.getIncome());
        // Needs setItems to have run since items changed; otherwise itemAdapters has no entry for
        // i and get throws.
        noScrollListView.setAdapter(this.itemAdapters.get(i));
        noScrollListView.setOnItemClickListener(new FinishedGroupItemClickListener(this, i));
        return view;
    }

    @Override
    public final void setItems(List list) {
        super.setItems(list);
        // Cleared so each call replaces rather than appends child adapters, keeping index i of
        // itemAdapters paired with group i.
        this.itemAdapters.clear();
        for (int i = 0; i < this.items.size(); i = i + 1) {
            FinishedOrderItemAdapter finishedOrderItemAdapter = new FinishedOrderItemAdapter(this.activity);
            finishedOrderItemAdapter.setItems(((FinishOrderGroupModel) this.items.get(i)).getFinishOrderItemList());
            this.itemAdapters.add(finishedOrderItemAdapter);
        }
    }

    private ArrayList<FinishedOrderItemAdapter> itemAdapters = new ArrayList<>();
    FinishedOrderActivity activity;
}
