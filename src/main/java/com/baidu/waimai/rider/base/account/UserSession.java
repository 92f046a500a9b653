/*
 * Process-wide holder of the rider's login session, last location and balance, backed by the
 * private "pref_user_info" SharedPreferences file. onLoginSuccess splits the server login config
 * into a key/value config map and the remaining model, and writes each, plus app version, login
 * flag and dispatcher phone, to prefs; logout clears the same keys and the PassManager cache. The
 * login config, config map and app version are read from prefs lazily on first use and then kept
 * in fields. Location and balance live only in memory.
 */
package com.baidu.waimai.rider.base.account;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.SystemClock;

import com.baidu.location.BDLocation;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.BaseRes;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.model.ConfigModel;
import com.baidu.waimai.rider.base.model.LoginConfigModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UserSession {
    /**
     * Cache of the "app_version" pref; null means not loaded yet or cleared.
     */
    private String appVersion;
    private BalanceInfoModel balanceInfo;
    /**
     * Cache of the "user_info" pref, filled by getLoginConfig while null.
     */
    private LoginConfigModel loginConfig;
    /**
     * Config pairs from the login response; null when none were saved or not yet loaded.
     */
    private Map<String, String> configs;
    private BDLocation location;
    /**
     * elapsedRealtime of the last setLocation call, 0 after resetLocation; isLocationExpired
     * measures from it.
     */
    private long locationTime;
    /**
     * Copied from the last non-null location; 0.0 counts as no fix in hasValidLocation.
     */
    private double latitude;
    private double longitude;
    /**
     * In-memory flag set only by setLoggedIn; separate from the persisted "login" pref that
     * isLoginValid reads.
     */
    private boolean loggedIn;
    /**
     * Returned as is by getParams; since updateParam replaces only existing keys, new keys can
     * only be added through that map.
     */
    private Map<String, String> params;
    private SharedPreferences prefs;
    /**
     * Last key taken from the login config; getUserKey falls back to it when the config has none,
     * and logout clears it.
     */
    private String userKey;

    /**
     * Holder idiom: class initialization builds INSTANCE once, on the first getInstance call, and
     * the JVM makes that thread-safe.
     */
    private static final class SingletonHolder {
        private static final UserSession INSTANCE = new UserSession();
    }

    /**
     * Delegates to the private constructor; the byte argument is ignored.
     */
    UserSession(byte b) {
        this();
    }

    private UserSession() {
        this.params = new HashMap();
        this.loggedIn = false;
        // Relies on BaiduRiderApplication.getInstance() already returning the application; mode 0
        // is a private prefs file.
        this.prefs = BaiduRiderApplication.getInstance().getSharedPreferences("pref_user_info", 0);
    }

    public static UserSession getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Rebuilds the config map from the list and persists it as JSON under "configs"; a null or
     * empty list stores null. Null entries and entries with an empty key or value are dropped, and
     * a repeated key keeps the later value, e.g. [(a,1),(b,""),(a,2)] gives {a=2}.
     */
    private void saveConfigs(List<ConfigModel> configList) {
        if (RiderUtils.isListEmpty(configList)) {
            this.configs = null;
        } else {
            this.configs = new HashMap();
            for (ConfigModel config : configList) {
                if (!(config == null || RiderUtils.isEmptyText(config.getKey()) || RiderUtils.isEmptyText(config.getValue()))) {
                    this.configs.put(config.getKey(), config.getValue());
                }
            }
        }
        // Putting a null string removes the key in SharedPreferences, so getConfigs then finds
        // nothing; commit writes synchronously.
        Editor p = this.prefs.edit();
        if (this.configs == null) {
            p.putString("configs", null);
        } else {
            p.putString("configs", RiderUtils.toJson(this.configs));
        }
        p.commit();
    }

    /**
     * Passing null also clears the cached field, so the next getLoginConfig reads prefs again.
     */
    private void saveLoginConfig(LoginConfigModel model) {
        this.loginConfig = model;
        Editor p = this.prefs.edit();
        p.putString("user_info", RiderUtils.toJson(model));
        p.commit();
    }

    /**
     * Persists the flag isLoginValid checks; the in-memory loggedIn field is not touched.
     */
    private void saveLoginState(boolean loginState) {
        Editor p = this.prefs.edit();
        p.putBoolean("login", loginState);
        p.commit();
    }

    private void saveAppVersion(String version) {
        this.appVersion = version;
        Editor p = this.prefs.edit();
        p.putString("app_version", version);
        p.commit();
    }

    private void saveDispatcherPhone(String phone) {
        Editor p = this.prefs.edit();
        p.putString("dispatcher_phone", phone);
        p.commit();
    }

    /**
     * The listener sees later changes of the user prefs.
     */
    public final void registerPrefListener(OnSharedPreferenceChangeListener listener) {
        this.prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * The time is stamped even for a null location, so the expiry clock restarts while latitude
     * and longitude keep their previous values.
     */
    public final void setLocation(BDLocation location) {
        this.locationTime = SystemClock.elapsedRealtime();
        this.location = location;
        if (this.location != null) {
            this.latitude = this.location.getLatitude();
            this.longitude = this.location.getLongitude();
        }
    }

    public final void setBalanceInfo(BalanceInfoModel model) {
        this.balanceInfo = model;
    }

    /**
     * Order matters: the config list is saved to its own pref and removed from the model before
     * the model is stored, so "user_info" never also holds the configs. The app version, login
     * flag and dispatcher phone follow, then the user's module is loaded.
     */
    public final void onLoginSuccess(LoginConfigModel config) {
        if (config != null) {
            saveConfigs(config.getConfigs());
            config.setConfigs((List) null);
            saveLoginConfig(config);
            saveAppVersion(RiderUtils.getAppVersionName());
            saveLoginState(true);
            saveDispatcherPhone(config.getDispatchPhone());
            ModuleManager.loadModule(config.getUsername());
            return;
        }
        // Reached only with a null config, so the message ends in "[null]".
        RiderUtils.showToast("用户名信息获取失败[" + (config != null ? config.toString() : "null") + "]");
    }

    /**
     * Stores the name lower-cased, e.g. "Rider01" becomes "rider01"; an empty or null name is
     * stored unchanged.
     */
    public final void saveLoginUserName(String username) {
        if (!RiderUtils.isEmptyText(username)) {
            username = username.toLowerCase();
        }
        Editor p = this.prefs.edit();
        p.putString("login_user_name", username);
        p.commit();
    }

    // Only keys already present in the map are updated.
    public final void updateParam(String key, String value) {
        if (this.params.containsKey(key)) {
            this.params.put(key, value);
        }
    }

    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Ignored without a login config or with an empty phone; otherwise the phone is set on the
     * cached config and the whole config is saved again.
     */
    public final void saveBindPhone(String bindPhone) {
        LoginConfigModel config = getLoginConfig();
        if (getLoginConfig() != null && !RiderUtils.isEmptyText(bindPhone)) {
            config.setBindPhone(bindPhone);
            saveLoginConfig(config);
        }
    }

    public final boolean isLoggedIn() {
        return this.loggedIn;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * Clears time and coordinates but keeps the location object; afterwards hasValidLocation is
     * false and isLocationExpired is true once the device has been up over ten minutes.
     */
    public final void resetLocation() {
        this.locationTime = 0;
        this.latitude = 0.0d;
        this.longitude = 0.0d;
    }

    /**
     * False when either coordinate is exactly 0.0 or Double.MIN_VALUE, the smallest positive
     * double; e.g. (39.9, 0.0) is invalid, (39.9, 116.4) valid.
     */
    public final boolean hasValidLocation() {
        return (this.latitude == 0.0d || this.longitude == 0.0d || Double.MIN_VALUE == this.latitude || Double.MIN_VALUE == this.longitude) ? false : true;
    }

    // A location older than ten minutes counts as expired.
    public final boolean isLocationExpired() {
        // With locationTime 0 (never set or reset), this is true once elapsedRealtime passes
        // 600000 ms.
        return SystemClock.elapsedRealtime() - this.locationTime > 600000;
    }

    /**
     * Clears each persisted session value and the key cache, then PassManager's cache; the
     * in-memory loggedIn flag, location, balance and params stay as they are.
     */
    public final void logout() {
        saveDispatcherPhone(null);
        saveAppVersion(null);
        saveLoginConfig(null);
        saveConfigs(null);
        saveLoginState(false);
        this.userKey = null;
        PassManager.getInstance().clearCache();
    }

    /**
     * Needs all three: a PassManager login, a login config from cache or prefs, and the persisted
     * "login" flag set by onLoginSuccess.
     */
    public final boolean isLoginValid() {
        return PassManager.getInstance().isLogin() && getLoginConfig() != null && this.prefs.getBoolean("login", false);
    }

    /**
     * Lower-cases on read too, so the result matches saveLoginUserName's form whatever prefs hold;
     * a missing pref gives the empty string.
     */
    public final String getLoginUserName() {
        String username = this.prefs.getString("login_user_name", "");
        if (!RiderUtils.isEmptyText(username)) {
            username = username.toLowerCase();
        }
        return username;
    }

    /**
     * Reads prefs only while the field is null; after logout the pref is gone too, so each call
     * rereads and returns null.
     */
    public final String getAppVersion() {
        if (this.appVersion == null) {
            this.appVersion = this.prefs.getString("app_version", null);
        }
        return this.appVersion;
    }

    /**
     * Parses "user_info" once and reuses the object, so edits to the returned model, as
     * saveBindPhone makes, are seen by later calls.
     */
    public final LoginConfigModel getLoginConfig() {
        if (this.loginConfig == null) {
            String json = this.prefs.getString("user_info", null);
            if (json != null) {
                this.loginConfig = (LoginConfigModel) RiderUtils.fromJson(json, new LoginConfigTypeToken(this).getType());
            }
        }
        return this.loginConfig;
    }

    // Prefixed key; the cached key is used when the login config has none.
    public final String getUserKey() {
        // Example: with cached key k1 and config key k2, the result is the fixed prefix plus k2
        // and the cache becomes k2; with neither key, the empty string.
        String v = "";
        if (!RiderUtils.isEmptyText(this.userKey)) {
            v = "<SALT_PLACEHOLDER>" + this.userKey;
        }
        if (getLoginConfig() == null || RiderUtils.isEmptyText(getLoginConfig().getKey())) {
            return v;
        }
        this.userKey = getLoginConfig().getKey();
        return "<SALT_PLACEHOLDER>" + this.userKey;
    }

    public final String getUserPhoto() {
        return (getLoginConfig() == null || RiderUtils.isEmptyText(getLoginConfig().getPhoto())) ? "" : getLoginConfig().getPhoto();
    }

    public final String getUserName() {
        return (getLoginConfig() == null || RiderUtils.isEmptyText(getLoginConfig().getUsername())) ? "" : getLoginConfig().getUsername();
    }

    /**
     * Returns the config's real name without the empty check the photo and user name getters
     * apply.
     */
    public final String getRealName2() {
        return getLoginConfig() != null ? getLoginConfig().getRealName() : "";
    }

    /**
     * Always false in debug mode, whatever the config says, and false without a config.
     */
    public final boolean isAllMissionComplete2() {
        return (RiderUtils.isDebugMode || getLoginConfig() == null) ? false : getLoginConfig().isAllMissionComplete();
    }

    /**
     * Prefers the config's bind phone; without one, falls back to the PassManager session phone,
     * then to the empty string.
     */
    public final String getBindPhone2() {
        return (getLoginConfig() == null || RiderUtils.isEmptyText(getLoginConfig().getBindPhone())) ? PassManager.getInstance().getSession() != null ? PassManager.getInstance().getSession().getPhone() : "" : getLoginConfig().getBindPhone();
    }

    /**
     * Falls back to the default dispatcher phone resource when the pref is absent, including after
     * logout removes it.
     */
    public final String getDispatcherPhone() {
        return this.prefs.getString("dispatcher_phone", RiderUtils.getStringRes(BaseRes.StringRes.defaultDispatcherPhone));
    }

    public final BalanceInfoModel getBalanceInfo() {
        return this.balanceInfo;
    }

    /**
     * Same lazy load as getLoginConfig: parses the "configs" JSON once and returns null when
     * nothing is saved.
     */
    public final Map<String, String> getConfigs() {
        if (this.configs == null) {
            String json = this.prefs.getString("configs", null);
            if (json != null) {
                this.configs = (Map) RiderUtils.fromJson(json, new ConfigMapTypeToken(this).getType());
            }
        }
        return this.configs;
    }

    /**
     * Returns the live map, not a copy, so changes by any caller affect every later reader.
     */
    public final Map<String, String> getParams() {
        return this.params;
    }
}
