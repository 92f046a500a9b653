// Stand-in for the in-house per-module log library com.baidu.lbs.waimai.woodylibrary (not served
// by any registry), written from its callers in this project: one named log, written to a file a
// day.
package com.baidu.lbs.waimai.woodylibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.waimai.woodylibrary.net.DownloadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each line goes to files/woody/&lt;yyyyMMdd&gt;/&lt;name&gt;.log as
 * "HH:mm:ss.SSS LEVEL field|field|...".
 */
public final class WoodyModule {

    private static final Map<String, WoodyModule> sModules = new HashMap<String, WoodyModule>();

    private final String mName;

    private WoodyModule(String name) {
        mName = name;
    }

    public static synchronized WoodyModule get(String name) {
        WoodyModule module = sModules.get(name);
        if (module == null) {
            module = new WoodyModule(name);
            sModules.put(name, module);
        }
        return module;
    }

    public void log(String tag, String method, String msg) {
        write("LOG", tag, method, msg);
    }

    public void trace(String tag, String method, String msg) {
        write("TRACE", tag, method, msg);
    }

    public void logRequest(String errno, String action, String url, String msg) {
        write("REQUEST", errno, action, url, msg);
    }

    public void report(String errno, String action, String url, String msg) {
        write("REPORT", errno, action, url, msg);
    }

    private void write(String level, String... fields) {
        if (!WoodyManager.isStarted()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        line.append(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date())).append(' ').append(level).append(' ');
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                line.append('|');
            }
            line.append(fields[i]);
        }
        line.append('\n');
        synchronized (WoodyModule.class) {
            File dayDir = WoodyManager.getDayDir(WoodyManager.today());
            dayDir.mkdirs();
            Writer writer = null;
            try {
                writer = new FileWriter(new File(dayDir, mName + ".log"), true);
                writer.write(line.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(writer);
            }
        }
    }

    /**
     * Packs the logs of these days into one zip, files/woody/upload/woody_&lt;days&gt;.zip, and
     * posts it to the log server at the setting "woody.upload.url" (a system property; form fields
     * name and file, the zip in base64) on a background thread, then tells the listener on the main
     * looper: failure when there is nothing to pack, the zip can't be written, no server is set or
     * the server refuses it.
     */
    public static void download(final Context context, final List<String> days, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean success = pack(days) && upload(days);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }, "woody-download").start();
    }

    private static boolean pack(List<String> days) {
        if (days == null || days.isEmpty() || WoodyManager.getDataSize(days) == 0) {
            return false;
        }
        File uploadDir = new File(WoodyManager.getRootDir(), "upload");
        uploadDir.mkdirs();
        StringBuilder name = new StringBuilder("woody");
        for (String day : days) {
            name.append('_').append(day);
        }
        ZipOutputStream zip = null;
        synchronized (WoodyModule.class) {
            try {
                zip = new ZipOutputStream(new FileOutputStream(new File(uploadDir, name + ".zip")));
                byte[] buffer = new byte[8192];
                for (String day : days) {
                    File[] files = WoodyManager.getDayDir(day).listFiles();
                    if (files == null) {
                        continue;
                    }
                    for (File file : files) {
                        zip.putNextEntry(new ZipEntry(day + "/" + file.getName()));
                        InputStream in = new FileInputStream(file);
                        try {
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                zip.write(buffer, 0, n);
                            }
                        } finally {
                            in.close();
                        }
                        zip.closeEntry();
                    }
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                closeQuietly(zip);
            }
        }
    }

    /** Posts the packed zip of these days; true when the server answers errno 0. */
    private static boolean upload(List<String> days) {
        String url = System.getProperty("woody.upload.url");
        if (url == null || url.isEmpty()) {
            return false;
        }
        StringBuilder name = new StringBuilder("woody");
        for (String day : days) {
            name.append('_').append(day);
        }
        try {
            byte[] zip = java.nio.file.Files.readAllBytes(new File(new File(WoodyManager.getRootDir(), "upload"), name + ".zip").toPath());
            String form = "name=" + java.net.URLEncoder.encode(name + ".zip", "UTF-8")
                    + "&file=" + java.net.URLEncoder.encode(android.util.Base64.encodeToString(zip, android.util.Base64.NO_WRAP), "UTF-8");
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            java.io.OutputStream out = connection.getOutputStream();
            try {
                out.write(form.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            InputStream in = connection.getInputStream();
            java.io.ByteArrayOutputStream answer = new java.io.ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            return new org.json.JSONObject(answer.toString("UTF-8")).optInt("errno", -1) == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
