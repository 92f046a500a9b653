/*
 * Shows mission history from the shared MissionManager in a list that cannot be pulled. Each
 * resume registers dataListener with the manager, shows loading, and requests missions with four
 * empty strings and "2". onDestroy removes the listener. showMissionList replaces the adapter's
 * rows with the manager's current list.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.EveryDayMissionAdapter;
import com.baidu.waimai.crowdsourcing.mission.MissionChangeListener;
import com.baidu.waimai.crowdsourcing.mission.MissionManager;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.utils.ScreenUtils;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class EveryDayMissionHistoryListActivity extends BaseTitleActivity {
    EveryDayMissionAdapter missionAdapter;
    @Bind(R.id.rl_everydaymission_error)
    RelativeLayout mRlError;
    @Bind(R.id.tv_everydaymission_error)
    TextView mTvError;
    @Bind(R.id.tv_everydaymission_relocate)
    TextView mTvRelocate;
    @Bind(R.id.lv_mission)
    ComLoadingListViewPull mMissionListView;

    @Override
    protected final String getPageName() {
        return "EveryDayMissionHistoryListActivity";
    }

    @Override
    protected final String getTitleText() {
        return "历史任务";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_everyday_mission_list);
        missionAdapter = new EveryDayMissionAdapter(this, this);
        View header = new View(this);
        // A blank 10 dp header and a 12 dp footer pad the list at top and bottom; neither is
        // focusable nor clickable, so taps on them do nothing.
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(10.0F)));
        header.setFocusable(false);
        header.setClickable(false);
        mMissionListView.addHeaderView(header);

        View footer = new View(this);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(12.0F)));
        footer.setFocusable(false);
        footer.setClickable(false);
        mMissionListView.addFooterView(footer);

        // The error panel starts hidden; showMissionList hides it again whenever mission data is
        // present.
        mRlError.setVisibility(View.GONE);
        mMissionListView.setEmptyText("暂无任务");
        mMissionListView.setEmptyHint("暂无任务");
        // DISABLED turns off pull gestures, so new data comes from the request made in onResume
        // rather than from a pull.
        mMissionListView.getRefreshListView().setMode(PullToRefreshBase.Mode.DISABLED);
        mMissionListView.setListAdapter(missionAdapter);
    }

    /**
     * Built once per activity instance, so the object removed in onDestroy is the same one added
     * in onResume.
     */
    public MissionChangeListener dataListener = new MissionHistoryListener(this);

    // Refreshes the list with the missions the manager currently holds.
    void showMissionList() {
        // Null mission data leaves the current rows and the error panel as they are. Otherwise the
        // adapter is cleared first, so rows are replaced, not appended.
        if (MissionManager.getInstance().getMissionData() != null) {
            missionAdapter.clear();
            missionAdapter.addMissions(MissionManager.getInstance().getMissionList());
            mRlError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the same listener object that onResume added, before the base class tears down.
        MissionManager.getInstance().removeListener(dataListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered before the request is sent.
        MissionManager.getInstance().addListener(dataListener);
        showLoading();
        MissionManager.getInstance().requestMissions("", "", "", "", "2", this);
    }


}
