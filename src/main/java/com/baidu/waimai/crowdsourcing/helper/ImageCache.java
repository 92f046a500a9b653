/*
 * Manages cached upload images in the RiderImage folder under the cache directory, tracking each
 * file's upload state in its name. parseFileName and buildFileName convert between a name and an
 * ImageCacheEntry. The mark methods change an entry and rename the file on disk, while
 * isDeprecated, isRetainExpired and getImageKey only read the name. The singleton adds tick(), a
 * countdown whose period comes from remote config and depends on Wi-Fi, plus listImageFiles() for
 * the scan that follows.
 */
package com.baidu.waimai.crowdsourcing.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.StorageUtils;
import com.baidu.waimai.rider.base.helper.ServerClock;
import com.baidu.waimai.rider.base.helper.WifiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片文件名格式为：r_img_标识_时间戳_状态(create为创建，fail为上传失败/重试，deprecate为放弃上传)_重试次数.jpg
 */

public final class ImageCache {
    private static final ImageCache instance = new ImageCache();

    /**
     * Number of tick() calls left before the next scan; it starts from the 2G span config value.
     */
    private int span;

    /**
     * Used only for its Wi-Fi check in tick().
     */
    private WifiHelper storage;

    private ImageCache() {
        span = RemoteConfig.getConfigInt("config_image_2g_span");
        storage = new WifiHelper(BaiduRiderApplication.getInstance());
    }

    public static ImageCache getInstance() {
        return instance;
    }

    /**
     * The cache path and folder name are concatenated directly, with no separator added.
     */
    public static String getImageDirectory(Context context) {
        return StorageUtils.getCacheDirPath(context) + "RiderImage";
    }

    public static String getDefaultImageDirectory() {
        return StorageUtils.getCacheDirPath(BaiduRiderApplication.getInstance()) + "RiderImage";
    }

    /**
     * 标记上传失败，递增重试次数，达到配置的失败次数上限时标记为放弃上传，并重命名文件
     *
     * @return 重命名后的新文件名，失败时返回空字符串
     */
    public static String markUploadFailed(String fileName) {
        // Stays empty when the name is empty, cannot be parsed, or rebuilds to an empty name; in
        // those cases no file is renamed.
        String result = "";
        if (!RiderUtils.isEmptyText(fileName)) {
            ImageCacheEntry entry = parseFileName(fileName);
            if (entry != null) {
                // Example: a name ending in _fail_1.jpg gives 1, which is incremented to 2.
                int retryCount = NumberParser.parseInt(entry.getRetryCount());
                retryCount += 1;

                String state = entry.getState();
                // Example with a limit of 3: counts 1 and 2 give state fail, and the third failure
                // gives deprecate. A limit of 0 or less deprecates on the first failure that
                // starts from 0.
                if (retryCount >= RemoteConfig.getConfigInt("config_image_upload_fail_count")) {
                    state = "deprecate";
                } else if (retryCount > 0) {
                    state = "fail";
                }

                entry.setRetryCount(String.valueOf(retryCount));
                entry.setState(state);
                String newName = buildFileName(entry);
                if (!RiderUtils.isEmptyText(newName)) {
                    // Renames inside the image directory. Afterwards the caller should use the
                    // returned name for this file.
                    StorageUtils.renameFile(StorageUtils.joinPath(getImageDirectory(BaiduRiderApplication.getInstance()), fileName), StorageUtils.joinPath(getImageDirectory(BaiduRiderApplication.getInstance()), newName));
                    result = newName;
                }
            }
        }

        return result;
    }

    /**
     * Resets the entry to a fresh create state: a new timestamp from ServerClock and a retry count
     * of 0, keeping the prefix. Names that cannot be parsed are left alone.
     */
    public static void markCreated(String fileName) {
        ImageCacheEntry entry = parseFileName(fileName);
        if (null != entry) {
            entry.setTimestamp("" + ServerClock.getInstance().getTime());
            entry.setRetryCount("0");
            entry.setState("create");
            String newName = buildFileName(entry);
            if (!RiderUtils.isEmptyText(newName)) {
                StorageUtils.renameFile(StorageUtils.joinPath(getImageDirectory(BaiduRiderApplication.getInstance()), fileName), StorageUtils.joinPath(getImageDirectory(BaiduRiderApplication.getInstance()), newName));
            }
        }
    }

    /**
     * Example: r_img_k1_5000_fail_2.jpg loses its r_img_ and .jpg parts and splits into k1, 5000,
     * fail and 2. Missing trailing parts become empty strings. A result without both a prefix and
     * a timestamp returns null, and a prefix cannot contain an underscore because it would be
     * split.
     */
    private static ImageCacheEntry parseFileName(String fileName) {
        ImageCacheEntry entry = null;
        if (!RiderUtils.isEmptyText(fileName)) {
            String newFileName = fileName;
            if (fileName.startsWith("r_img_")) {
                newFileName = fileName.replace("r_img_", "");
            }

            if (newFileName.endsWith(".jpg")) {
                newFileName = newFileName.replace(".jpg", "");
            }

            String[] parts = TextUtils.split(newFileName, "_");
            if (null != parts && parts.length > 0) {
                String prefix = parts.length > 0 ? parts[0] : "";
                String timestamp = parts.length >= 2 ? parts[1] : "";
                String state = parts.length >= 3 ? parts[2] : "";
                String retryCount = parts.length >= 4 ? parts[3] : "";
                if (!RiderUtils.isEmptyText(prefix) && !RiderUtils.isEmptyText(timestamp)) {
                    entry = new ImageCacheEntry(prefix, timestamp, state, retryCount);
                }
            }
        }

        return entry;
    }

    /**
     * Inverse of parseFileName; for example k1, 5000, create and 0 give
     * r_img_k1_5000_create_0.jpg. Returns empty text unless both prefix and timestamp are set.
     */
    private static String buildFileName(ImageCacheEntry entry) {
        String fileName = "";
        if (null != entry && !RiderUtils.isEmptyText(entry.getPrefix()) && !RiderUtils.isEmptyText(entry.getTimestamp())) {
            fileName = "r_img_" +
                    entry.getPrefix() +
                    "_" +
                    entry.getTimestamp() +
                    "_" +
                    entry.getState() +
                    "_" +
                    entry.getRetryCount() +
                    ".jpg";
        }
        return fileName;
    }

    public static boolean isDeprecated(String fileName) {
        if (!RiderUtils.isEmptyText(fileName)) {
            ImageCacheEntry entry = parseFileName(fileName);
            if (null != entry && entry.isDeprecatedEntry()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when ServerClock shows the name's timestamp is older than config_image_retain_time
     * hours.
     */
    public static boolean isRetainExpired(String fileName) {
        if (!RiderUtils.isEmptyText(fileName)) {
            ImageCacheEntry entry = parseFileName(fileName);
            if (null != entry && entry.isExpired()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The key is the prefix part, for example k1 from r_img_k1_5000_create_0.jpg. It is empty when
     * the name cannot be parsed.
     */
    public static String getImageKey(String fileName) {
        String keyName = "";
        if (!RiderUtils.isEmptyText(fileName)) {
            ImageCacheEntry entry = parseFileName(fileName);
            if (null != entry && !RiderUtils.isEmptyText(entry.getPrefix())) {
                keyName = entry.getPrefix();
            }
        }
        return keyName;
    }

    /**
     * 递减计数，计数归零时按网络类型重置计数并返回true，表示需要扫描文件
     */
    public boolean tick() {
        // Example with a span of 3: successive calls return false, false, true. The span is then
        // refilled from the Wi-Fi or 2G config value, depending on storage.isWifiEnabled().
        span -= 1;
        boolean shouldCheck = false;

        if (span <= 0) {
            if (storage.isWifiEnabled()) {
                span = RemoteConfig.getConfigInt("config_image_wifi_span");
            } else {
                span = RemoteConfig.getConfigInt("config_image_2g_span");
            }
            shouldCheck = true;
        }

        return shouldCheck;
    }

    /**
     * Returns bare file names, not paths, of files passing ImageFileFilter. Returns null rather
     * than an empty list when the directory is missing or holds no matching file.
     */
    public List<String> listImageFiles() {
        File rootDirectory = new File(getImageDirectory(BaiduRiderApplication.getInstance()));
        if (rootDirectory.exists() && rootDirectory.isDirectory()) {
            File[] files = rootDirectory.listFiles(new ImageFileFilter(this));
            if (null != files && files.length > 0) {
                List<String> fileNames = new ArrayList<>();
                for (File file : files) {
                    if (null != file) {
                        fileNames.add(file.getName());
                    }
                }
                return fileNames;
            }
        }

        return null;
    }


    private static final class ImageCacheEntry {
        private String prefix;
        private String timestamp;
        private String state;
        private String retryCount;

        public ImageCacheEntry(String prefix, String timestamp, String state, String retryCount) {
            this.prefix = prefix;
            this.timestamp = timestamp;
            this.state = state;
            this.retryCount = retryCount;
        }

        public String getPrefix() {
            return prefix;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setRetryCount(String retryCount) {
            this.retryCount = retryCount;
        }

        public String getRetryCount() {
            return retryCount;
        }

        /**
         * Hours are cast to long before multiplying, so the millisecond product cannot overflow
         * int; 24 hours gives 86,400,000 ms. A timestamp or clock value of 0 or less never counts
         * as expired.
         */
        public boolean isExpired() {
            boolean expired = false;
            long timePoint = NumberParser.parseLong(timestamp);

            if (timePoint > 0) {
                long nowTime = ServerClock.getInstance().getTime();

                if (nowTime > 0) {
                    if ((nowTime - timePoint) > ((long) RemoteConfig.getConfigInt("config_image_retain_time")
                            * 60 * 60 * 1000)) {
                        expired = true;
                    }
                }
            }

            return expired;
        }

        /**
         * An empty state is never treated as deprecated.
         */
        public boolean isDeprecatedEntry() {
            return !RiderUtils.isEmptyText(state) && "deprecate".equals(state);
        }
    }
}
