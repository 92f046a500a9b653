/*
 * One row of a day picker: a left-aligned label that shows a BookDayModel's displayName and a
 * right-aligned check icon. The row is built once in the constructor from AppConfig resources.
 * setDayModel copies the model's selection into the selected state of both the row and the label,
 * and shows or hides the icon to match.
 */
package com.baidu.waimai.rider.base.widge;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.model.BookDayModel;

/**
 * 日期选项条目，左侧显示名称，右侧显示选中图标
 */
public class AcrossDayBookItemView extends RelativeLayout {
	private Context hostContext;
	private TextView dayLabel;
	private ImageView checkIcon;

	private int rowHeight;
	private int textSize;
	private int margin;

	private BookDayModel dayModel;

	/**
	 * 重载构造器
	 */
	public AcrossDayBookItemView(Context context) {
		super(context);

		hostContext = context;

		setBackgroundResource(AppConfig.DrawableRes.dayItemBackground);

		Resources resources = hostContext.getResources();
		textSize = resources.getDimensionPixelSize(AppConfig.DimenRes.dayItemTextSize);
		margin = resources.getDimensionPixelSize(AppConfig.DimenRes.dayItemTextSize);
		rowHeight = resources.getDimensionPixelSize(AppConfig.DimenRes.dayItemHeight);

		// 左对齐
		dayLabel = new TextView(hostContext);
		dayLabel.setGravity(Gravity.CENTER_VERTICAL);
		dayLabel.setTextColor(resources.getColor(AppConfig.ColorRes.dayItemText));
		// textSize is already in pixels from getDimensionPixelSize, so COMPLEX_UNIT_PX keeps it
		// from being scaled a second time.
		dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		// The label has the fixed row height and is centered vertically, so its height gives the
		// row its height; the icon is centered against it.
		LayoutParams dayLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, rowHeight);
		dayLabelParams.leftMargin = margin;
		addView(dayLabel, dayLabelParams);

		// 右对齐
		checkIcon = new ImageView(hostContext);
		checkIcon.setImageResource(AppConfig.DrawableRes.dayItemCheck);
		LayoutParams checkIconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		checkIconParams.addRule(CENTER_VERTICAL);
		checkIconParams.addRule(ALIGN_PARENT_RIGHT);
		checkIconParams.rightMargin = margin;
		addView(checkIcon, checkIconParams);
	}

	/**
	 * @return the dayModel
	 */
	public final BookDayModel getDayModel() {
		return dayModel;
	}

	/**
	 * @param dayModel the dayModel to set
	 */
	public final void setDayModel(BookDayModel dayModel) {
		this.dayModel = dayModel;
		// A null model is stored, but the previous text, selection and icon state stay on screen.
		if (this.dayModel != null) {
			dayLabel.setText(this.dayModel.displayName);
			if (this.dayModel.isSelected) {
				setSelected(true);
				dayLabel.setSelected(true);
				checkIcon.setVisibility(VISIBLE);
			} else {
				setSelected(false);
				dayLabel.setSelected(false);
				// INVISIBLE rather than GONE keeps the icon's space, so the row does not shift
				// when the selection changes.
				checkIcon.setVisibility(INVISIBLE);
			}
		}
	}
}
