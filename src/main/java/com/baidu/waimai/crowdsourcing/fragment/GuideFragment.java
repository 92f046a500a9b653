/*
 * Shows one guide page: a full-screen background drawable, with a finish button only on pages that
 * ask for it. newInstance stores the drawable id and the flag in the arguments; onCreate reads
 * them back, and onCreateView applies them to the inflated layout.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 查看App说明
 */
public class GuideFragment extends Fragment {
    private int backgroundRes;
    private boolean showFinish;

    public static GuideFragment newInstance(int backgroundRes, boolean showFinish) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("bg", backgroundRes);
        args.putBoolean("show_finish", showFinish);
        // The values go into the arguments instead of fields so that onCreate can read them back
        // when the fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing background id falls back to the app icon, and a missing flag hides the
            // finish button.
            backgroundRes = getArguments().getInt("bg", R.drawable.app_icon);
            showFinish = getArguments().getBoolean("show_finish", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        view.setBackgroundDrawable(RiderUtils.getDrawableRes(backgroundRes));
        Button finishButton = (Button) view.findViewById(R.id.bt_guide);
        if (showFinish) {
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setOnClickListener(new GuideFinishClickListener(this));
        } else {
            // GONE, rather than invisible, so the hidden button takes no layout space.
            finishButton.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
