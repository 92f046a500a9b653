package com.baidu.waimai.crowdsourcing.fragment;

import android.view.View;

/**
 * Finish button of the last guide page: closes the guide screen that hosts the fragment.
 */
final class GuideFinishClickListener implements View.OnClickListener {
    final GuideFragment fragment;

    GuideFinishClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().finish();
    }
}
