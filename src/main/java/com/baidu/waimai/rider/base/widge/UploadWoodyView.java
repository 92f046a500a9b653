/*
 * Vertical list of selectable days built from BookDayModel entries. setDayNames turns date strings
 * into models indexed by list position, selects the first one and rebuilds the child views.
 * selectDay marks only the models whose index matches the given one and rebuilds again.
 * rebuildViews recreates every row from dayModels, so the models are the source of truth and rows
 * are never updated in place. getSelectedDay reads the selection back from the models.
 */
package com.baidu.waimai.rider.base.widge;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BookDayModel;

import java.util.ArrayList;
import java.util.List;

public class UploadWoodyView extends LinearLayout {
	private Context context;
	/**
	 * Package access lets selectDay and UploadWoodyClickListener use this list. getDayModels
	 * returns this same list, so outside changes appear after the next rebuild.
	 */
	List<BookDayModel> dayModels = new ArrayList<>();
	SelectionListener selectionListener;

	/**
	 * One listener instance serves every row.
	 */
	private View.OnClickListener itemClickListener = new UploadWoodyClickListener(this);

	/**
	 * 重载构造器
	 */
	public UploadWoodyView(Context context) {
		super(context);
		this.context = context;
		setOrientation(VERTICAL);
	}

	/**
	 * 重载构造器
	 */
	public UploadWoodyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		setOrientation(VERTICAL);
	}

	/**
	 * 选中指定序号的日期并刷新视图
	 */
	static void selectDay(UploadWoodyView view, int index) {
		// Null entries are skipped. An index that no model has leaves every day unselected.
		for (int i = 0; i < view.dayModels.size(); i++) {
			BookDayModel dayModel = view.dayModels.get(i);
			if (dayModel != null) {
				dayModel.isSelected = dayModel.index == index;
			}
		}
		view.rebuildViews();
	}

	private void addDivider() {
		int w = LinearLayout.LayoutParams.MATCH_PARENT;
		int color = context.getResources().getColor(AppConfig.ColorRes.dividerColor);
		int h = context.getResources().getDimensionPixelSize(AppConfig.DimenRes.dividerHeight);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		View divider = new View(context);
		divider.setBackgroundColor(color);
		addView(divider, params);
	}

	/**
	 * 重建全部视图
	 */
	final void rebuildViews() {
		// Layout for n days: a top divider, n rows separated by n - 1 dividers, then a bottom
		// divider. Three days give 7 children; an empty list gives none.
		removeAllViews();
		int count = dayModels.size();
		if (count == 0) {
			return;
		}

		Resources resources = context.getResources();
		addDivider();

		for (int i = 0; i < count; i++) {
			AcrossDayBookItemView dayItem = new AcrossDayBookItemView(context);
			dayItem.setDayModel(dayModels.get(i));
			dayItem.setOnClickListener(itemClickListener);
			LinearLayout.LayoutParams dayItemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			addView(dayItem, dayItemParams);
			// add divider
			if (i != (count - 1)) {
				int w = LinearLayout.LayoutParams.MATCH_PARENT;
				int color = resources.getColor(AppConfig.ColorRes.dividerColor);
				int h = resources.getDimensionPixelSize(AppConfig.DimenRes.dividerHeight);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
				View divider = new View(context);
				divider.setBackgroundColor(color);
				addView(divider, params);
			}
		}
		addDivider();
	}

	public final BookDayModel getSelectedDay() {
		BookDayModel dayModel = null;
		// Returns the first selected model, or null when none is selected.
		for (int i = 0; i < dayModels.size(); i++) {
			dayModel = dayModels.get(i);
			if (dayModel != null && dayModel.isSelected) {
				return dayModel;
			}
		}
		return null;
	}

	public final void setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public final void setDayNames(List<String> dayStrings) {
		BookDayModel bookDayModel;
		dayModels.clear();

		if (null != dayStrings && dayStrings.size() > 0) {
			for (int i = 0; i < dayStrings.size(); i++) {
				String day = dayStrings.get(i);
				bookDayModel = new BookDayModel();
				bookDayModel.index = i;
				bookDayModel.name = day;
				bookDayModel.displayName = RiderUtils.formatCompactDate(day);

				// Only the first day starts selected. A null or empty list leaves dayModels empty
				// and the view blank.
				if (i == 0) {
					bookDayModel.isSelected = true;
				}
				dayModels.add(bookDayModel);
			}
		}

		rebuildViews();
	}

	/**
	 * 获取日期列表
	 */
	public final List<BookDayModel> getDayModels() {
		return dayModels;
	}

	public interface SelectionListener {
		void onSelected();
	}
}
