package com.baidu.waimai.pass.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.waimai.pass.PassManager;

/**
 * 工具类: 应用版本, 密码加密, 图形验证码的图片与字符串互转
 */
public final class ImageUtil {

    /**
     * 获取应用的versionCode
     *
     * @param context 上下文
     * @return versionCode, 0 when it cannot be read
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * 获取应用的versionName
     *
     * @param context 上下文
     * @return versionName, "" when it cannot be read
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密密码, through PassManager.getEncrypt (the PassEncrypt library). An empty password stays
     * empty.
     *
     * @param password 明文密码
     * @return 加密后的密码
     */
    public static String encryptPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        return PassManager.getInstance().getEncrypt(password);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 字符串转图片, the inverse of StringUtils.bitmapToString.
     *
     * @param data Base64 of the image bytes
     * @return 图片, null when data is not a decodable image
     */
    public static Bitmap toBitmap(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 图片转字符串
     *
     * @param bitmap 图片
     * @return Base64 of the image as PNG
     */
    public static String encodeBitmap(Bitmap bitmap) {
        return StringUtils.bitmapToString(bitmap);
    }
}
