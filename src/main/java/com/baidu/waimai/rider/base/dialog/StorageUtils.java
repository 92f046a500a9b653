/*
 * Static file and storage helpers: choose a cache directory, test whether external storage is
 * mounted, check, rename, join and delete paths, and report free and total space in megabytes.
 * Space figures are blocks times block size divided by 1024 twice, so results round down to whole
 * megabytes. Negative values are error codes, not sizes. Most helpers treat a null or empty path
 * as a no-op or a false result rather than throwing.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public final class StorageUtils {

    /**
     * 得到应用的缓存目录
     */
    public static String getCacheDirPath(Context context) {
        String cacheDirPath = "";
        // A null context yields an empty string; otherwise the result ends with a separator, so a
        // file name can be appended directly.
        if (context != null) {
            if (isExternalStorageMounted()) {
                cacheDirPath = context.getExternalCacheDir() + File.separator;
            } else {
                cacheDirPath = context.getCacheDir() + File.separator;
            }
        }
        return cacheDirPath;
    }

    /**
     * 是否挂载到了SD卡上
     *
     * @return true 挂载到了SD卡上, false 没有挂载到SD卡上
     */
    public static boolean isExternalStorageMounted() {
        boolean mounted = false;
        try {
            // Any exception while reading the state counts as not mounted.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mounted = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mounted;
    }

    /**
     * 文件是否存在
     *
     * @param path 文件路径
     * @return true 存在, false 不存在
     */
    public static boolean fileExists(String path) {
        boolean isExists = false;
        // A null or empty path counts as not existing, with no filesystem call.
        if (TextUtils.isEmpty(path)) {
            isExists = false;
        } else {
            File file = new File(path);
            isExists = file.exists();
        }
        return isExists;
    }

    /**
     * 重命名一个文件
     *
     * @param oldName 原文件名
     * @param newName 新文件名
     * @return true 成功, false 失败
     */
    public static boolean renameFile(String oldName, String newName) {
        // Starts true, so null or empty names, equal names, or a missing source file all report
        // success; only a failed renameTo returns false. Example: renameFile("a", "a") returns
        // true without touching the disk.
        boolean isSuccess = true;
        if (!RiderUtils.isEmptyText(oldName) && !RiderUtils.isEmptyText(newName)) {
            if (!oldName.equals(newName)) {
                File oldFile = new File(oldName);
                if (oldFile.exists()) {
                    File newFile = new File(newName);
                    isSuccess = oldFile.renameTo(newFile);
                }
            }
        }
        return isSuccess;
    }

    /**
     * 得到SD卡可用空间，单位MB
     *
     * @return 可用空间值，如果== -1则说明SD卡不可用，== -2则说明查询抛出异常
     */
    public static long getExternalAvailableMb() {
        long availableMb = 0;
        if (isExternalStorageMounted()) {
            try {
                File fileStat = Environment.getExternalStorageDirectory();
                StatFs fStat = new StatFs(fileStat.getPath());
                // Block size and count are widened to long before multiplying, so large volumes do
                // not overflow int. Example: 262144 available blocks of 4096 bytes give 1073741824
                // bytes, which is 1024 MB.
                long blockSizee = fStat.getBlockSize();
                long availableBlock = fStat.getAvailableBlocks();
                availableMb = availableBlock * blockSizee / 1024 / 1024;
            } catch (Exception e) {
                // -2 means the query threw, and -1 below means storage is not mounted, so callers
                // must check for negatives before using the value as a size.
                availableMb = -2;
            }
        } else {
            availableMb = -1;
        }
        return availableMb;
    }

    /**
     * 得到SD卡总大小，单位MB
     *
     * @return 总空间值，如果== -1则说明SD卡不可用，== -2则说明查询抛出异常
     */
    public static long getExternalTotalMb() {
        long totalMb = 0;
        if (isExternalStorageMounted()) {
            try {
                File fileStat = Environment.getExternalStorageDirectory();
                StatFs fStat = new StatFs(fileStat.getPath());
                long blockSizee = fStat.getBlockSize();
                long totalBlock = fStat.getBlockCount();
                totalMb = totalBlock * blockSizee / 1024 / 1024;
            } catch (Exception e) {
                totalMb = -2;
            }
        } else {
            // Same codes as getExternalAvailableMb: -1 when not mounted, -2 when the query throws.
            totalMb = -1;
        }
        return totalMb;
    }

    /**
     * 得到应用的可用缓存空间，单位MB
     *
     * @return 可用空间值，== -1则说明查询抛出异常
     */
    public static long getCacheAvailableMb(Context context) {
        long availableMb = 0;
        try {
            File fileStat = context.getCacheDir();
            StatFs fStat = new StatFs(fileStat.getPath());
            final long blockSizee = fStat.getBlockSize();
            final long availableBlock = fStat.getAvailableBlocks();
            availableMb = availableBlock * blockSizee / 1024 / 1024;
        } catch (Exception e) {
            // Any exception gives -1, including a null context, since getCacheDir then throws
            // inside the try.
            availableMb = -1;
        }
        return availableMb;
    }

    /**
     * 得到应用的缓存总空间，单位MB
     *
     * @return 总空间值，== -1则说明查询抛出异常
     */
    public static long getCacheTotalMb(Context context) {
        long totalMb = 0;
        try {
            File fileStat = context.getCacheDir();
            StatFs fStat = new StatFs(fileStat.getPath());
            long blockSizee = fStat.getBlockSize();
            long totalBlock = fStat.getBlockCount();
            totalMb = totalBlock * blockSizee / 1024 / 1024;
        } catch (Exception e) {
            // As in getCacheAvailableMb, -1 covers every failure, including a null context.
            totalMb = -1;
        }
        return totalMb;
    }

    /**
     * Returns path unchanged when either part is null or empty; otherwise it adds a separator only
     * when path does not already end with one. Example: "/a/" with "b" and "/a" with "b" both give
     * "/a/b", but a leading separator on path1 is kept, so "/a/" with "/b" gives "/a//b".
     */
    public static String joinPath(String path, String path1) {
        String newPath = path;
        if (!RiderUtils.isEmptyText(path) && !RiderUtils.isEmptyText(path1)) {
            if (path.endsWith(File.separator)) {
                newPath += path1;
            } else {
                newPath += File.separator + path1;
            }
        }
        return newPath;
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String path) {
        if (!RiderUtils.isEmptyText(path)) {
            File file = new File(path);
            if (file.exists()) {
                // The boolean result of delete is ignored, so the caller cannot tell whether
                // anything was removed.
                file.delete();
            }
        }
    }
}
