/*
 * Intro slideshow built on AppIntro2, with three GuideFragment slides, one per guide image, and
 * custom indicator colours. Only the last slide is created with the flag set to true. The
 * library's progress button is turned off and onDonePressed does nothing, so leaving the guide
 * depends on code outside this class.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.fragment.GuideFragment;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.github.paolorotolo.appintro.AppIntro2;

public class GuideActivity extends AppIntro2{

    protected final String d() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both colours are resolved from resources through RiderUtils before being passed to the
        // indicator.
        setIndicatorColor(RiderUtils.getColorRes(R.color.red), RiderUtils.getColorRes(R.color.color_ffc0c9));
        GuideFragment fragment1 = GuideFragment.newInstance(R.drawable.guide1,false);
        GuideFragment fragment2 = GuideFragment.newInstance(R.drawable.guide2,false);
        GuideFragment fragment3 = GuideFragment.newInstance(R.drawable.guide3,true);
        // Slides appear in the order they are added.
        addSlide(fragment1);
        addSlide(fragment2);
        addSlide(fragment3);
        // With the progress button disabled, the library's own next and done controls are not
        // shown.
        setProgressButtonEnabled(false);
    }

    @Override
    public final void onDonePressed() {

    }
}
