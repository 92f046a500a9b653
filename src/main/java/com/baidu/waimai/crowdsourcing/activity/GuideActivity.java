package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.fragment.GuideFragment;
import com.baidu.waimai.rider.base.utils.AppUtils;
import com.github.paolorotolo.appintro.AppIntro2;

/**
 * Intro screen of three image pages, added in the order guide1, guide2, guide3.
 */
public class GuideActivity extends AppIntro2{

    @Override
    protected final String d() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(AppUtils.getColor(R.color.red), AppUtils.getColor(R.color.color_ffc0c9));
        GuideFragment fragment1 = GuideFragment.newInstance(R.drawable.guide1,false);
        GuideFragment fragment2 = GuideFragment.newInstance(R.drawable.guide2,false);
        // Only the last page is created with true; the first two pass false.
        GuideFragment fragment3 = GuideFragment.newInstance(R.drawable.guide3,true);
        a(fragment1);
        a(fragment2);
        a(fragment3);
        u = false;
        a(false);
        g();
        h();
        i();
    }

    @Override
    public final void a() {

    }
}
