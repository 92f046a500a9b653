/*
 * Static helpers that decode an image file at reduced size and write a bitmap as JPEG shrunk
 * toward a size limit. compressBitmapByPath reads only the bounds first, derives a sample size
 * from calculateInSampleSize and then decodes the full image. saveCompressedBitmap starts at
 * quality 80 and lowers it until the encoded bytes fit. Both log sizes at error level.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    /**
     * 按目标宽高计算图片采样率，取宽高比例中较大的一个
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        // Stays 1 when either target is zero or negative, or when the image already fits within
        // both targets.
        int inSampleSize = 1;

        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            float heightRatio = (float) height / (float) reqHeight;
            float widthRatio = (float) width / (float) reqWidth;
            // Each ratio is rounded to the nearest integer and the larger one is used. Example: a
            // 4000x3000 image against 1920x1920 gives widthRatio 2.08 and heightRatio 1.56, both
            // rounding to 2, so the result is 2. A ratio of 1.4 rounds to 1, so an image slightly
            // over the target is not reduced.
            int re = Math.round(heightRatio);
            int con = Math.round(widthRatio);
            Log.e("ImageUtil", "heightRatio=" + height + "/" + reqHeight + "=" + heightRatio + "，widthRatio=" + width + "/" + reqWidth + "=" + widthRatio);
            Log.e("ImageUtil", "heightRatio=" + re + "，widthRatio=" + con);
            inSampleSize = re > con ? re : con;
        }
        return inSampleSize;
    }

    /**
     * 根据指定的图像路径，按屏幕尺寸采样解码图像
     *
     * @return 解码后的图像，context 为空时返回 null
     */
    public static Bitmap compressBitmapByPath(Context context, String imagePath) {
        if (context == null) {
            return null;
        }

        // 获得图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 设置成了true,不占用内存，只获取bitmap宽高
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight. If the file cannot be read these are -1, which leads to a sample size of 1.
        BitmapFactory.decodeFile(imagePath, options);
        int width = options.outWidth;
        int height = options.outHeight;
        Log.e("ImageUtil", "compressBitmapByPath ori.size=" + width + "*" + height);

        // 计算缩放比例
        options.inSampleSize = calculateInSampleSize(width, height, RiderUtils.getScreenHeight(), RiderUtils.getScreenHeight());
        Log.e("ImageUtil", "compressBitmapByPath des.inSampleSize=" + options.inSampleSize);

        // 完整解析图片返回bitmap
        options.inJustDecodeBounds = false;
        // May return null, for example for a missing or undecodable file; the caller then receives
        // null.
        Bitmap tmpBmp = BitmapFactory.decodeFile(imagePath, options);
        if (tmpBmp != null) {
            Log.e("ImageUtil", "compressBitmapByPath des.size=" + tmpBmp.getWidth() + "*" + tmpBmp.getHeight());
        }

        return tmpBmp;
    }


    /**
     * @param desc    要压缩的图片
     * @param maxSize 图片最大的期望值
     * @Description 压缩bmp 并保存到指定路径
     */
    private static void compressBitmapToFile(Bitmap desc, File file, int quality, int maxSize) {
        // The first encode uses a fixed 80, while the loop steps down from the quality argument;
        // saveCompressedBitmap passes 80, so the two agree.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        desc.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        Log.e("ImageUtil", "compressBmpToFile ori=" + baos.toByteArray().length / 1000 + "kb");

        // Size is counted in truncated thousands of bytes, so 80,999 bytes counts as 80. Each pass
        // lowers quality by 10 until that count is at most maxSize or quality reaches 0.
        while (baos.toByteArray().length / 1000 > maxSize && quality >= 10) {
            // Example: with maxSize 100 and quality 80, up to eight more encodes run, at 70, 60
            // and so on down to 0.
            baos.reset();
            quality -= 10;
            desc.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        Log.e("ImageUtil", "compressBmpToFile desc=" + baos.toByteArray().length / 1000 + "kb");

        FileOutputStream fos = null;
        try {
            // Write errors are printed and swallowed, so the caller is not told whether the file
            // was written.
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (fos != null) {
                try {
                    // flush and close sit in separate try blocks, so a flush failure still lets
                    // close run.
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * @param desc     要压缩的图片
     * @param filePath 图片路经
     * @param maxSize  图片最大的期望值
     * @Description 将bitmap 压缩到指定路径
     */
    public static void saveCompressedBitmap(Bitmap desc, String filePath, int maxSize) {
        // Compression starts at quality 80, and maxSize is in thousands of bytes, counted as
        // described in compressBitmapToFile.
        compressBitmapToFile(desc, new File(filePath), 80, maxSize);
    }
}
