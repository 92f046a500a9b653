/*
 * Shows the list of vehicles to choose from. onCreate shows the loading dialog and requests the
 * list, and VehicleListCallBack receives the activity to handle the response. Item taps go to
 * VehicleItemClickListener, which also gets the activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.VehicleAdapter;
import com.baidu.waimai.crowdsourcing.model.VehicleModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;

import java.util.List;

public class SelectVehicleActivity extends BaseTitleActivity {

    @Bind(R.id.lv_vehicle)
    ListView listView;

    @Bind(R.id.rl_selectvehicle_error_view)
    RelativeLayout rlErrorView;

    List<VehicleModel.VehicleItemModel> vehicles;

    VehicleAdapter adapter;

    @Override
    protected String getLogTag() {
        return "SelectVehicleActivity";

    }

    @Override
    protected String getTitleName() {
        return "交通工具";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_select_vehicle);

        showLoadingDialog();
        // The request is sent only here in onCreate, so returning to the screen does not reload
        // the list.
        getNetInterface().getVehicleList(new VehicleListCallBack(this, this));
        listView.setOnItemClickListener(new VehicleItemClickListener(SelectVehicleActivity.this));
    }

}
