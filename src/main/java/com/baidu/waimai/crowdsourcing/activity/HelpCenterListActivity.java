/*
 * Shows help center entries in a list and fetches them again on every resume behind a loading
 * dialog; item clicks go to a listener built with this activity. refreshList puts the model's
 * entries into the adapter and toggles the empty view: hidden when the list has entries, shown
 * when it is null or empty. The adapter is created in onCreate and must exist before refreshList
 * runs.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.HelpCenterAdapter;
import com.baidu.waimai.crowdsourcing.model.HelpCenterModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;

/**
 * 功能：帮助中心-列表
 */
public class HelpCenterListActivity extends BaseTitleActivity {

    @Bind(R.id.lv_helpcenter)
    ListView mUrlListView;
    @Bind(R.id.rl_helpcenter_empty)
    RelativeLayout mRlEmptyView;
    HelpCenterAdapter adapter;
    HelpCenterModel model;

    /**
     * Does nothing while model is null, so the empty view keeps the visibility it already had.
     * With a model whose list is null, the adapter still receives that null and the empty view is
     * shown.
     */
    void refreshList() {
        if (model != null) {
            adapter.setData(model.getHelpCenterList());
            if (model.getHelpCenterList() != null && !model.getHelpCenterList().isEmpty()) {
                mRlEmptyView.setVisibility(View.GONE);
            } else {
                mRlEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected final String getLogTag() {
        return "HelpCenterListActivity";
    }

    @Override
    protected final String getTitleName() {
        return getResources().getString(R.string.my_help);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_helpcenter_list);
        adapter = new HelpCenterAdapter(this);
        mUrlListView.setAdapter(adapter);
        mUrlListView.setOnItemClickListener(new HelpCenterItemClickListener(this));
    }

    /**
     * Runs on the first show and on each return to the screen, so the list is always requested
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoadingDialog();
        getNetInterface().getHelpCenterList(new HelpCenterCallback(this, this));
    }
}
