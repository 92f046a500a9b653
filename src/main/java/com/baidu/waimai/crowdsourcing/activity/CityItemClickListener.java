/*
 * Turns a tapped city row into the activity's result. The row's model is read from the activity's
 * adapter at the clicked position. Its id, name and team name go into a new Intent under "key",
 * "value" and "teamname". The activity then returns RESULT_OK with that Intent and finishes.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.crowdsourcing.model.CitySortItemModel;

final class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectWorkCityActivity activity;

    CityItemClickListener(SelectWorkCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CitySortItemModel itemModel = (CitySortItemModel) this.activity.adapter
                .getItem(position);
        Intent intent = new Intent();
        intent.putExtra("key", itemModel.getId());
        intent.putExtra("value", itemModel.getName());
        intent.putExtra("teamname", itemModel.getTeamName());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
