/*
 * Holds the result of an app update check. Version, URL and size come back as "" instead of null,
 * and an empty tips field gives a default prompt. The update and force-update flags are string
 * codes that count only when they equal "1".
 */
package com.baidu.waimai.rider.base.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class UpdateModel {
	private String version;
	private String url;
	private String size;
	private String need_update;
	// 是否强制更新， 1：强制更新
	private String isforceupdate;

	/**
	 * tips 更新提示文字
	 */
	private String tips;

	public String getDownloadSize() {
		if (size != null) {
			return size;
		}
		return "";
	}

	public String getDownloadUrl() {
		if (url != null) {
			return url;
		}
		return "";
	}

	public String getTips() {
		if (RiderUtils.isEmptyText(tips)) {
			return "有新版本啦，快去更新";
		} else {
			return tips;
		}
	}

	public String getVersion() {
		if (version != null) {
			return version;
		}
		return "";
	}

	public boolean isForceUpdate() {
		return !RiderUtils.isEmptyText(isforceupdate) && (isforceupdate.equals("1"));
	}

	public boolean needUpdate() {
		int need = 0;
		try {
			// A null or non-numeric need_update throws here and is caught, leaving need at 0. So
			// "abc" or a missing value means no update, and only "1" returns true.
			need = Integer.valueOf(need_update);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (need == 1) {
			return true;
		} else {
			return false;
		}
	}

	public void setIsforceupdate(String isforceupdate) {
		this.isforceupdate = isforceupdate;
	}

	public void setNeed_update(String need_update) {
		this.need_update = need_update;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
