/*
 * Feedback screen that sets its title, wires the back label's click and touch listeners, and hosts
 * a FeedBackListFragment created with type "3" in the fl_fragment container. The fragment is added
 * only on a fresh start, so after recreation the fragment manager's restored instance is reused.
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

public class FeedBackAdviseCenterActivity extends BaseFragmentActivity{

    @Bind(R.id.tv_feedback_titie)
    TextView mTvTitle;
    @Bind(R.id.tv_back)
    TextView mTvBack;

    @Override
    protected final String getLogTag() {
        return "FeedBackAdviseCenterActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        // Binding must follow setContentView, or the views looked up by the binder would not exist
        // yet.
        ButterKnife.bind(this);
        mTvTitle.setText("意见反馈");
        mTvBack.setOnClickListener(new AdviseBackClickListener(this));
        mTvBack.setOnTouchListener(new AdviseBackTouchListener(this));


        // On recreation the saved state already holds the fragment, and adding another would stack
        // a duplicate in fl_fragment.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString(FeedBackListFragment.typeKey, "3");
            FeedBackListFragment feedBackListFragment = FeedBackListFragment.newInstance(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_fragment,feedBackListFragment);
            fragmentTransaction.commit();
        }
    }
}
