/*
 * Rebuilds a TemplateModel from a Parcel by reading realname and then token, the same order
 * TemplateModel.writeToParcel uses, and allocates typed arrays for the Parcelable framework.
 */
package com.baidu.waimai.rider.base.template;

import android.os.Parcel;
import android.os.Parcelable;

final class TemplateModelCreator implements Parcelable.Creator<TemplateModel> {

	@Override
	public final TemplateModel createFromParcel(Parcel source) {
		TemplateModel templateModel = new TemplateModel();
		templateModel.realname = source.readString();
		templateModel.token = source.readString();
		return templateModel;
	}

	@Override
	public final TemplateModel[] newArray(int size) {
		return new TemplateModel[size];
	}

}
