/*
 * Accepts only non-null files whose names start with r_img_ and end with .jpg, the naming scheme
 * ImageCache builds. listImageFiles() uses it to pick cached upload images.
 */
package com.baidu.waimai.crowdsourcing.helper;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.io.File;
import java.io.FileFilter;

final class ImageFileFilter implements FileFilter {

    final ImageCache owner;

    ImageFileFilter(ImageCache owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File pathname) {
        return null != pathname && !RiderUtils.isEmptyText(pathname.getName()) &&
                pathname.getName().startsWith("r_img_") &&
                pathname.getName().endsWith(".jpg");
    }
}
