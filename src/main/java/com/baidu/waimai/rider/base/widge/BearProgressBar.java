/*
 * Progress bar with a percent label and a bear icon that moves along the bar. updateProgress
 * places the icon from the measured widths of the icon and the bar, then sets the bar value and
 * the text. The views come from an inflated layout that is added as the only child.
 */
package com.baidu.waimai.rider.base.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.rider.base.AppConfig;

/**
 * 带小熊图标的进度条
 */
public class BearProgressBar extends RelativeLayout {
	private ProgressBar progressBar = null;
	private TextView percentText = null;
	private ImageView bearIcon = null;

	public BearProgressBar(Context context) {
		super(context);
		initView(context);
	}

	public BearProgressBar(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}

	public BearProgressBar(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		View baseView = View.inflate(context, AppConfig.LayoutRes.bearProgressBar, null);
		progressBar = (ProgressBar) baseView.findViewById(AppConfig.IdRes.progressBar);
		percentText = (TextView) baseView.findViewById(AppConfig.IdRes.percentText);
		bearIcon = (ImageView) baseView.findViewById(AppConfig.IdRes.bearIcon);
		addView(baseView);
	}

	/**
	 * 刷新进度
	 */
	public final void updateProgress(int progress) {
		// The icon width as a percentage of the bar width. Example: a 40px icon on a 400px bar
		// gives 10. The icon then moves while progress + 1 < 90, stays put for progress 89 through
		// 98, and is hidden from 99 on.
		int bearLeftPadding = (int) (bearIcon.getWidth() * 100 / (float) progressBar.getWidth());
		if (progress + 1 < 100 - bearLeftPadding) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bearIcon.getLayoutParams();
			// The left margin is progress + 1 percent of the bar width plus the bar's left edge,
			// rounded up. Progress 50 on a 400px bar at left 0 gives 204.
			layoutParams.leftMargin = (int) Math.ceil(progressBar.getWidth() / 100f * (progress + 1) + progressBar.getLeft());
			bearIcon.setLayoutParams(layoutParams);
		} else if (progress + 1 >= 100 - bearLeftPadding && progress + 1 < 100) {
			// nothing doing
		} else {
			// Once hidden, the icon is not shown again by updateProgress, even for lower values.
			bearIcon.setVisibility(GONE);
		}
		progressBar.setProgress(progress);
		percentText.setText(progress + "%");
	}

}
