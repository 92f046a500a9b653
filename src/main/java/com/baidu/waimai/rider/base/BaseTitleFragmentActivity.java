/*
 * Fragment-activity counterpart of the title base class. onCreate sets a title-root layout as the
 * content view and styles its TitleView with fixed values rather than overridable hooks.
 * initContentView adds the subclass layout into that root and binds ButterKnife to it. The title
 * text is 15dip, the left side shows the back icon wired to backClickListener, and the right side
 * gets no text and a null click listener.
 */
package com.baidu.waimai.rider.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.baidu.lbs.uilib.widget.TitleView;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public abstract class BaseTitleFragmentActivity extends BaseFragmentActivity {

    private View contentView;
    private ViewGroup rootView;

    private TitleView titleView;

    protected abstract String getTitleName();

    protected void initContentView(int layoutId) {
        contentView = View.inflate(this, layoutId, null);
        // rootView comes from onCreate, so this must be called after super.onCreate.
        rootView.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        rootView = (ViewGroup) View.inflate(this, AppConfig.LayoutRes.titleRoot, null);
        setContentView(rootView);

        // looks up in the content view when one is set, else in the activity
        int id = AppConfig.IdRes.titleView;
        // contentView is only assigned by initContentView after this, so the lookup goes through
        // the activity.
        titleView = (TitleView) (contentView != null ? contentView.findViewById(id) : super.findViewById(id));
        titleView.setBackgroundColor(RiderUtils.getColorRes(AppConfig.ColorRes.titleBackground));
        titleView.setTitle(getTitleName());
        titleView.getTitleText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        titleView.getTitleText().setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.titleText));
        titleView.setRightTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.titleText));

        // Both strings are empty, so neither text branch runs; only the back-icon branch can
        // apply, and only when that id is not negative.
        String leftTitle = "";
        String rightTitle = "";
        if (!RiderUtils.isEmptyText(leftTitle)) {
            titleView.setLeftText(leftTitle);
        } else if (AppConfig.DrawableRes.backIcon >= 0) {
            titleView.setLeftIconResource(AppConfig.DrawableRes.backIcon);
        }

        if (!RiderUtils.isEmptyText(rightTitle)) {
            titleView.setRightText(rightTitle);
        }

        titleView.setLeftClickListener(backClickListener);
        titleView.setRightClickListener((View.OnClickListener) null);
    }
}
