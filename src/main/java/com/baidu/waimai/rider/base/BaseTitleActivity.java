/*
 * Base activity that wraps every screen in a title-root layout, fills its TitleView from
 * overridable hooks and adds the subclass content into that root. onCreate inflates the root, sets
 * it as the content view, finds the title and styles it. Subclasses then call one of the
 * initContentView overloads, which add their view to the root and bind ButterKnife fields against
 * it. Each title side prefers text and falls back to an icon when the text is empty and the icon
 * id is not negative.
 */
package com.baidu.waimai.rider.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.baidu.lbs.uilib.widget.TitleView;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public abstract class BaseTitleActivity extends BaseActivity {

    // looks up in the content view when one is set, else in the activity
    @Override
    protected <T extends View> T $(final int id) {
        // Until initContentView runs, mContentView is null, so the title lookup in initView goes
        // through the activity.
        return (T) (getContentView() != null ? getContentView().findViewById(id) : super.findViewById(id));
    }

    private View mContentView;
    private ViewGroup mRootView;

    private TitleView mTitle;

    private void initTitle() {
        mTitle.setBackgroundColor(RiderUtils.getColorRes(AppConfig.ColorRes.titleBackground));
        mTitle.setTitle(getTitleName());
        mTitle.getTitleText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTitle.getTitleText().setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.titleText));
        mTitle.setRightTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.titleText));

        // Text wins over an icon. getRightIconResId returns -1 unless overridden, which fails the
        // check, so by default the right side gets no icon.
        if (!RiderUtils.isEmptyText(getLeftTitleText())) {
            mTitle.setLeftText(getLeftTitleText());
        } else if (getLeftIconResId() >= 0) {
            mTitle.setLeftIconResource(getLeftIconResId());
        }

        if (!RiderUtils.isEmptyText(getRightTitleText())) {
            mTitle.setRightText(getRightTitleText());
        } else if (getRightIconResId() >= 0) {
            mTitle.setRightIconResource(getRightIconResId());
        }

        mTitle.setLeftClickListener(getLeftClickListener());
        mTitle.setRightClickListener(getRightClickListener());
    }

    private void initView() {
        mTitle = $(AppConfig.IdRes.titleView);
    }

    public View getContentView() {
        return mContentView;
    }

    protected View.OnClickListener getLeftClickListener() {
        // By default the left button uses BaseActivity's back listener.
        return super.mOnBackClickListener;
    }

    protected int getLeftIconResId() {
        return AppConfig.DrawableRes.backIcon;
    }

    protected String getLeftTitleText() {
        return "";
    }

    protected View.OnClickListener getRightClickListener() {
        return null;
    }

    protected int getRightIconResId() {
        return -1;
    }

    protected String getRightTitleText() {
        return "";
    }

    public ViewGroup getRootView() {
        return mRootView;
    }

    protected abstract String getTitleName();

    public TitleView getTitleView() {
        return mTitle;
    }

    /**
     * Inflated without a parent and added to the root filling both dimensions.
     */
    protected void initContentView(int layoutId) {

        mContentView = View.inflate(this, layoutId, null);
        initContentView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, mContentView);
    }

    protected void initContentView(View contentView) {

        mContentView = contentView;
        initContentView(mContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, mContentView);
    }

    protected void initContentView(View contentView, ViewGroup.LayoutParams params) {

        mContentView = contentView;
        // mRootView is assigned in onCreate, so every overload needs super.onCreate to have run
        // first.
        mRootView.addView(mContentView, params);
        ButterKnife.bind(this, mContentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // initView must run before initTitle, because initTitle styles the TitleView that initView
        // finds.
        mRootView = (ViewGroup) View.inflate(this, AppConfig.LayoutRes.titleRoot, null);
        setContentView(mRootView);

        initView();
        initTitle();
    }
}
