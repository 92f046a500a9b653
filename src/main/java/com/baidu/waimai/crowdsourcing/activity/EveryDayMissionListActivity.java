/*
 * Screen that lists the courier's daily missions that MissionManager holds. onCreate builds the
 * list with a header, footer and adapter, and decides between an empty-list hint and a location
 * error panel. Each onResume registers missionListener with MissionManager and then either asks
 * LocationService for a fix or reloads missions directly. The listener objects created here
 * receive the results and call back into showMissionList or showNetworkError. headerText and
 * missionAdapter are set in onCreate, so those two methods must not run before it.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.lbs.uilib.dialog.LoadingDialog;
import com.baidu.lbs.uilib.widget.TitleView;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.MissionListAdapter;
import com.baidu.waimai.crowdsourcing.mission.MissionChangeListener;
import com.baidu.waimai.crowdsourcing.mission.MissionManager;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.config.AppConfig;
import com.baidu.waimai.rider.base.utils.AppUtils;
import com.baidu.waimai.rider.base.location.LocationListener;
import com.baidu.waimai.rider.base.location.LocationService;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class EveryDayMissionListActivity extends BaseTitleActivity {

    @Bind(R.id.lv_mission)
    ComLoadingListViewPull mMissionListView;
    @Bind(R.id.rl_everydaymission_error)
    RelativeLayout mRlError;
    @Bind(R.id.tv_everydaymission_relocate)
    TextView mTvRelocate;
    @Bind(R.id.tv_everydaymission_error)
    TextView mTvError;

    /**
     * Handed to LocationService in onResume when no location is stored yet but location services
     * are on.
     */
    private LocationListener locationListener = new MissionLocationListener(this);

    MissionListAdapter missionAdapter;
    TextView headerText;
    LoadingDialog loadingDialog;

    // Shows the cached mission list, if any, and hides the error layout
    void showMissionList() {
        if (MissionManager.getInstance().getMissionList() != null) {
            // Clearing first makes repeated calls replace the rows rather than append a second
            // copy of the same list.
            missionAdapter.clearData();
            missionAdapter.addData(MissionManager.getInstance().getMissionList());
            headerText.setText(MissionManager.getInstance().getHeaderText());
            // The error panel is hidden only when a list exists, so a null list leaves whatever
            // error state is showing.
            mRlError.setVisibility(View.GONE);
        }
    }

    void showNetworkError() {
        mRlError.setVisibility(View.VISIBLE);
        // Unlike the location error set up in onCreate, this state offers no relocate link, only
        // the message.
        mTvRelocate.setVisibility(View.GONE);
        mTvError.setText("网络连接失败,请稍后重试");
    }

    @Override
    protected final String getTitleText() {
        return "每日任务";
    }

    @Override
    protected final String getTitlePageName() {
        return "EveryDayMissionListActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the bound fields below are touched.
        setContentLayout(R.layout.activity_everyday_mission_list);
        TitleView titleView = getTitleView();
        titleView.setRightText("历史任务");
        titleView.getRightView().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        titleView.setRightClickListener(new TitleRightClickListener(this));
        //init missionlist View
        missionAdapter = new MissionListAdapter(EveryDayMissionListActivity.this, this);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent, so the list itself supplies the layout params once the views
        // are attached.
        View header = inflater.inflate(R.layout.item_everydaymission_header, null);
        View footer = inflater.inflate(R.layout.item_everydaymission_footer, null);
        // Kept as a field so showMissionList can update the header text later without another
        // lookup.
        headerText = (TextView) header.findViewById(R.id.tv_mission_header);

        mMissionListView.addHeaderView(header);
        mMissionListView.addFooterView(footer);
        // The panel starts hidden and is shown only by the location check below or by
        // showNetworkError.
        mRlError.setVisibility(View.GONE);
        //判断是否获取城市信息成功
        if (AppUtils.isLocationEnabled(this) || AppConfig.getInstance().hasLocation()) {
            mMissionListView.setEmptyText("暂无任务");
            mMissionListView.setEmptyHint("暂无任务");
        } else {
            mRlError.setVisibility(View.VISIBLE);
            mTvRelocate.setVisibility(View.VISIBLE);
            mTvError.setText("获取当前城市信息失败\n请检查是否已开启定位服务");
            // Shown only in the failure branch, so the relocate link exists only when no location
            // could be obtained.
            mTvRelocate.setOnClickListener(new RelocateClickListener(this));
        }
        // With pull-to-refresh off, the list reloads only through onResume or the listeners, not
        // by a gesture.
        mMissionListView.getRefreshView().setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter is set last, after the header and footer have been added.
        mMissionListView.setAdapter(missionAdapter);
    }

    /**
     * Added to MissionManager in onResume and removed in onDestroy, so it gets updates while this
     * screen exists.
     */
    public MissionChangeListener missionListener = new MissionDataListener(this);

    public final void loadMissions(String courierId, String token, String cityId, String mission_date) {
        showLoading();
        // The loading dialog is opened before the request, and the activity itself is passed as
        // the last argument.
        MissionManager.getInstance().requestMissions(courierId, token, cityId, mission_date, "1", this);
    }

    public final void refreshMissions() {
        // Passes empty strings for the courier id, token, city and date.
        loadMissions("", "", "", "");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so MissionManager no longer holds this screen once
        // it is torn down.
        MissionManager.getInstance().removeListener(missionListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MissionManager.getInstance().addListener(missionListener);
        //判断是否已经请求过定位
        if (!AppConfig.getInstance().hasLocation()) {
            if (AppUtils.isLocationEnabled(this)) {
                showLoading();
                LocationService.getInstance().requestLocation(locationListener);
            }
        } else {
            refreshMissions();
        }

    }

}
