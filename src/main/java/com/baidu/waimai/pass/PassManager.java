/*
 * Keeps one process-wide holder for the SDK configuration, the network service and the login
 * session. init must run first: every public method but init and getInstance calls
 * checkConfiguration and throws IllegalStateException until a configuration is stored. The session
 * methods do not store anything themselves; they hand the configured Context to SessionCache,
 * which keeps the values in memory and in SharedPreferences. getEncrypt passes the password
 * through a native routine loaded once when the class is initialised.
 */
package com.baidu.waimai.pass;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.waimai.pass.model.PassAccount;

public class PassManager {
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;
    public static final String TAG = "PassManager";
    private PassConfiguration mPassConfiguration;
    private PassService mPassService;

    /**
     * The JVM creates INSTANCE only when getInstance first touches this class, so the singleton is
     * built lazily and without explicit locking.
     */
    private static final class InstanceHolder {
        private static final PassManager INSTANCE = new PassManager();
    }

    private PassManager() {
    }

    public static PassManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 初始化, 保存用户提供给SDK用的配置
     *
     * @param configuration 配置信息
     */
    public synchronized void init(PassConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException(this.getClass().getSimpleName()
                    + " initialized failed: PassConfiguration can't be null");
        }

        // The service is created only on the first init, and only when running in the main
        // process. A later init replaces the configuration but keeps the existing service. In any
        // other process getService returns null.
        if (mPassConfiguration == null) {
            if (isCurrentProcess(configuration.getContext())) {
                mPassService = new PassService(configuration.getContext());
            }
        }
        this.mPassConfiguration = configuration;
    }

    private void checkConfiguration() {
        if (mPassConfiguration == null) {
            throw new IllegalStateException(
                    getClass().getSimpleName() + " have not been initialized");
        }
    }

    public PassService getService() {
        checkConfiguration();
        return mPassService;
    }

    public PassConfiguration getConfiguration() {
        checkConfiguration();
        return mPassConfiguration;
    }

    private boolean isCurrentProcess(Context context) {
        String pn = getCurProcessName(context);
        String packageName = getPackageName(context);

        // Either name being empty counts as "not the main process". For example, a ":push" process
        // name never equals the package's main process name.
        return !TextUtils.isEmpty(pn) && !TextUtils.isEmpty(packageName) && pn.equals(packageName);
    }

    private String getCurProcessName(Context context) {
        if (context != null) {
            try {
                int pid = android.os.Process.myPid();

                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);

                // Finds the entry whose pid matches this process. If none matches, the method
                // falls through to the final empty string.
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                        .getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                return "";
            }
        }
        return "";
    }

    private String getPackageName(Context context) {
        if (context != null) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                // The result is the application's declared main process name, which is the package
                // name unless the manifest overrides it.
                return info.processName;
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                return "";
            }
        }
        return "";
    }

    private String getSignature() {
        checkConfiguration();

        if (mPassConfiguration != null) {
            String packageName = mPassConfiguration.getContext().getPackageName();
            try {
                PackageInfo packageInfo = mPassConfiguration
                        .getContext()
                        .getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

                Signature[] signature = packageInfo.signatures;
                Log.e(TAG, "signature.hashcode=" + signature[0].hashCode());
                return signature[0].hashCode() + "";
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    public String getEncrypt(String password) {
        checkConfiguration();

        // A null or empty password is returned as it is. If the native call fails, for example
        // because the library never loaded, the plain password is returned.
        if (!TextUtils.isEmpty(password)) {
            try {
                String encryptPassword = new String(base64Encode(password.getBytes("utf-8")));
                return encryptPassword;
            } catch (Throwable e) {
                e.printStackTrace();
                return password;
            }
        }

        return password;
    }

    // 由 PassEncrypt 本地库实现
    public native byte[] base64Encode(byte[] data);

    static {
        // A load failure is only logged, so the class still initialises and getEncrypt falls back
        // through its own catch.
        try {
            System.loadLibrary("PassEncrypt");
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "loadLibrary failed：" + e.getMessage());
        }
    }

    public void setWMUss(String wmuss) {
        checkConfiguration();
        SessionCache.forContext(mPassConfiguration.getContext()).setWmuss(wmuss);
    }

    public String getWMUss() {
        checkConfiguration();
        return SessionCache.forContext(mPassConfiguration.getContext()).getWmuss();
    }

    public boolean isLogin() {
        checkConfiguration();
        // Being logged in means only that a non-empty wmuss is stored; the session object is not
        // checked.
        return !TextUtils.isEmpty(SessionCache.forContext(mPassConfiguration.getContext())
                .getWmuss());
    }

    public PassAccount getSession() {
        checkConfiguration();
        return SessionCache.forContext(mPassConfiguration.getContext()).getSession();
    }

    public void setSession(PassAccount session) {
        checkConfiguration();
        SessionCache.forContext(mPassConfiguration.getContext()).setSession(session);
    }

    public void clearCache() {
        checkConfiguration();
        SessionCache.forContext(mPassConfiguration.getContext()).clear();
    }
}
