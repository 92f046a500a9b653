/*
 * Returns the tapped vehicle to the caller. The row's item is read from the adapter, and its key
 * and value are put on the activity's own launch intent. The activity then finishes with result
 * code 0. A null item does nothing, and the screen stays open.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.crowdsourcing.model.VehicleModel;

final class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final SelectVehicleActivity activity;

    VehicleItemClickListener(SelectVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VehicleModel.VehicleItemModel item = (VehicleModel.VehicleItemModel) this.activity.adapter
                .getItem(position);
        if (item != null) {
            Intent intent = this.activity.getIntent();
            intent.putExtra("key", item.getKey());
            intent.putExtra("value", item.getValue());
            this.activity.setResult(0, intent);
            this.activity.finish();
        }
    }
}
