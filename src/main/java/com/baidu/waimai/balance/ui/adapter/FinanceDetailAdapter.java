/*
 * Fills key/value rows for finance details: getItemView casts each item to FinanceDetailItemModel,
 * writes its key and value into two TextViews and returns the same convertView.
 */
package com.baidu.waimai.balance.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.model.FinanceDetailItemModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class FinanceDetailAdapter extends LayoutListAdapter {

    public FinanceDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return BalanceResIds.LayoutIds.itemFinanceDetail;
    }

    @Override
    public final View getItemView(final int position, View convertView, Object item) {
        FinanceDetailItemModel detailItem = (FinanceDetailItemModel) item;
        View vTopLine = ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.line);
        TextView fvKey = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvKey);
        TextView fvValue = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvValue);
        // The top line is visible only on the first row. INVISIBLE on the other rows keeps the
        // space the line takes, and setting it in both branches resets reused views.
        if (position == 0) {
            vTopLine.setVisibility(View.VISIBLE);
        } else {
            vTopLine.setVisibility(View.INVISIBLE);
        }
        // Concatenating with an empty string turns a null key or value into the text "null" and
        // never passes null to setText.
        fvKey.setText("" + detailItem.getKey());
        fvValue.setText("" + detailItem.getValue());
        return convertView;
    }
}
