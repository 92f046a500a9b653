/*
 * Fills list rows for branch banks: getLayoutId names the row layout, and getItemView casts each
 * item to BranchBankItemModel, writes its branch name into the row's name TextView and returns the
 * same convertView it was given.
 */
package com.baidu.waimai.balance.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.model.BranchBankItemModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class BranchBankAdapter extends LayoutListAdapter {

    public BranchBankAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return BalanceResIds.LayoutIds.itemBranchBank;
    }

    @Override
    protected final View getItemView(final int position, View convertView, Object item) {
        // An item of any other type throws ClassCastException here.
        BranchBankItemModel bankItem = (BranchBankItemModel) item;
        TextView fvBranchBank = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvBranchBankName);
        fvBranchBank.setText(bankItem.getBranchBankName());
        return convertView;
    }
}
