/*
 * Shows the newcomer missions in a pull-to-refresh list, plus a view that is shown only when the
 * model reports every mission complete. The list is fetched through
 * getNetInterface().newerMissionList with a MissionListCallBack. updateMissionList then copies
 * whatever missionListModel holds into the adapter and the complete view. Callbacks and listeners
 * are separate classes that are handed the activity, so updateMissionList and loadConfig are
 * static and take the activity as an argument. Bus events can reload the list, log out and wait
 * for a session change, finish the screen, or show a message dialog.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.MissionListAdapter;
import com.baidu.waimai.crowdsourcing.model.MissionListModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class NewerMissionListActivity extends BaseTitleActivity {

    @Bind(R.id.lv_mission)
    ComLoadingListViewPull mLvMission;
    @Bind(R.id.tv_mission_all_complete)
    TextView mTvMissionAllComplete;
    MissionListModel missionListModel;
    MissionListAdapter adapter;

    private int pageIndex = 0;

    @Override
    protected String getLogTag() {
        return "NewerMissionListActivity";
    }

    @Override
    protected String getTitleName() {
        return "新手任务";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_newer_mission);
        adapter = new MissionListAdapter(this);
        mLvMission.getListView().setAdapter(adapter);
        mLvMission.setLoadingText("暂无数据");
        // Only pull-down refresh is enabled, so the list has no load-more from the end.
        mLvMission.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvMission.getListView().setOnRefreshListener(new NewerMissionRefreshListener(this));
        mTvMissionAllComplete.setOnClickListener(new NewerMissionClickListener(this));
    }

    /**
     * Each call sends a new request. onStart and onResume both call this, so a fresh start sends
     * two requests and only the first shows the loading dialog.
     */
    final void loadNewerMissions(){
        getNetInterface().newerMissionList(new MissionListCallBack(this,this));
    }

    /**
     * The loading dialog is shown before the config request, and NewerMissionLoginCallBack
     * receives the activity.
     */
    static void loadConfig(NewerMissionListActivity activity) {
        activity.showLoadingDialog();
        activity.getNetInterface().getConfig(new NewerMissionLoginCallBack(activity, activity));
    }

    /**
     * With a null model the adapter and the complete view keep their old state, but the refresh
     * check below still runs.
     */
    static void updateMissionList(NewerMissionListActivity activity) {
        if (activity.missionListModel != null) {
            activity.adapter.setItems(activity.missionListModel.getList());
            // The complete view is visible only when isAllComplete() is true and hidden otherwise.
            RiderUtils.setViewVisible(activity.mTvMissionAllComplete, activity.missionListModel.isAllComplete());
        }
        // The empty and error views are hidden only while a pull refresh is in progress.
        if (activity.mLvMission.getListView().isRefreshing()) {
            activity.mLvMission.hideEmptyAndError();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        showLoadingDialog();
        loadNewerMissions();
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadNewerMissions();
    }

    @Override
    public void onEvent(BusEvent event) {
        super.onEvent(event);
        if (null != event) {
            switch (event.getCode()) {
                // Code 9 reloads the list only while this screen is in front.
                case 9:
                    if (isFront()) {
                        loadNewerMissions();
                    }
                    break;
                // Code 4 logs out and waits for the session change, without showing a dialog.
                case 4:
                    reloadConfig();
                    break;
                // Code 2 does the same as code 4 but shows the loading dialog first. It is skipped
                // entirely while RiderUtils.isBlocked is set.
                case 2:
                    if (!RiderUtils.isBlocked) {
                        showLoadingDialog();
                        reloadConfig();
                    }
                    break;
                case 1:
                    doFinish();
                    break;
                // Code 3 shows the event message in an OK dialog, only when the screen is in
                // front. As the last case it needs no break.
                case 3:
                    if (isFront()) {
                        DialogUtil2.showOkDialog(this, event.getMessage(), new MissionDialogClickListener(NewerMissionListActivity.this));
                    }
            }
        }
    }

    /**
     * The session is logged out before the preference listener is registered, so the listener only
     * sees preference changes made after logout.
     */
    private void reloadConfig() {
        UserSession.getInstance().logout();
        UserSession.getInstance().registerPrefListener(new LoginRedirectPreferenceListener(this));
    }

    public static void validateType(String taskTypes) {
        if ("1".equals(taskTypes)) {

        } else if ("2".equals(taskTypes)) {

        } else if ("3".equals(taskTypes)) {
        }
    }

}
