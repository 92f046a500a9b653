/*
 * Pairs an abnormal-order evidence photo file with its Drawable.
 */
package com.baidu.waimai.crowdsourcing.model;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.Serializable;

/**
 * 订单异常凭证Model
 */
public class OrderAbnormalPhotoModel implements Serializable {

    /**
     * 凭证图片drawable，不参与序列化
     */
    private transient Drawable drawable;

    /**
     * 凭证图片文件
     */
    private File file;

    public OrderAbnormalPhotoModel(File file, Drawable drawable) {
        this.file = file;
        this.drawable = drawable;
    }

    /**
     * 获取drawable
     *
     * @return
     */
    public Drawable getDrawable() {
        // drawable is transient, so an instance restored through Java serialization returns null
        // here until setDrawable is called. The file is serialized with the object.
        return drawable;
    }

    /**
     * 获取file
     *
     * @return
     */
    public File getFile() {
        return file;
    }

    /**
     * 设置drawable
     *
     * @param drawable
     */
    public void setDrawable(Drawable drawable) {
        // Lets an image be reattached after deserialization or replaced; file has no setter.
        this.drawable = drawable;
    }
}
