// Stand-in for the in-house per-module log library com.baidu.lbs.waimai.woodylibrary (not served
// by any registry), written from its callers in this project: keeps the per-day log folders.
package com.baidu.lbs.waimai.woodylibrary;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Logs live in files/woody/&lt;yyyyMMdd&gt;/&lt;module&gt;.log under the app's files dir. Lines
 * are written once init, setup, prepare and start have run; lines logged before are dropped.
 */
public final class WoodyManager {

    static final String ROOT_DIR = "woody";

    private static Context sContext;
    private static File sRootDir;
    private static volatile boolean sStarted;

    private WoodyManager() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Makes the root folder of the logs.
     */
    public static void setup() {
        sRootDir = new File(sContext.getFilesDir(), ROOT_DIR);
        sRootDir.mkdirs();
    }

    /**
     * Makes today's folder.
     */
    public static void prepare() {
        getDayDir(today()).mkdirs();
    }

    public static void start() {
        sStarted = true;
    }

    /**
     * Makes the module of this name known, so its lines are kept like the others.
     */
    public static void loadModule(String moduleName) {
        WoodyModule.get(moduleName);
    }

    /**
     * The days that have logs, newest first (folder names yyyyMMdd).
     */
    public static List<String> getModuleList() {
        List<String> days = new ArrayList<String>();
        File[] dirs = sRootDir == null ? null : sRootDir.listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir.isDirectory() && dir.getName().matches("\\d{8}") && sizeOf(dir) > 0) {
                    days.add(dir.getName());
                }
            }
        }
        Collections.sort(days, Collections.reverseOrder());
        return days;
    }

    /**
     * The size in bytes of the logs of these days.
     */
    public static long getDataSize(List<String> days) {
        long size = 0;
        if (days != null && sRootDir != null) {
            for (String day : days) {
                size += sizeOf(getDayDir(day));
            }
        }
        return size;
    }

    static boolean isStarted() {
        return sStarted;
    }

    static File getRootDir() {
        return sRootDir;
    }

    static File getDayDir(String day) {
        return new File(sRootDir, day);
    }

    static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
