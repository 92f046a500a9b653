/*
 * Parcelable model that carries a realname and a token. writeToParcel writes them in that order
 * and TemplateModelCreator reads them back in the same order, so both classes must change
 * together.
 */
package com.baidu.waimai.rider.base.template;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 数据模型模板
 */
public class TemplateModel implements Parcelable {

	public static final Creator<TemplateModel> CREATOR = new TemplateModelCreator();
	String realname;
	String token;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "TemplateModel [realname=" + realname + ", token=" + token + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.realname);
		dest.writeString(this.token);
	}
}
