// Replacement servers for the app's tests and runs (stubs/server, test scope): the one in-memory
// state that the sign-in stand-in (PassServer) and the rider API replacement (RiderApiServer)
// share, seeded from stubs/server/rider-data.json. Accounts, sessions (WMUSS), captcha answers,
// SMS codes and one-time tokens live here; nothing is sent anywhere: codes and answers are printed
// to stdout and readable through the methods below.
package com.baidu.waimai.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared state of the replacement servers. Every method is synchronized: the servers answer on
 * their own threads.
 */
public class ServerState {

    /** The seed file, relative to the project directory (Maven's working directory). */
    public static final String SEED_FILE = "stubs/server/rider-data.json";

    private static final long SMS_LIFETIME_MILLIS = 10 * 60 * 1000L;

    /** One account of the sign-in service, which is also a rider of the rider API. */
    public static final class Account {
        public String account;
        public String phone = "";
        public String password = "";
        /** A weak password without a phone cannot be changed at login: the station binds one first. */
        public boolean bindRequired;
        public String userid;
        public String realname = "";
        public String idCard = "";
        public String dispatchPhone = "";
        public String key = "";
        public String city = "";
        public String vehicle = "";
        public String balance = "0.00";
        public String workStatus = "0";
        public String missionStatus = "0";
        /** Failed password logins since the last success; from a threshold on a captcha is asked. */
        int failures;
    }

    private static final class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<Account>();
    /** WMUSS -> account name. */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** captcha token -> answer of the image last drawn for it ("" before any image). */
    private final Map<String, String> captchas = new HashMap<String, String>();
    /** phone + "/" + type -> code. */
    private final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    /** weak password token -> account name. */
    private final Map<String, String> weakTokens = new HashMap<String, String>();
    /** reset token (from a validated SMS code) -> account name, or the phone when no account has it. */
    private final Map<String, String> resetTokens = new HashMap<String, String>();
    private final Map<String, String> latestVersion = new LinkedHashMap<String, String>();
    private final List<Map<String, String>> configs = new ArrayList<Map<String, String>>();
    /** The push bindings and messages of the link server replacement (seed key "link"). */
    public final LinkBook link = new LinkBook();
    /** The orders (new, to fetch, to send, finished, cancelled) of the seed's "orders" key. */
    private final OrderBook orders = new OrderBook();
    /** The riders' wallets and the bind-card pick lists of the seed's "wallet" key. */
    private final Wallet wallet = new Wallet();
    /** The feedback, uploaded logs and update file of the settings endpoints (SettingsApi). */
    public final SettingsRecords settings = new SettingsRecords();
    /** Notices, newer missions, work cities and vehicles (MissionApi) of their seed keys. */
    private final MissionState missions = new MissionState();
    private String latestCaptchaAnswer;
    private int captchaAfterFailures = 2;
    private int smsCountdown = 60;
    private int nextUserId = 2001;

    /** Reads the seed file from the project directory. */
    public static ServerState fromSeed() throws IOException {
        return fromSeed(Paths.get(SEED_FILE));
    }

    public static ServerState fromSeed(Path file) throws IOException {
        ServerState state = new ServerState();
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            state.load(new Gson().fromJson(reader, JsonObject.class));
        }
        return state;
    }

    private void load(JsonObject seed) {
        captchaAfterFailures = seed.has("captcha_after_failures") ? seed.get("captcha_after_failures").getAsInt() : 2;
        smsCountdown = seed.has("sms_countdown") ? seed.get("sms_countdown").getAsInt() : 60;
        if (seed.has("version")) {
            for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("version").entrySet()) {
                latestVersion.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        if (seed.has("configs")) {
            for (JsonElement element : seed.getAsJsonArray("configs")) {
                Map<String, String> config = new LinkedHashMap<String, String>();
                config.put("key", text(element.getAsJsonObject(), "key"));
                config.put("value", text(element.getAsJsonObject(), "value"));
                configs.add(config);
            }
        }
        orders.load(seed);
        link.load(seed);
        wallet.load(seed);
        missions.load(seed);
        JsonArray users = seed.getAsJsonArray("users");
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            Account account = new Account();
            account.account = text(user, "account");
            account.phone = text(user, "phone");
            account.password = text(user, "password");
            account.bindRequired = user.has("bind_required") && user.get("bind_required").getAsBoolean();
            account.userid = text(user, "userid");
            account.realname = text(user, "realname");
            account.idCard = text(user, "id_card");
            account.dispatchPhone = text(user, "dispatch_phone");
            account.key = text(user, "k");
            account.city = text(user, "city");
            account.vehicle = text(user, "vehicle");
            account.missionStatus = user.has("mission_status") ? text(user, "mission_status") : "0";
            accounts.add(account);
        }
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    // ---------------------------------------------------------------- accounts

    /** The account whose name or bound phone is the given text, or null. */
    public synchronized Account findAccount(String nameOrPhone) {
        if (nameOrPhone == null || nameOrPhone.isEmpty()) {
            return null;
        }
        for (Account account : accounts) {
            if (account.account.equalsIgnoreCase(nameOrPhone) || nameOrPhone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    /** A new account named by its phone. */
    public synchronized Account addAccount(String phone, String password) {
        Account account = new Account();
        account.account = phone;
        account.phone = phone;
        account.password = password;
        account.userid = String.valueOf(nextUserId++);
        account.key = "k" + account.userid;
        accounts.add(account);
        return account;
    }

    /** The pass rule for a strong password: at least 8 characters with a letter and a digit. */
    public static boolean isStrong(String password) {
        return password != null && password.length() >= 8
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    public synchronized boolean needsCaptcha(Account account) {
        return account.failures >= captchaAfterFailures;
    }

    /** Counts a failed login; true when from now on a captcha is asked. */
    public synchronized boolean countFailure(Account account) {
        account.failures++;
        return needsCaptcha(account);
    }

    public synchronized void setPassword(Account account, String password) {
        account.password = password;
        account.failures = 0;
        endSessionsOf(account);
    }

    // ---------------------------------------------------------------- sessions

    /** Opens a session for the account and returns its WMUSS. */
    public synchronized String openSession(Account account) {
        account.failures = 0;
        String wmuss = newToken();
        sessions.put(wmuss, account.account);
        return wmuss;
    }

    /** The account of a live session, or null for an unknown or ended one. */
    public synchronized Account sessionAccount(String wmuss) {
        if (wmuss == null || !sessions.containsKey(wmuss)) {
            return null;
        }
        return findAccount(sessions.get(wmuss));
    }

    /** Ends one session, as a logout or an expiry does. */
    public synchronized void endSession(String wmuss) {
        sessions.remove(wmuss);
    }

    /** Ends every session of the account (its password changed). */
    public synchronized void endSessionsOf(Account account) {
        sessions.values().removeIf(name -> name.equals(account.account));
    }

    public synchronized boolean isSessionLive(String wmuss) {
        return sessions.containsKey(wmuss);
    }

    // ---------------------------------------------------------------- captcha

    public synchronized String newCaptchaToken() {
        String token = newToken();
        captchas.put(token, "");
        return token;
    }

    public synchronized boolean isCaptchaToken(String token) {
        return token != null && captchas.containsKey(token);
    }

    /** Draws a new answer for the token (each image has its own answer) and prints it. */
    public synchronized String newCaptchaAnswer(String token) {
        String answer = digits(4);
        captchas.put(token, answer);
        latestCaptchaAnswer = answer;
        System.out.println("[pass] captcha " + token + " answer " + answer);
        return answer;
    }

    /** The answer of the image last drawn for the token, or null. */
    public synchronized String captchaAnswer(String token) {
        return captchas.get(token);
    }

    /** The answer of the image drawn last, for any token, or null. */
    public synchronized String latestCaptchaAnswer() {
        return latestCaptchaAnswer;
    }

    /** Checks an answer; a checked image is spent either way, so the next try needs a new one. */
    public synchronized boolean checkCaptcha(String token, String answer) {
        String expected = token == null ? null : captchas.get(token);
        if (expected == null || expected.isEmpty()) {
            return false;
        }
        captchas.put(token, "");
        return expected.equalsIgnoreCase(answer == null ? "" : answer.trim());
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a code for the phone and the purpose, "sends" it (prints it) and returns it. */
    public synchronized String sendSms(String phone, String type) {
        String code = digits(6);
        smsCodes.put(phone + "/" + type, new SmsCode(code, System.currentTimeMillis() + SMS_LIFETIME_MILLIS));
        System.out.println("[sms] to " + phone + " (type " + type + ") code " + code);
        return code;
    }

    /** The last live code sent to the phone for any purpose, or null. */
    public synchronized String lastSmsCode(String phone) {
        String found = null;
        long latest = 0;
        for (Map.Entry<String, SmsCode> entry : smsCodes.entrySet()) {
            if (entry.getKey().startsWith(phone + "/") && entry.getValue().expires > latest) {
                latest = entry.getValue().expires;
                found = entry.getValue().code;
            }
        }
        return found;
    }

    /** True when the code is live for the phone and one of the purposes. */
    public synchronized boolean checkSms(String phone, String code, String... types) {
        if (phone == null || code == null || code.isEmpty()) {
            return false;
        }
        for (String type : types) {
            SmsCode sms = smsCodes.get(phone + "/" + type);
            if (sms != null && sms.expires > System.currentTimeMillis() && sms.code.equals(code.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A used code can't be used again. */
    public synchronized void spendSms(String phone, String type) {
        smsCodes.remove(phone + "/" + type);
    }

    public int smsCountdown() {
        return smsCountdown;
    }

    // ---------------------------------------------------------------- one-time tokens

    public synchronized String newWeakToken(Account account) {
        String token = newToken();
        weakTokens.put(token, account.account);
        return token;
    }

    public synchronized Account weakTokenAccount(String token) {
        return token == null || !weakTokens.containsKey(token) ? null : findAccount(weakTokens.get(token));
    }

    public synchronized void spendWeakToken(String token) {
        weakTokens.remove(token);
    }

    /** A token that stands for a validated SMS code of the account name or phone. */
    public synchronized String newResetToken(String accountOrPhone) {
        String token = newToken();
        resetTokens.put(token, accountOrPhone);
        return token;
    }

    /** Takes the token: it can be used once. */
    public synchronized String takeResetToken(String token) {
        return token == null ? null : resetTokens.remove(token);
    }

    // ---------------------------------------------------------------- rider API data

    /** The latest app version and its download, as the seed gives them. */
    public synchronized Map<String, String> latestVersion() {
        return new LinkedHashMap<String, String>(latestVersion);
    }

    /** Publishes a field of the latest version (version, isforceupdate, tips...), as a release does. */
    public synchronized void putVersion(String key, String value) {
        latestVersion.put(key, value);
    }

    public synchronized List<Map<String, String>> configs() {
        return new ArrayList<Map<String, String>>(configs);
    }

    /** Sets a config the app gets with /getconfig (the station changes a setting). */
    public synchronized void putConfig(String key, String value) {
        configs.removeIf(config -> key.equals(config.get("key")));
        Map<String, String> config = new LinkedHashMap<String, String>();
        config.put("key", key);
        config.put("value", value);
        configs.add(config);
    }

    public OrderBook orders() {
        return orders;
    }

    public Wallet wallet() {
        return wallet;
    }

    public MissionState missions() {
        return missions;
    }

    // ---------------------------------------------------------------- push

    /**
     * Sends an event the rider API created to the rider's devices as a pass-through push (a
     * PushModel: type, title, content, action {lb, rb, action, extra}; the id carrying its time is
     * made unless given).
     */
    public void publish(String userid, Map<String, Object> push) {
        link.publish(userid, push, false);
    }

    /** Sends the event as a notification (title and content shown by the system). */
    public void publishNotice(String userid, Map<String, Object> push) {
        link.publish(userid, push, true);
    }

    // ---------------------------------------------------------------- helpers

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        return token.toString();
    }

    private String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
