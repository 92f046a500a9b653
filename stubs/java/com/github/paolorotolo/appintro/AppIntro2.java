// Stand-in for the AppIntro library (com.github.paolorotolo.appintro, not served by any
// registry), written from its callers in this project: an intro screen that pages through the
// slides added to it, with indicator dots and a done button on the last slide.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro2 extends FragmentActivity {

    private final List<Fragment> mSlides = new ArrayList<Fragment>();
    private ViewPager mPager;
    private FragmentPagerAdapter mAdapter;
    private LinearLayout mIndicator;
    private TextView mDoneButton;
    private int mSelectedColor = Color.WHITE;
    private int mUnselectedColor = Color.GRAY;
    private boolean mProgressButtonEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mSlides.get(position);
            }

            @Override
            public int getCount() {
                return mSlides.size();
            }
        };
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateControls();
            }
        });
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(this);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(24);
        root.addView(mIndicator, indicatorParams);

        mDoneButton = new TextView(this);
        mDoneButton.setText("完成");
        mDoneButton.setTextColor(Color.WHITE);
        mDoneButton.setPadding(dp(16), dp(12), dp(16), dp(12));
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed();
            }
        });
        root.addView(mDoneButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

        setContentView(root);
        updateControls();
    }

    public void addSlide(Fragment fragment) {
        mSlides.add(fragment);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            updateControls();
        }
    }

    public void setIndicatorColor(int selectedIndicatorColor, int unselectedIndicatorColor) {
        mSelectedColor = selectedIndicatorColor;
        mUnselectedColor = unselectedIndicatorColor;
        updateControls();
    }

    /**
     * Whether the done button shows on the last slide.
     */
    public void setProgressButtonEnabled(boolean progressButtonEnabled) {
        mProgressButtonEnabled = progressButtonEnabled;
        updateControls();
    }

    /**
     * The done button on the last slide was pressed.
     */
    public abstract void onDonePressed();

    private void updateControls() {
        if (mIndicator == null) {
            return;
        }
        int current = mPager.getCurrentItem();
        mIndicator.removeAllViews();
        for (int i = 0; i < mSlides.size(); i++) {
            View dot = new View(this);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == current ? mSelectedColor : mUnselectedColor);
            dot.setBackgroundDrawable(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            mIndicator.addView(dot, params);
        }
        boolean last = !mSlides.isEmpty() && current == mSlides.size() - 1;
        // Only a done button exists here, so slides before the last show no control, unlike
        // AppIntro2, which shows a next button there that becomes done on the last slide; for that
        // reason setProgressButtonEnabled here hides or shows the done button alone.
        mDoneButton.setVisibility(mProgressButtonEnabled && last ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5F);
    }
}
