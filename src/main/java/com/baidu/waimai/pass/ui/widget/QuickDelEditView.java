/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has text, and
 * empties itself when a touch ends on that icon. Focus changes show or hide the icon, and text and
 * focus events are also passed to optional listeners. mQuickDelEnable, which setEnabled keeps in
 * step, can switch the icon off entirely.
 */
package com.baidu.waimai.pass.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.waimai.pass.ui.R;

/**
 * 带删除按钮的输入框
 */
public class QuickDelEditView extends EditText {

	/**
	 * Public and set through setOnFocusListener; called after the icon has been updated for the
	 * focus change.
	 */
	public OnFocusListener mOnFocusListener;

	/**
	 * Public and set through setOnTextWatcher; receives all three text-change callbacks.
	 */
	public OnTextWatcher mOnTextWatcher;

	/** 删除按钮的引用 */
	private Drawable mQuickDelDrawable;
	/** 控制文本框删除按钮是否可用 */
	private boolean mQuickDelEnable = true;

	private Context mContext;

	public QuickDelEditView(Context context) {
		super(context);
		this.mContext = context;
		// initEditView reads mContext, so the context is stored first in every constructor.
		initEditView();
	}

	public QuickDelEditView(Context context, AttributeSet attr) {
		super(context, attr);
		this.mContext = context;
		initEditView();
	}

	public QuickDelEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initEditView();
	}

	private void initEditView() {
		// 获取删除按钮图标
		mQuickDelDrawable = mContext.getResources().getDrawable(R.drawable.wmpass_edit_del_selector);

		// 设置当文本内容发生变化时的事件
		addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// 内容变化后显示删除按钮
				setQuickDelDrawable(true);
				if (mOnTextWatcher != null) {
					mOnTextWatcher.afterTextChanged(s);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (mOnTextWatcher != null) {
					mOnTextWatcher.beforeTextChanged(s, start, count, after);
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mOnTextWatcher != null) {
					mOnTextWatcher.onTextChanged(s, start, before, count);
				}
			}

		});

		// 监听获取焦点事件
		setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining focus shows the icon only for non-empty text; losing focus always hides
				// it.
				if (hasFocus) {
					// 内容不为空显示删除按钮；否则，隐藏删除按钮
					if (length() > 0) {
						setQuickDelDrawable(true);
					} else {
						setQuickDelDrawable(false);
					}
				} else {
					// 隐藏删除按钮
					setQuickDelDrawable(false);
				}

				if (mOnFocusListener != null) {
					mOnFocusListener.onFocusChange(v, hasFocus);
				}
			}
		});
	}

	/**
	 * A false argument does nothing; true keeps the left drawable and clears the top, right and
	 * bottom ones.
	 */
	public void hideQuickDelDrawable(boolean autoDelIconishowing) {
		if (autoDelIconishowing) {
			setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 of getCompoundDrawables is the right drawable, where the clear icon is placed.
		Drawable rightDrawable = getCompoundDrawables()[2];
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// 判断触摸点是否在水平范围内
			boolean istouchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& (event.getX() < ((getWidth() - getPaddingRight())));
			// 触摸的是删除按钮，且删除按钮正在显示
			if (rightDrawable != null && istouchable) {
				// The text is cleared through the overridden setText, which also hides the icon,
				// and the event is still passed to super so normal touch handling goes on.
				setText(null);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Disabling the view also disables the icon; re-enabling turns it back on.
		mQuickDelEnable = enabled;
		super.setEnabled(enabled);
	}

	/** 添加一个获取焦点监听器 */
	public void setOnFocusListener(OnFocusListener l) {
		mOnFocusListener = l;
	}

	/** 添加一个文本改变监听器 */
	public void setOnTextWatcher(OnTextWatcher l) {
		mOnTextWatcher = l;
	}

	/**
	 * 控制删除按钮的显示和隐藏
	 * 
	 * @param visible
	 */
	public void setQuickDelDrawable(boolean visible) {
		if (mQuickDelEnable) {
			// The icon is shown only when both the text is non-empty and the caller asks for it.
			if (length() > 0 && visible) {
				setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, mQuickDelDrawable, null);
			} else {
				hideQuickDelDrawable(true);
			}
		} else {
			setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], null, null, null);
		}
	}

	public void setQuickDelEnable(boolean enable) {
		mQuickDelEnable = enable;
	}

	/** 重写setText方法，控制删除按钮的显示和隐藏 */
	@Override
	public void setText(CharSequence text, BufferType type) {
		// The TextWatcher may show the icon while super.setText runs, but the next line hides it
		// again, so text set by code never shows the icon until the next edit or focus gain.
		super.setText(text, type);
		setQuickDelDrawable(false);
	}

	public interface OnFocusListener {
		/** 暴露焦点变化 */
		void onFocusChange(View v, boolean hasFocus);
	}

	public interface OnTextWatcher {
		/** 暴露文本监听方法 */
		public void afterTextChanged(Editable s);

		public void beforeTextChanged(CharSequence s, int start, int count, int after);

		public void onTextChanged(CharSequence s, int start, int before, int count);
	}
}
