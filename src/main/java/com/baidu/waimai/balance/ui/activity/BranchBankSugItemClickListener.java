/*
 * Fills the search field from a tapped suggestion. It records the item as selectedItem, writes its
 * name into the field, puts the cursor at the trimmed text's length and hides the list.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.balance.ui.model.BranchBankItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewUtils;

final class BranchBankSugItemClickListener implements AdapterView.OnItemClickListener {

    final BranchBankNameSugActivity activity;

    BranchBankSugItemClickListener(final BranchBankNameSugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View v, final int position,
                                  final long id) {
        // Taps are ignored while no adapter exists, or when the row yields no item.
        if (activity.adapter == null) {
            return;
        }
        BranchBankItemModel itemModel = (BranchBankItemModel)
                adapterview.getItemAtPosition(position);
        if (itemModel == null) {
            return;
        }
        ViewUtils.hideKeyboard(activity.activity);
        // searching is raised before setText, so that BranchBankSugClearListener resets the flag
        // on its next call instead of starting a search.
        activity.searching = true;
        activity.selectedItem = itemModel;
        activity.searchEdit.setText(activity.selectedItem.getBranchBankName());
        activity.searchEdit.setSelection(RiderUtils.getTrimmedEditText(activity.searchEdit).length());
        BranchBankNameSugActivity.hideBranchBankList(activity);
    }
}
