/*
 * Fills selectable list rows, one finance record each, with a date, a signed amount, a running
 * balance, an optional remark and an order marker. getItemView casts the item to FinanceItemModel,
 * looks up the row's views by id, sets each from the model and returns the same convertView.
 */
package com.baidu.waimai.balance.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.model.FinanceItemModel;
import com.baidu.waimai.rider.base.LayoutSelectableAdapter;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class FinanceAdapter extends LayoutSelectableAdapter {

    public FinanceAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getLayoutId() {
        return BalanceResIds.LayoutIds.itemFinance;
    }

    @Override
    protected final View getItemView(final int position, View convertView, Object item) {
        FinanceItemModel balanceItem = (FinanceItemModel) item;
        TextView fvDate = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvDate);
        TextView fvMoney = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvMoney);
        TextView fvBalance = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvBalance);
        TextView fvType = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvRemark);
        TextView fv_order = (TextView) ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.tvOrder);
        View flLine = ViewCache.findCachedView(convertView, BalanceResIds.ViewIds.line);

        // balance date is given in seconds
        fvDate.setText(RiderUtils.formatDateTime(
                NumberParser.parseLong(balanceItem.getBalanceDate()) * 1000L, "MM-dd"
        ));
        // If the record is neither income nor outcome, the string stays empty and the money text
        // is blank. Otherwise the amount is shown bold with its sign, so an income of "12.50"
        // shows as a bold +12.50. Income is checked first, so it wins if both flags are true.
        String moneyChange = "";
        if (balanceItem.isIncome()) {
            moneyChange = "<b>+" + balanceItem.getMoney() + "</b>";
        } else if (balanceItem.isOutcome()) {
            moneyChange = "<b>-" + balanceItem.getMoney() + "</b>";
        }
        fvMoney.setText(Html.fromHtml(moneyChange));
        // The yuan sign is put in front of the raw balance value, which is not number-formatted.
        fvBalance.setText("余额 ￥" + balanceItem.getBalance());

        fvType.setText(balanceItem.getRemark());
        // The remark view is hidden when the remark is empty.
        RiderUtils.setViewVisible(fvType, !RiderUtils.isEmptyText(balanceItem.getRemark()));
        RiderUtils.setViewVisible(fv_order, balanceItem.isOrder());


        // Only the first row shows the divider. Both branches set the visibility, so a reused
        // convertView cannot keep the previous row's state.
        if (position == 0) {
            flLine.setVisibility(View.VISIBLE);
        } else {
            flLine.setVisibility(View.GONE);
        }

        return convertView;
    }
}
