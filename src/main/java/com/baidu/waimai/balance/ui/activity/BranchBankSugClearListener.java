/*
 * When the search field's clear listener fires, an empty field hides the suggestion list, and any
 * other text starts a search on its trimmed value.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.QuickDelEditView;

final class BranchBankSugClearListener implements QuickDelEditView.ClearListener {

    final BranchBankNameSugActivity activity;

    BranchBankSugClearListener(final BranchBankNameSugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClear() {
        // The searching flag is raised when a list item fills the field. It is consumed here, so
        // that fill does not start a new search.
        if (activity.searching) {
            activity.searching = false;
            return;
        }
        if (RiderUtils.isEditTextEmpty(activity.searchEdit)) {
            BranchBankNameSugActivity.hideBranchBankList(activity);
        } else {
            BranchBankNameSugActivity.searchBranchBank(activity, RiderUtils.getTrimmedEditText(activity.searchEdit));
        }
    }
}
