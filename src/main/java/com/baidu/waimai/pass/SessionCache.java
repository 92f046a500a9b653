/*
 * Caches the wmuss login token and the PassAccount session as a singleton that mirrors each value
 * into the "pass_cache" SharedPreferences. forContext must first be called with a non-null
 * Context, or every other method throws IllegalStateException. Setters update the field and commit
 * synchronously. Getters return the field and reload from storage when it is empty.
 */
package com.baidu.waimai.pass;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.util.ImageUtil;

final class SessionCache {

	private static SharedPreferences sharedPrefs;
	private String wmuss;
	private PassAccount session;
	private Bitmap captchaBitmap;

	// 本类内部创建对象实例
	private static final class Holder {
		private static final SessionCache INSTANCE = new SessionCache();
	}

	private SessionCache() {
	}

	public static SessionCache forContext(Context context) {
		// The static preferences are opened once, from the first non-null Context. Later contexts
		// are ignored.
		if (context != null && sharedPrefs == null) {
			sharedPrefs = context.getSharedPreferences("pass_cache",
					Context.MODE_PRIVATE);
		}
		return Holder.INSTANCE;
	}

	private static void ensureInitialized() {
		if (sharedPrefs == null) {
			throw new IllegalStateException(
					"SharedPreferences have not been initialized");
		}
	}

	/**
	 * @param wmuss
	 *            the wmuss to set
	 */
	public final void setWmuss(String wmuss) {
		ensureInitialized();

		this.wmuss = wmuss;

		if (!TextUtils.isEmpty(this.wmuss)) {
			sharedPrefs.edit().putString("wmuss", this.wmuss).commit();
		} else {
			// Storing null removes the key, so a later getWmuss reads back null instead of an
			// empty string.
			sharedPrefs.edit().putString("wmuss", null).commit();
		}
	}

	public final String getWmuss() {
		ensureInitialized();

		// An empty field triggers a reload. After setWmuss(""), the field holds "", the stored key
		// is gone, and the method returns null.
		if (TextUtils.isEmpty(wmuss)) {
			wmuss = sharedPrefs.getString("wmuss", null);
		}

		return wmuss;
	}

	/**
	 * @param session
	 *            the session to set
	 */
	public final void setSession(PassAccount session) {
		ensureInitialized();

		this.session = session;

		if (this.session != null) {
			sharedPrefs.edit().putString("session", this.session.toJSON())
					.commit();
		} else {
			sharedPrefs.edit().putString("session", null).commit();
		}

	}

	public final PassAccount getSession() {
		ensureInitialized();

		if (session == null) {
			session = PassAccount.fromJSON(sharedPrefs.getString("session",
					null));
		}

		return session;
	}

	public final void clear() {
		ensureInitialized();

		setWmuss("");
		setSession(null);
		if (null != captchaBitmap) {
			// Recycle errors are swallowed so that clear still completes.
			try {
				captchaBitmap.recycle();
			} catch (Exception e) {
				// 忽略回收异常
			}
			ensureInitialized();
			captchaBitmap = null;
			if (null != captchaBitmap) {
				sharedPrefs.edit()
						.putString("captcha",
								ImageUtil.encodeBitmap(captchaBitmap)).commit();
			} else {
				sharedPrefs.edit().putString("captcha", null).commit();
			}
		}
	}
}
