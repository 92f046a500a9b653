// Replacement servers (stubs/server, test scope): the rider API's data of the notice, newer-mission,
// work-city and vehicle screens: the station's notices and which rider has read which, each rider's
// newer-mission steps, and the pick lists of work cities and vehicles. Seeded from the top-level
// keys "notices", "newer_missions", "cities" and "vehicles" of stubs/server/rider-data.json.
package com.baidu.waimai.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Notices, newer missions, cities and vehicles. Every method is synchronized: the servers answer on
 * their own threads.
 */
public class MissionState {

    /** Step states as /newermissionlist sends them (mission_status). */
    public static final String STEP_LOCKED = "0";
    public static final String STEP_OPEN = "1";
    public static final String STEP_DONE = "2";
    /** The steps: the identity check (/checkidentity), the study page and the exam page. */
    public static final String STEP_IDENTITY = "1";
    public static final String STEP_STUDY = "2";
    public static final String STEP_EXAM = "3";

    /** A notice of the station; the newest comes first. */
    public static final class Notice {
        public String id;
        public String title;
        public String content;
        /** Epoch seconds. */
        public long time;
        final Set<String> readBy = new HashSet<String>();
    }

    private final List<Notice> notices = new ArrayList<Notice>();
    /** mission_id and mission_name of each step, in order. */
    private final List<Map<String, String>> steps = new ArrayList<Map<String, String>>();
    /** account name -> mission_id -> step state. */
    private final Map<String, Map<String, String>> progress = new HashMap<String, Map<String, String>>();
    /** cityid, cityname, teamname. */
    private final List<Map<String, String>> cities = new ArrayList<Map<String, String>>();
    /** type, vehile_name (the names the app reads). */
    private final List<Map<String, String>> vehicles = new ArrayList<Map<String, String>>();
    private int nextNoticeId = 1;

    void load(JsonObject seed) {
        if (seed.has("notices")) {
            for (JsonElement element : seed.getAsJsonArray("notices")) {
                JsonObject item = element.getAsJsonObject();
                Notice notice = new Notice();
                notice.id = item.get("id").getAsString();
                notice.title = item.get("title").getAsString();
                notice.content = item.has("content") ? item.get("content").getAsString() : "";
                notice.time = item.get("time").getAsLong();
                if (item.has("read_by")) {
                    for (JsonElement name : item.getAsJsonArray("read_by")) {
                        notice.readBy.add(name.getAsString());
                    }
                }
                notices.add(notice);
                nextNoticeId = Math.max(nextNoticeId, Integer.parseInt(notice.id) + 1);
            }
            notices.sort((a, b) -> Long.compare(b.time, a.time));
        }
        readList(seed, "newer_missions", steps, "mission_id", "mission_name");
        readList(seed, "cities", cities, "cityid", "cityname", "teamname");
        readList(seed, "vehicles", vehicles, "type", "vehile_name");
    }

    private static void readList(JsonObject seed, String key, List<Map<String, String>> into, String... fields) {
        if (!seed.has(key)) {
            return;
        }
        for (JsonElement element : seed.getAsJsonArray(key)) {
            Map<String, String> item = new LinkedHashMap<String, String>();
            for (String field : fields) {
                JsonObject object = element.getAsJsonObject();
                item.put(field, object.has(field) ? object.get(field).getAsString() : "");
            }
            into.add(item);
        }
    }

    // ---------------------------------------------------------------- notices

    /** A new notice of the station, the newest from now on. */
    public synchronized Notice publishNotice(String title, String content) {
        Notice notice = new Notice();
        notice.id = String.valueOf(nextNoticeId++);
        notice.title = title;
        notice.content = content;
        notice.time = System.currentTimeMillis() / 1000;
        notices.add(0, notice);
        return notice;
    }

    public synchronized int noticeCount() {
        return notices.size();
    }

    /** The notices from offset on (at most limit), each with is_read "1" when the rider has read it. */
    public synchronized List<Map<String, String>> noticePage(ServerState.Account rider, int offset, int limit) {
        List<Map<String, String>> page = new ArrayList<Map<String, String>>();
        for (int i = offset; i < notices.size() && i < offset + limit; i++) {
            Notice notice = notices.get(i);
            Map<String, String> item = new LinkedHashMap<String, String>();
            item.put("id", notice.id);
            item.put("title", notice.title);
            item.put("time", String.valueOf(notice.time));
            item.put("is_read", notice.readBy.contains(rider.account) ? "1" : "0");
            page.add(item);
        }
        return page;
    }

    /** The rider opens the notice: from now on it is read. Null for an unknown id. */
    public synchronized Notice readNotice(ServerState.Account rider, String id) {
        for (Notice notice : notices) {
            if (notice.id.equals(id)) {
                notice.readBy.add(rider.account);
                return notice;
            }
        }
        return null;
    }

    public synchronized boolean hasRead(ServerState.Account rider, String id) {
        for (Notice notice : notices) {
            if (notice.id.equals(id)) {
                return notice.readBy.contains(rider.account);
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- newer missions

    /** The rider's steps: a rider whose missions are complete has all done, others start at step one. */
    private Map<String, String> stepsOf(ServerState.Account rider) {
        Map<String, String> states = progress.get(rider.account);
        if (states == null) {
            states = new LinkedHashMap<String, String>();
            for (Map<String, String> step : steps) {
                boolean first = states.isEmpty();
                states.put(step.get("mission_id"), "1".equals(rider.missionStatus) ? STEP_DONE : first ? STEP_OPEN : STEP_LOCKED);
            }
            progress.put(rider.account, states);
        }
        return states;
    }

    /** The state of one step of the rider ("" for an unknown step). */
    public synchronized String stepState(ServerState.Account rider, String missionId) {
        String state = stepsOf(rider).get(missionId);
        return state == null ? "" : state;
    }

    /** The rows of /newermissionlist. */
    public synchronized List<Map<String, String>> missions(ServerState.Account rider) {
        Map<String, String> states = stepsOf(rider);
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (Map<String, String> step : steps) {
            String state = states.get(step.get("mission_id"));
            Map<String, String> item = new LinkedHashMap<String, String>(step);
            item.put("mission_status", state);
            item.put("mission_status_desc", STEP_DONE.equals(state) ? "（已完成）" : STEP_LOCKED.equals(state) ? "（未开始）" : "");
            list.add(item);
        }
        return list;
    }

    /**
     * Completes an open step: the next one opens, and after the last the rider's mission_status
     * (what /getconfig sends) becomes "1". False when the step was not open.
     */
    public synchronized boolean completeStep(ServerState.Account rider, String missionId) {
        Map<String, String> states = stepsOf(rider);
        if (!STEP_OPEN.equals(states.get(missionId))) {
            return false;
        }
        states.put(missionId, STEP_DONE);
        boolean opened = false;
        for (Map.Entry<String, String> entry : states.entrySet()) {
            if (STEP_LOCKED.equals(entry.getValue()) && !opened) {
                entry.setValue(STEP_OPEN);
                opened = true;
            }
        }
        if (!states.containsValue(STEP_OPEN) && !states.containsValue(STEP_LOCKED)) {
            rider.missionStatus = "1";
        }
        return true;
    }

    // ---------------------------------------------------------------- cities and vehicles

    public synchronized List<Map<String, String>> cities() {
        return new ArrayList<Map<String, String>>(cities);
    }

    public synchronized List<Map<String, String>> vehicles() {
        return new ArrayList<Map<String, String>>(vehicles);
    }

    /** The work city of the id (cityid, cityname, teamname), or null. */
    public synchronized Map<String, String> city(String id) {
        for (Map<String, String> city : cities) {
            if (city.get("cityid").equals(id)) {
                return city;
            }
        }
        return null;
    }

    /** The name of the work city of the id, or null. */
    public synchronized String cityName(String id) {
        Map<String, String> city = city(id);
        return city == null ? null : city.get("cityname");
    }

    /** The name of the vehicle of the key (type), or null. */
    public synchronized String vehicleName(String type) {
        for (Map<String, String> vehicle : vehicles) {
            if (vehicle.get("type").equals(type)) {
                return vehicle.get("vehile_name");
            }
        }
        return null;
    }
}
