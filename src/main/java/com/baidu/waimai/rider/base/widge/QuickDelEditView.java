/*
 * EditText that shows a clear icon at its right edge and empties itself when that icon is tapped.
 * init attaches a text watcher and a focus listener, each built with this view. updateClearIcon
 * shows the icon only when the field is enabled, non-empty and the selected flag is true, and it
 * always keeps the left drawable. Every setText call, including the clear on tap, hides the icon
 * again.
 */
package com.baidu.waimai.rider.base.widge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.waimai.rider.base.AppConfig;

/**
 * 带一键删除功能的EditText
 */
public class QuickDelEditView extends EditText {
	private Drawable clearIcon;
	private Context hostContext;
	private boolean editable = true;
	public TextListener textListener;
	public ClearListener clearListener;

	/**
	 * 构造函数
	 */
	public QuickDelEditView(Context context) {
		super(context);

		hostContext = context;

		init();
	}

	/**
	 * 构造函数
	 */
	public QuickDelEditView(Context context, AttributeSet attrs) {
		super(context, attrs);

		hostContext = context;

		init();
	}

	/**
	 * 构造函数
	 */
	public QuickDelEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		hostContext = context;

		init();
	}

	/**
	 * 控制器初始化
	 */
	private void init() {
		// 清除图标
		clearIcon = hostContext.getResources().getDrawable(AppConfig.DrawableRes.quickDelClear);

		this.addTextChangedListener(new QuickDelTextWatcher(this));
		this.setOnFocusChangeListener(new QuickDelFocusListener(this));
	}

	public final void updateClearIcon(boolean selected) {
		if (editable) {
			if (length() > 0 && selected) {
				this.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, clearIcon, null);
			} else {
				this.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
			}
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
		}
	}

	/**
	 * 当ACTION_UP的时候，点击X号的范围，就清空
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 of the compound drawables is the right-hand one.
		Drawable drawable = getCompoundDrawables()[2];
		// 如果右边没有图片，不再处理
		if (null == drawable) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The tap counts only if x lies between the start of the total right padding and the
			// inner edge of the plain padding, which is the area over the drawable. Example: width
			// 300, paddingRight 10 and totalPaddingRight 50 give 250 < x < 290.
			boolean isInnerWidth = event.getX() > (getWidth() - getTotalPaddingRight()) && event.getX() < (getWidth() - getPaddingRight());

			if (isInnerWidth) {
				this.setText(null);
			}
		}
		// After clearing, the event still goes to EditText, so normal focus and cursor handling
		// run.
		return super.onTouchEvent(event);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// editable mirrors the enabled state, so a disabled field never shows the clear icon.
		editable = enabled;
		super.setEnabled(enabled);
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
		updateClearIcon(false);
	}

	public interface TextListener {}

	public interface ClearListener {

		/**
		 * when click clear.
		 */
		void onClear();
	}
}
