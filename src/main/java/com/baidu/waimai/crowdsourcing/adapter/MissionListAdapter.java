/*
 * Shows missions as numbered steps on a vertical timeline. Each row's state picks what is shown.
 * An operable mission shows an execute button wired to MissionExecuteClickListener. Complete and
 * not-operable missions show the name with the status text appended, and any other state shows the
 * name alone. The connector lines above and below a row are hidden at the ends of the list, so the
 * timeline starts at the first step and stops at the last.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.NewerMissionListActivity;
import com.baidu.waimai.crowdsourcing.model.MissionItemModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class MissionListAdapter extends LayoutListAdapter {

    public MissionListAdapter(Context context) {
        super(context);
        // Context must be a NewerMissionListActivity; both click listeners read it from this
        // field.
        this.activity = (NewerMissionListActivity) context;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_mission_list;
    }

    @Override
    public final View getItemView(int position, View view, Object obj) {
        MissionItemModel missionItemModel = (MissionItemModel) obj;
        View topLine = ViewCache.findCachedView(view, R.id.v_top_vertical_line);
        View bottomLine = ViewCache.findCachedView(view, R.id.v_bottom_vertical_line);
        TextView txtStep = (TextView) ViewCache.findCachedView(view, R.id.tv_step);
        TextView txtExecute = (TextView) ViewCache.findCachedView(view, R.id.tv_mission_execute);
        TextView txtMissionName = (TextView) ViewCache.findCachedView(view, R.id.tv_mission_name);
        TextView txtMissionView = (TextView) ViewCache.findCachedView(view, R.id.tv_mission_view);
        // Steps count from 1, so position 0 reads as step 1.
        txtStep.setText("第" + (position + 1) + "步");
        txtMissionName.setText(missionItemModel.getMissionName());
        txtExecute.setText(missionItemModel.getMissionName());
        // The checks run in this order, so a mission for which canOperate is true gets the button
        // even if complete would also be true.
        if (missionItemModel.canOperate()) {
            RiderUtils.hideViews(txtMissionName, txtMissionView);
            RiderUtils.showView(txtExecute);
            txtExecute.setOnClickListener(new MissionExecuteClickListener(this, missionItemModel));
            // Only the first step replaces the button text with a non-empty status description;
            // the others keep the mission name.
            if (position == 0 && !RiderUtils.isEmptyText(missionItemModel.getMissionStatusDesc())) {
                txtExecute.setText(missionItemModel.getMissionStatusDesc());
            }
        } else if (missionItemModel.complete()) {
            txtMissionName.setText(missionItemModel.getMissionName() + missionItemModel.getMissionStatusDesc());
            RiderUtils.showViews(txtMissionName);
            RiderUtils.hideViews(txtExecute, txtMissionView);
            txtMissionView.setOnClickListener(new MissionViewClickListener(this, missionItemModel));
        } else if (missionItemModel.notOperate()) {
            txtMissionName.setText(missionItemModel.getMissionName() + missionItemModel.getMissionStatusDesc());
            RiderUtils.showViews(txtMissionName);
            RiderUtils.hideViews(txtExecute, txtMissionView);
        } else {
            RiderUtils.hideViews(txtExecute, txtMissionView);
            RiderUtils.showView(txtMissionName);
        }
        // A single row hides both lines, the first row hides only the top, and the last row hides
        // only the bottom. With 3 rows, positions 0, 1 and 2 show bottom only, both, and top only.
        if (position == 0 && getCount() == 1) {
            RiderUtils.hideViews(topLine, bottomLine);
        } else if (position == 0) {
            RiderUtils.hideViews(topLine);
            RiderUtils.showView(bottomLine);
        } else if (getCount() - 1 == position) {
            RiderUtils.showView(topLine);
            RiderUtils.hideViews(bottomLine);
        } else {
            RiderUtils.showViews(topLine, bottomLine);
        }
        return view;
    }

    NewerMissionListActivity activity;
}
