/*
 * Screen that shares the feedback list layout with FeedBackAdviseCenterActivity but shows a
 * different title and passes type "10" to FeedBackListFragment. Back-label click and touch go to
 * listeners constructed with this activity. The fragment is committed into fl_fragment only when
 * there is no saved state, which avoids a second copy after a configuration change.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.fragment.FeedBackListFragment;
import com.baidu.waimai.rider.base.BaseFragmentActivity;

public class FeedBackOrderCenterActivity extends BaseFragmentActivity{

    @Bind(R.id.tv_feedback_titie)
    TextView mTvTitle;
    @Bind(R.id.tv_back)
    TextView mTvBack;

    @Override
    protected final String getLogTag() {
        return "FeedBackOrderCenterActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        mTvTitle.setText("标记异常");
        mTvBack.setOnClickListener(new OrderBackClickListener(this));
        mTvBack.setOnTouchListener(new OrderBackTouchListener(this));


        Bundle bundle = new Bundle();
        // The type value is what sets this screen's list apart from the advise screen, which
        // passes "3".
        bundle.putString(FeedBackListFragment.typeKey, "10");
        FeedBackListFragment feedBackListFragment = FeedBackListFragment.newInstance(bundle);
        // A restored activity gets its fragment back from the fragment manager, so only a fresh
        // start commits one.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_fragment,feedBackListFragment);
            fragmentTransaction.commit();
        }
    }
}
