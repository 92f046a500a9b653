package com.baidu.waimai.pass.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 字符串工具类
 */
public final class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * The bitmap as PNG in Base64 with no line breaks, so the text can stand inside a JSON string.
     * ImageUtil.toBitmap reads it back.
     *
     * @param bitmap 图片
     * @return 图片的字符串，bitmap为空时返回空字符串
     */
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
