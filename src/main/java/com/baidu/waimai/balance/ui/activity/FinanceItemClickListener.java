/*
 * Opens the finance detail screen for a tapped list row, passing the row's id as the "id" extra.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.balance.ui.model.FinanceItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class FinanceItemClickListener implements AdapterView.OnItemClickListener {
    final BalanceHomeActivity activity;

    FinanceItemClickListener(BalanceHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FinanceItemModel itemModel = (FinanceItemModel) adapterView.getItemAtPosition(position);
        // A row with no model or an empty id is ignored, so the detail screen never opens without
        // an id.
        if (itemModel != null && !RiderUtils.isEmptyText((CharSequence) itemModel.getId())) {
            Intent intent = new Intent(this.activity, FinanceDetailActivity.class);
            intent.putExtra("id", itemModel.getId());
            this.activity.intentTo(intent);
        }
    }
}
