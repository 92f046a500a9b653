/*
 * Binds one month row of an overview: month, year, order count and total income. Each text is
 * built by appending a unit or currency sign to the model value. It reads nothing outside the
 * row's model, so rows bind independently.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.MonthOverviewItemModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class MonthOverviewAdapter extends LayoutListAdapter {
    public MonthOverviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_month_overview;
    }

    @Override
    protected final View getItemView(int i, View view, Object obj) {
        MonthOverviewItemModel monthOverviewItemModel = (MonthOverviewItemModel) obj;
        TextView txtMonth = (TextView) ViewCache.findCachedView(view, R.id.tv_month);
        TextView txtYear = (TextView) ViewCache.findCachedView(view, R.id.tv_year);
        TextView txtOrderCount = (TextView) ViewCache.findCachedView(view, R.id.tv_ordercount);
        TextView txtTotalIncome = (TextView) ViewCache.findCachedView(view, R.id.tv_totalincome);
        // Values are shown as given: month 3 shows as "3月" and 25 orders as "25单", with no padding
        // or range check.
        txtMonth.setText(monthOverviewItemModel.getMonthInt() + "月");
        txtYear.setText(monthOverviewItemModel.getYearInt() + "年");
        txtOrderCount.setText(monthOverviewItemModel.getOrderCount() + "单");
        // Income is prefixed with a full-width yen sign and shown as the model returns it, without
        // number formatting.
        txtTotalIncome.setText("￥" + monthOverviewItemModel.getIncome());
        return view;
    }
}
