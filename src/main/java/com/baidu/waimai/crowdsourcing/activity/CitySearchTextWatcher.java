/*
 * Filters the city list on every text change. The floating section header is hidden, and the whole
 * current text is passed to the activity's static filterData. The before and after callbacks do
 * nothing.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CitySearchTextWatcher implements TextWatcher {
    final SelectWorkCityActivity activity;

    CitySearchTextWatcher(SelectWorkCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.titleLayout.setVisibility(View.GONE);
        SelectWorkCityActivity.filterData(this.activity, s.toString());
    }
}
