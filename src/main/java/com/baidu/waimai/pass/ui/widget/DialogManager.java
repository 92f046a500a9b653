/*
 * Static shortcuts over CustomDialogBuilder. create() assembles a dialog without showing it, while
 * showConfirm and showTips build and at once show two-button or one-button dialogs with an empty
 * title. Each overload fills in defaults and delegates to the fullest variant. That variant
 * returns null on a null context or on any Throwable thrown while building or showing.
 */
package com.baidu.waimai.pass.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.baidu.waimai.pass.ui.R;

public class DialogManager {
	public static Dialog create(Context context, CharSequence title,
			CharSequence content, CharSequence positiveText,
			DialogInterface.OnClickListener mPositiveListener,
			CharSequence negativeText,
			DialogInterface.OnClickListener mNegativeListener) {
		// Defaults to cancelable, so back-key cancellation stays enabled.
		return create(context, title, content, positiveText, mPositiveListener,
				negativeText, mNegativeListener, true);
	}

	public static Dialog create(Context context, CharSequence title,
			CharSequence content, CharSequence positiveText,
			DialogInterface.OnClickListener mPositiveListener,
			CharSequence negativeText,
			DialogInterface.OnClickListener mNegativeListener, boolean mCancelable) {
		CustomDialogBuilder builder = new CustomDialogBuilder(context);
		builder.setTitle(title);
		builder.setContent(content);
		builder.setPositiveButton(positiveText, mPositiveListener);
		builder.setNegativeButton(negativeText, mNegativeListener);
		Dialog mDialog = builder.create();
		mDialog.setCancelable(mCancelable);
		// Touches outside never cancel, whatever mCancelable says.
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	public static Dialog showConfirm(Context context, String mContent) {
		// The positive label defaults to the ok string resource; with no listeners, both buttons
		// only dismiss.
		return showConfirm(
				context,
				mContent,
				context.getString(R.string.ok),
				null,
				null);
	}

	public static Dialog showConfirm(Context context, String mContent,
			DialogInterface.OnClickListener mListener) {
		return showConfirm(
				context,
				mContent,
				context.getString(R.string.ok),
				mListener,
				null);
	}

	public static Dialog showConfirm(Context context, String mContent,
			String okText) {
		return showConfirm(context, mContent, okText, null, null);
	}

	public static Dialog showConfirm(Context context, String mContent,
			String okText, DialogInterface.OnClickListener mOKlistener) {
		return showConfirm(context, mContent, okText, mOKlistener, null);
	}

	/**
	 * Always two buttons: okText for the positive one and a fixed negative label; a null okText
	 * would hide the positive button.
	 */
	public static Dialog showConfirm(Context context, String mContent,
			String okText, DialogInterface.OnClickListener mOKlistener,
			DialogInterface.OnClickListener mCancelListener) {
		if (context == null) {
			return null;
		}
		Dialog mDialog = null;
		try {
			// The empty title makes the builder hide the title row and pad the content instead.
			mDialog = create(context, "", mContent, okText, mOKlistener, "取消",
					mCancelListener);
			mDialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		return mDialog;
	}

	public static Dialog showTips(Context context, String mContent,
			DialogInterface.OnClickListener mOKlistener) {
		return showTips(context, mContent, false,
				context.getString(R.string.ok), mOKlistener);
	}

	public static Dialog showTips(Context context, String mContent) {
		// The short forms are not cancelable by default; only the overloads that take mCancelable
		// change that.
		return showTips(context, mContent, false,
				context.getString(R.string.ok), null);
	}

	public static Dialog showTips(Context context, String mContent,
			boolean mCancelable) {
		return showTips(context, mContent, mCancelable,
				context.getString(R.string.ok), null);
	}

	public static Dialog showTips(Context context, String mContent,
			boolean mCancelable, DialogInterface.OnClickListener mOKlistener) {
		return showTips(context, mContent, mCancelable,
				context.getString(R.string.ok), mOKlistener);
	}

	public static Dialog showTips(Context context, String mContent,
			boolean mCancelable, String okText,
			android.content.DialogInterface.OnClickListener mOKlistener) {
		if (context == null) {
			return null;
		}
		Dialog mDialog = null;
		try {
			// A null negative text leaves only the positive button, styled as the single bottom
			// button.
			mDialog = create(context, "", mContent, okText, mOKlistener, null,
					null);
			// Overrides the cancelable true set by create() with the caller's choice.
			mDialog.setCancelable(mCancelable);
			mDialog.show();
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
		return mDialog;
	}
}
