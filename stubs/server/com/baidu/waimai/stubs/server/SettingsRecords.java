// Replacement servers (stubs/server, test scope): what the settings and feedback endpoints of
// SettingsApi keep: the feedback riders sent, the operation logs they uploaded and the update file
// that /checkversion's url points at. Held by ServerState (one field), seeded from nothing.
package com.baidu.waimai.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The records of SettingsApi. Every method is synchronized: the servers answer on their own threads.
 */
public class SettingsRecords {

    /** One feedback: the rider, the order it is about ("" for general feedback), its type and text. */
    public static final class Feedback {
        public String userid;
        public String orderId;
        public String type;
        public String content;
    }

    /** One uploaded log package: its name and the size of each file in it (day/module.log). */
    public static final class LogUpload {
        public String name;
        public final Map<String, Long> files = new LinkedHashMap<String, Long>();
    }

    private final List<Feedback> feedbacks = new ArrayList<Feedback>();
    private final List<LogUpload> uploads = new ArrayList<LogUpload>();
    private final Map<String, byte[]> updateFiles = new LinkedHashMap<String, byte[]>();

    public synchronized void addFeedback(Feedback feedback) {
        feedbacks.add(feedback);
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<Feedback>(feedbacks);
    }

    public synchronized void addUpload(LogUpload upload) {
        uploads.add(upload);
    }

    public synchronized List<LogUpload> uploads() {
        return new ArrayList<LogUpload>(uploads);
    }

    /**
     * The package a newer version is downloaded as: a zip (as an APK is) of 300 KB that names its
     * version, made once per version asked.
     */
    public synchronized byte[] updateFile(String version) {
        byte[] updateFile = updateFiles.get(version);
        if (updateFile == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.setLevel(0);
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(version.getBytes("UTF-8"));
                zip.closeEntry();
                byte[] body = new byte[300 * 1024];
                new Random(version.hashCode()).nextBytes(body);
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(body);
                zip.closeEntry();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            updateFile = bytes.toByteArray();
            updateFiles.put(version, updateFile);
        }
        return updateFile;
    }
}
