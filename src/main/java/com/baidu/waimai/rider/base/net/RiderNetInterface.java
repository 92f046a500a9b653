/*
 * Wraps the rider app's server API: most public methods start from the device field set, add their
 * own fields, sign the set with addMd5Params, and pass it to a private sender. The sender joins
 * the HTTPS base URL with an endpoint path and hands the request to the shared RequestClient. The
 * Context constructor sets up a persistent cookie store, a cookie jar over it, and an OkHttp-based
 * client whose TLS checks go through xtm and DO_NOT_VERIFY; the no-argument constructor sets up
 * none of these. Every send except getCaptcha first runs setCookie, which copies the current WMUSS
 * value into the cookie store for the SERVER_URL host. The server location comes from the mutable
 * static SERVER_* fields, read on each request, so a change applies to later calls. Results come
 * back only through the NetCallback that the caller supplies.
 */
package com.baidu.waimai.rider.base.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.lbs.comwmlib.net.RequestClient;
import com.baidu.lbs.comwmlib.net.callback.NetCallback;
import com.baidu.lbs.comwmlib.net.callback.ProgressCallback;
import com.baidu.lbs.comwmlib.net.cookie.CookieJarImpl;
import com.baidu.lbs.comwmlib.net.cookie.PersistentCookieStore;
import com.baidu.lbs.comwmlib.net.dns.HttpDnsResolver;
import com.baidu.waimai.pass.PassConfiguration;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.Md5Util;
import com.baidu.waimai.rider.base.dialog.RemoteConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.io.File;
import java.net.CookiePolicy;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

public class RiderNetInterface implements Nullable {
    private static final String TAG = "RiderNetInterface";
    /**
     * Web page path prefixes exposed for callers; the request senders below build their URLs from
     * PATH_RIDER_HTTPS_UI instead.
     */
    public static final String PATH_RIDER_H5_UI = "/logistics/zhongbao/h5";
    public static final String PATH_RIDER_STATIC_H5_UI = "/static/wmdispatcher/stations/zhongbao";
    public static final String PATH_SHARE_H5 = "http://promo.delivery.example/promotion/client/getactivitytpl?na=zhongbao";
    public static final String PATH_SHARE_TEST_H5 = "http://share-test.example/assets/html/share_test.html";
    /**
     * PATH_RIDER_UI and PATH_RIDER_HTTPS_UI hold the same prefix; the senders in this class read
     * only PATH_RIDER_HTTPS_UI.
     */
    private static final String PATH_RIDER_UI = "/logistics/zhongbao/mobile";
    private static final String PATH_RIDER_HTTPS_UI = "/logistics/zhongbao/mobile";
    /**
     * Endpoint suffixes appended to the API prefix. Each one is also passed as the action to
     * addMd5Params, where it is substring-matched against the remote cheat_info_list, so renaming
     * a path can change whether cheatinfo is sent with it.
     */
    private static final String PATH_NEWORDER_LIST = "/newlist";
    private static final String PATH_GRAB_ORDER = "/graborder";
    private static final String PATH_GRAB_ORDER_RESULT = "/graborderresult";
    private static final String PATH_SENDORDER_LIST = "/sendlist";
    private static final String PATH_FETCHORDER_LIST = "/fetchlist";
    private static final String PATH_CONFIRM_ORDER_FETCH = "/confirmorderfetch";
    private static final String PATH_CONFIRM_ORDER_SEND = "/confirmordersend";
    private static final String PATH_DEAL_ORDER = "/dealcancel";
    private static final String PATH_FINISHED_LIST = "/finishlist";
    private static final String PATH_MISSION_LIST = "/newermissionlist";
    private static final String PATH_CHECK_UPDATE = "/checkversion";
    private static final String PATH_GETSMSCODE = "/getsmscode";
    private static final String PATH_APPLY_OPEN = "/applyopen";
    private static final String PATH_BANK_LIST = "/banklist";
    private static final String PATH_GETBALANCE_INFO = "/getbalanceinfo";
    private static final String PATH_GETBAND_CARD_DETAIL = "/getbandcarddetail";
    private static final String PATH_INDIVIDUAL_INFO = "/individualinfo";
    private static final String PATH_MODIFY_BALANCE_PWD = "/modifybalancepwd";
    private static final String PATH_GET_BALANCE_SMS_CODE = "/getbalancesmscode";
    private static final String PATH_APPLY_CASH = "/applycash";
    private static final String PATH_VALIDATE_PWD = "/validatebalancepwd";
    private static final String PATH_RESET_BALANCE_PWD = "/resetbalancepwd";
    private static final String PATH_BRANCH_BANK_LIST = "/branchbanklist";
    private static final String PATH_CITY_LIST = "/citylist";
    private static final String PATH_PROVINCE_LIST = "/provincelist";
    private static final String PATH_MONTH_OVERVIEW = "/monthoverview";
    private static final String PATH_CHECK_IDENTITY = "/checkidentity";
    private static final String PATH_FINANCE_LIST = "/financelist";
    private static final String PATH_DENY_CANCEL_ORDER = "/denycancel";
    private static final String PATH_MODIFY_CITY = "/modifyaccountcity";
    private static final String PATH_WORKCITY_LIST = "/getaccountcitylist";
    private static final String PATH_VEHICLE_LIST = "/getvehiclelist";
    private static final String PATH_MODIFY_VEHICLE = "/modifyvehicle";
    private static final String PATH_FINANCE_DETAIL = "/financedetail";
    private static final String PATH_GET_ORDER_DETAIL = "/getorderdetail";
    private static final String PATH_HAS_NEW_MSG = "/hasnewmsg";
    private static final String PATH_UPLOAD_IMAGE = "/uploadimage";
    private static final String PATH_ADDFEEDBACK = "/addfeedback";
    private static final String PATH_BINDPHONE = "/bindphone";
    private static final String PATH_VALIDATE_SMS = "/validatesms";
    private static final String PATH_VALIDATEINFO = "/validateinfo";
    private static final String PATH_GETCONFIG = "/getconfig";
    private static final String PATH_NOTICE_LIST = "/getmynoticelist";
    private static final String PATH_UNBIND_BANK_CARD = "/unbindbankcard";
    private static final String PATH_BIND_BANK_CARD = "/bindbankcard";
    private static final String PATH_UPLOAD_POSITION_MULTIPLE = "/uploadmultipleposition";
    private static final String PATH_MESSAGE_READ = "/messageRead";
    private static final String PATH_SET_WORK_STATUS = "/workstatus";
    private static final String PATH_SET_ORDER_HISTORY = "/teloperatehistory";
    private static final String PATH_NOTICE_CENTER_LIST = "/getnoticecenterlist";
    private static final String PATH_HELP_CENTER_LIST = "/gethelpcenterlist";
    private static final String PATH_CANCEL_PAGE_DATA = "/getcancelpagedata";
    private static final String PATH_DELIVERY_CANCEL = "/deliverycancel";
    private static final String PATH_VIOLATION_INFO = "/getviolationinfo";
    private static final String PATH_DISTRIBUTE_NOTICE_LIST = "/getmydistributenoticelist";
    private static final String PATH_FEEDBACK_NOTICE_LIST = "/getfeedbacknoticelist";
    private static final String PATH_INSURE_FEE_INFO = "/getinsurefeeinfo";
    private static final String PATH_APPLY_CHARGE = "/applycharge";
    private static final String PATH_UPLOAD_HEALTH_CARD = "/uploadhealthcard";
    private static final String PATH_COMMIT_VIOLATION_APPEAL = "/commitviolationappeal";


    /**
     * Wire names of form fields. Several differ from their constant: PARAM_ID_CARD sends
     * "idcredit" while PARAM_IDCREDIT sends "id_credit", PARAM_CHINSENAME sends "chinesename"
     * while PARAM_CHINESENAME sends "chinese_name", and PARAM_WORKCITY_ID sends "cityid". Choose a
     * constant by the wire name the endpoint expects.
     */
    private static final String PARAM_PHONE = "phone";
    private static final String PARAM_IDCREDIT = "id_credit";
    private static final String PARAM_CHINESENAME = "chinese_name";
    private static final String PARAM_CHINSENAME = "chinesename";
    private static final String PARAM_TYPE = "type";
    private static final String PARAM_BIND_PHONE = "bind_phone";
    private static final String PARAM_BANK_CAR_NUMBER = "bank_card_no";
    private static final String PARAM_BANK_CODE = "bank_code";
    private static final String PARAM_BRANCK_BANK_NAME = "branch_name";
    private static final String PARAM_BRANCK_BANK_CODE = "branch_code";
    private static final String PARAM_SMS_CODE = "sms_code";
    private static final String PARAM_PROVINCE_ID = "province_id";
    private static final String PARAM_CITY_ID = "city_id";
    private static final String PARAM_PWD = "pwd";
    private static final String PARAM_KEYWORD = "keyword";
    private static final String PARAM_OLD_PWD = "old_pwd";
    private static final String PARAM_NEW_PWD = "new_pwd";
    private static final String PARAM_MONTH = "month";
    private static final String PARAM_OFFSET = "offset";
    private static final String PARAM_LIMIT = "limit";
    private static final String PARAM_DATE = "date";
    private static final String PARAM_IDCREDIT_PIC = "idcredit_pic";
    private static final String PARAM_HOLDIDPHOTO = "holdidcredit_photo";
    private static final String PARAM_MD5_IDPIC = "md5_idcredit_pic";
    private static final String PARAM_MD5_HAND = "md5_hand";
    private static final String PARAM_CASH = "cash";
    private static final String PARAM_FINANCE_ID = "finance_id";
    private static final String PARAM_ONLY_ORDER = "only_order";
    private static final String PARAM_WORKCITY_ID = "cityid";
    private static final String PARAM_TEAMNAME = "teamname";
    private static final String PARAM_ORDER_ID = "orderid";
    private static final String PARAM_CONTENT = "content";
    private static final String PARAM_ID = "id";
    private static final String PARAM_CHECK_TOKEN = "check_token";
    private static final String PARAM_CAPTCHA = "captcha";
    private static final String PARAM_CAPTCHA_TOKEN = "captcha_token";
    private static final String PARAM_GROUPID = "group_id";
    private static final String PARAM_ORDERIDS = "orderids";
    private static final String PARAM_SIGN = "sign";
    private static final String PARAM_LAT = "lat";
    private static final String PARAM_LNG = "lng";
    private static final String PARAM_IS_FORCE = "is_force";
    private static final String PARAM_IS_LOGIN = "is_login";
    private static final String PARAM_FETCH_CODE = "fetch_code";
    private static final String PARAM_VEHICLE_TYPE = "vehicle_type";
    private static final String PARAM_ID_CARD = "idcredit";
    private static final String PARAM_WORK_STATUS = "work_status";
    private static final String PARAM_APP_INSTALL = "app_install_list";
    private static final String PARAM_APP_RUNNING = "app_running_list";
    private static final String PARAM_POSITION_JSON = "position_json";
    private static final String PARAM_ORDER_STATUS = "order_status";
    private static final String PARAM_ACTION_TYPE = "action_type";
    private static final String PARAM_ACTION_CODE = "action_code";
    private static final String PARAM_K = "k";
    private static final String PARAM_REASON_ID = "reason_id";
    private static final String PARAM_REMARK = "remark";
    private static final String PARAM_AMOUNT = "amount";
    private static final String PARAM_HEALTH_CARD_NO = "health_card_no";
    private static final String PARAM_DATE_TYPE = "date_type";
    private static final String PARAM_CARD_DATE = "card_date";
    private static final String PARAM_HEALTH_CARD_FRONT = "health_card_front";
    private static final String PARAM_HEALTH_CARD_BACK = "health_card_back";
    private static final String PARAM_HEALTH_CARD_HAND = "health_card_hand";
    private static final String PARAM_FETCH_APPEAL = "fetch_appeal";
    private static final String PARAM_SEND_APPEAL = "send_appeal";

    /**
     * The senders use SERVER_HTTPS_PROTOCOL, not SERVER_PROTOCOL. SERVER_URL is read on every
     * send, as the host in the URL, as the cookie domain in setCookie and in VERIFY_YIZHAN, so
     * reassigning it at runtime moves later requests and their WMUSS cookie to the new host.
     */
    public static String SERVER_PROTOCOL = "http://";
    public static String SERVER_URL = "api.delivery.example";

    public static String SERVER_PORT = "";
    public static String SERVER_HTTPS_PROTOCOL="https://";
    public static String SERVER_HTTPS_PORT = "";
    public static int mHttpPort = 80;
    public static int mHttpsPort =443;
    /**
     * Common field names, public so other classes can build matching parameter sets. PARAM_TIME
     * carries the millisecond timestamp that addMd5Params adds before hashing.
     */
    public static final String PARAM_APP_ID = "appid";
    public static final String PARAM_USER_NAME = "username";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_CHEATINFO = "cheatinfo";
    public static final String PARAM_IMEI = "imei";
    public static final String PARAM_OS = "os";
    public static final String PARAM_CUID = "cuid";
    public static final String PARAM_FROM = "from";
    public static final String PARAM_SCREEN = "screen";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_TIME = "time";
    public static final String PARAM_WMUSS = "WMUSS";

    /**
     * Suffixes ending in ?a=1 already carry a query string, so anything a caller appends to them
     * must start with &. The .html suffixes have no query string.
     */
    public static final String H5_PATH_STUDY = "/zhongbaostudy?a=1";
    public static final String H5_PATH_EXAM = "/zhongbaoexam?a=1";
    public static final String H5_PATH_RECRUIT = "/zhongbaopubaward?a=1";
    public static final String H5_PATH_HELP = "/zhongbaohelp?a=1";
    public static final String H5_PATH_NOTICE = "/zhongbaonotice?a=1";
    public static final String H5_PATH_USERPROTOCOL = "/zhongbaouserprotocol.html";
    public static final String H5_PATH_USERINSURE = "/zhongbaoinsureprotocol.html";
    public static final String H5_PATH_MANAGERPROTOCOL = "/zhongbaomanageprotocol?a=1";

    /**
     * The cookie store is shared by setCookie, which writes WMUSS into it, and by the cookie jar
     * that mOkHttpClient uses. A cookie added here is therefore available to later requests
     * through the client. All three fields stay null when the no-argument constructor is used.
     */
    private PersistentCookieStore mCookieStore = null;
    private CookieJarImpl mCookieJarImpl = null;
    private RequestClient mOkHttpClient = null;

    // 使用系统默认的证书校验
    X509TrustManager xtm = new X509TrustManager() {
        // Builds a new platform trust manager for each call and delegates to it, so a rejected
        // client chain surfaces as the CertificateException thrown there.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            getDefaultTrustManager().checkClientTrusted(chain, authType);
        }

        // Server chains are checked against the platform CA set through getDefaultTrustManager on
        // every handshake. If that manager cannot be built, the CertificateException it throws
        // also fails the handshake.
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            getDefaultTrustManager().checkServerTrusted(chain, authType);
        }

        // getAcceptedIssuers cannot declare CertificateException, so a failure to obtain the
        // default manager yields an empty issuer array instead of an exception.
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return getDefaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Accepts a host when the platform default verifier accepts it, and falls back to
     * VERIFY_YIZHAN only when it does not. The captcha host in getCaptcha is checked through the
     * first branch.
     */
    HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        // VERIFY_YIZHAN is declared after this field but is read only inside verify, which runs
        // long after instance initialization completes, so the forward reference is set by the
        // time it is used.
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                    || VERIFY_YIZHAN.verify(hostname, session);
        }
    };

    /**
     * Accepts the fixed API domain by the platform rule. It also accepts a bare IP address when
     * SERVER_URL is that domain and the IP is among HttpDnsResolver's answers for it; in that case
     * the certificate is checked against the domain name instead of the IP. A null or empty
     * hostname, or any other host, gives false.
     */
    HostnameVerifier VERIFY_YIZHAN = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            boolean verified = false;
            if (hostname != null && !RiderUtils.isEmptyText(hostname)) {
                if (hostname.equals("api.delivery.example")) {
                    verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                } else if (RiderNetInterface.SERVER_URL.equals("api.delivery.example")) {
                    // 以解析出的IP访问时，按原域名校验证书
                    String[] ips = HttpDnsResolver.resolve(BaiduRiderApplication.getInstance(), "api.delivery.example", 600L);
                    if (ips != null && ips.length != 0) {
                        for (int i = 0; i < ips.length; i++) {
                            if (hostname.equals(ips[i])) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify("api.delivery.example", session);
                            }
                        }
                        // No resolved address matched the hostname, so verified is still false
                        // here.
                        return verified;
                    }
                }
            }
            return verified;
        }
    };

    private Context mContext;

    /**
     * Leaves mCookieStore, mCookieJarImpl and mOkHttpClient null. newNull() returns a
     * NullRiderNetInterface, which is assignable to this class, and the JSON senders return early
     * for any instance whose isNull() is true.
     */
    public RiderNetInterface() {
    }

    /**
     * The order of these steps matters. The jar wraps mCookieStore, and initSkipHTTPSClient reads
     * mCookieJarImpl, so building the client first would give OkHttp a null jar. xtm and the two
     * verifiers are field initializers, so they are ready before this body runs.
     */
    public RiderNetInterface(Context context) {
        this.mContext = context;
        // The cookie store and the HTTP client use BaiduRiderApplication.getInstance(), not the
        // context passed in.
        mCookieStore = new PersistentCookieStore(BaiduRiderApplication.getInstance());
        // CookiePolicy.ACCEPT_ALL makes the handler accept every cookie it is offered.
        mCookieJarImpl = new CookieJarImpl(new com.baidu.lbs.comwmlib.net.cookie.CookieHandlerImpl(mCookieStore, CookiePolicy.ACCEPT_ALL));
        initSkipHTTPSClient();
    }

    /**
     * Builds a TrustManagerFactory for the platform default algorithm. It initializes the factory
     * with a null KeyStore, so the system CA set is used, and returns the first X509TrustManager
     * it finds. Security failures are wrapped in CertificateException, and a factory with no X509
     * manager also throws one, so callers see a single exception type. Nothing is cached: every
     * call builds a new factory.
     */
    private static X509TrustManager getDefaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("no default X509TrustManager");
    }

    /**
     * Builds the shared RequestClient from an SSLContext whose only trust manager is xtm, the
     * cookie jar and DO_NOT_VERIFY as the hostname verifier. It assigns mOkHttpClient, so it must
     * run after mCookieJarImpl is set.
     */
    private void initSkipHTTPSClient() {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("SSL");
            context.init(null, new TrustManager[]{xtm}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        mOkHttpClient = new RequestClient(BaiduRiderApplication.getInstance(),
                new OkHttpClient.Builder().cookieJar(mCookieJarImpl).sslSocketFactory(context.getSocketFactory(), xtm)
                        .hostnameVerifier(DO_NOT_VERIFY), false);
    }

    /**
     * Builds the same client with VERIFY_YIZHAN alone as the hostname verifier, using the
     * three-argument RequestClient constructor, and assigns it to mOkHttpClient in place of the
     * current client.
     */
    private void initYizhanHTTPSClient() {
        SSLContext context = null;
        try {
            context = SSLContext.getInstance("SSL");
            context.init(null, new TrustManager[]{xtm}, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        mOkHttpClient = new RequestClient(BaiduRiderApplication.getInstance(),
                new OkHttpClient.Builder().cookieJar(mCookieJarImpl).sslSocketFactory(context.getSocketFactory(), xtm)
                        .hostnameVerifier(VERIFY_YIZHAN));
    }

    public static RiderNetInterface newNull() {
        return new NullRiderNetInterface();
    }

    /**
     * Runs before each request so that the WMUSS cookie for the API host (SERVER_URL), path "/", is
     * in the store. When getWMUss() is empty, nothing is added and nothing is removed.
     */
    private void setCookie() {
        // The cookie gets no expiry from the builder. Its domain is SERVER_URL at the moment of
        // the call, so after SERVER_URL changes, a new cookie goes to the new host while the old
        // one stays in the store.
        Cookie.Builder cookieBulider = new Cookie.Builder();
        if (!RiderUtils.isEmptyText(PassManager.getInstance().getWMUss())) {
            Cookie.Builder name = cookieBulider.domain(SERVER_URL).path("/").name(PARAM_WMUSS);
            Cookie build = name.value(PassManager.getInstance().getWMUss()).build();
            mCookieStore.add(build);
        }
    }
    /**
     * Copies okhttp cookies into the WebView CookieManager for url, with one setCookie call per
     * cookie carrying only "name=value". The okhttp cookie's domain, path and expiry are not
     * passed, so the WebView applies its own defaults for that url. An empty url, or a null or
     * empty list, does nothing.
     */
    public static void syncCookie( List<Cookie> cookies, String url) {
        if (!TextUtils.isEmpty(url) && cookies!=null&&cookies.size()>0) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (int i = 0; i < cookies.size(); i++) {
               final Cookie cookie=cookies.get(i);
               cookieManager.setCookie(url,cookie.name()+"="+cookie.value());
            }
            // Failures in sync() are caught and printed, so they never reach the caller.
            try {
                CookieSyncManager.getInstance().sync();
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Signs a parameter set in place and returns the same object. When action contains any
     * non-empty entry of the comma-separated remote setting cheat_info_list, cheatinfo is added;
     * time is always added. Example: the setting "graborder,applycash" with action
     * "/graborderresult" matches on "graborder", so cheatinfo joins the signed fields. Anything
     * put into the set after this method returns is outside the signature.
     */
    private MyRequestParams addMd5Params(String action, MyRequestParams params, String key) {
        boolean isCheatGroup = false;
        UserSession.getInstance();
        if(!RiderUtils.isEmptyText(action)){
         final  String actions = RemoteConfig.getConfigValue("cheat_info_list");
            if(!RiderUtils.isEmptyText(actions)) {
                String[] actionArr = actions.split(",");
                if(actionArr != null && actionArr.length > 0) {
                    for (String str : actionArr) {
                        if(!RiderUtils.isEmptyText(str) && action.contains(str)){
                            isCheatGroup = true;
                            break;
                        }
                    }
                }
            }
        }
        if(isCheatGroup){
            params.put(RiderNetInterface.PARAM_CHEATINFO, RiderUtils.getAntiSpamId());
        }
        // time is added before the signed text is built, so the timestamp is part of the hash and
        // every call yields a different k.
        params.put(RiderNetInterface.PARAM_TIME, String.valueOf(System.currentTimeMillis()));

        // toString() is used only as an emptiness test; the signed text is built by sortAndJoin
        // from getSortParams().
        String paramStr = params.toString();

        if (!RiderUtils.isEmptyText(paramStr)) {
            paramStr = RiderUtils.sortAndJoin(params.getSortParams());
            // With an empty key, no k is added and the set goes out unsigned, although time and
            // any cheatinfo are still present. k is put after hashing, so it is never part of its
            // own input.
            if (!RiderUtils.isEmptyText(key)) {
                paramStr = Md5Util.toMd5(paramStr + key);
                params.put(RiderNetInterface.PARAM_K, paramStr);
                Log.e(TAG, "addMd5Params() after,md5=" + paramStr);
            }
        }
        return params;
    }

    /**
     * Returns a new set of device and app fields on every call, so callers can add to it freely.
     * appid is always the literal "1003" and from is always "na-android".
     */
    private MyRequestParams buildGetParams() {
        MyRequestParams params = new MyRequestParams();
        params.put(RiderNetInterface.PARAM_OS, RiderUtils.getOsVersion());
        params.put(RiderNetInterface.PARAM_MODEL, RiderUtils.getDeviceModel());//硬件，品牌、型号
        params.put(RiderNetInterface.PARAM_IMEI, RiderUtils.getDeviceId(BaiduRiderApplication.getInstance()));
        params.put(RiderNetInterface.PARAM_CUID, RiderUtils.getCuid(BaiduRiderApplication.getInstance()));
        params.put(RiderNetInterface.PARAM_APP_ID, "1003");

        params.put(RiderNetInterface.PARAM_FROM, "na-android");
        params.put(RiderNetInterface.PARAM_SCREEN, RiderUtils.getScreenSize());
        params.put(RiderNetInterface.PARAM_VERSION, RiderUtils.getAppVersionName());

        return params;
    }

    /**
     * Holds the same fields as buildGetParams but is a separate object, so the body set can be
     * extended without touching the query set. Most requests send both sets, so these fields
     * appear in the query and in the body.
     */
    private MyRequestParams buildPostParams() {
        MyRequestParams params = new MyRequestParams();
        params.put(RiderNetInterface.PARAM_OS, RiderUtils.getOsVersion());
        params.put(RiderNetInterface.PARAM_MODEL, RiderUtils.getDeviceModel());
        params.put(RiderNetInterface.PARAM_IMEI, RiderUtils.getDeviceId(BaiduRiderApplication.getInstance()));
        params.put(RiderNetInterface.PARAM_CUID, RiderUtils.getCuid(BaiduRiderApplication.getInstance()));
        params.put(RiderNetInterface.PARAM_APP_ID, "1003");

        params.put(RiderNetInterface.PARAM_FROM, "na-android");
        params.put(RiderNetInterface.PARAM_SCREEN, RiderUtils.getScreenSize());
        params.put(RiderNetInterface.PARAM_VERSION, RiderUtils.getAppVersionName());

        return params;
    }

    /**
     * Delegates with isShowMsgPrompt set to false.
     */
    private void sendJsonRequest(String path, MyRequestParams postParams,
                                 MyRequestParams getParams, NetCallback callback) {
        this.sendJsonRequest(path, postParams, getParams, callback, false);
    }

    private void sendJsonRequest(
            String path,
            MyRequestParams postParams,
            MyRequestParams getParams,
            NetCallback callback, boolean isShowMsgPrompt) {
        if (isNull()) {
            return;
        }
        setCookie();
        String url = SERVER_HTTPS_PROTOCOL + SERVER_URL + SERVER_HTTPS_PORT + PATH_RIDER_HTTPS_UI + path + "?";
        Log.i("RiderNetInterface","sendJsonRequest URL:"+url);
        // RequestClient receives getParams before postParams, the reverse of this method's
        // parameter order, with path passed again as the last argument.
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, path);
    }

    private void sendJsonRequests(String path, MyRequestParams postParams,
                                  MyRequestParams getParams, NetCallback callback) {
        this.sendJsonRequests(path, postParams, getParams, callback, false);
    }
    /** 发送json类型请求，使用https。 */
    private void sendJsonRequests(String path, MyRequestParams postParams,
                                  MyRequestParams getParams, NetCallback callback, boolean isShowMsgPrompt) {
        // Same isNull() check, cookie step and URL as sendJsonRequest; only the log text differs.
        if (isNull()) {
            return;
        }
        setCookie();

        String url = SERVER_HTTPS_PROTOCOL + SERVER_URL + SERVER_HTTPS_PORT + PATH_RIDER_HTTPS_UI + path + "?";
        Log.i("RiderNetInterface","sendJsonRequests URL:"+url);
        mOkHttpClient.sendRequest(url, getParams, postParams, callback, path);
    }
    //图片上传进度接口
    private void sendProgressRequest(String path, MyRequestParams postParams,
                                     MyRequestParams getParams, NetCallback callback, ProgressCallback progressCallback) {
        // Builds the same URL as the JSON senders but calls sendUploadRequest, which also receives
        // progressCallback for the upload.
        setCookie();
        String url = SERVER_HTTPS_PROTOCOL + SERVER_URL + SERVER_HTTPS_PORT + PATH_RIDER_HTTPS_UI + path + "?";
        mOkHttpClient.sendUploadRequest(url, getParams, postParams, callback, path, progressCallback);
    }

    /**
     * The base class is the real client; the JSON senders test this value before every send.
     */
    @Override
    public boolean isNull() {
        return false;
    }

    /**
     * Cancels through the current client. A null client, as left by the no-argument constructor,
     * is skipped, and exceptions are printed rather than thrown.
     */
    public void cancelAllRequests(boolean isRemoveAll) {
        try {
            if (mOkHttpClient != null) {
                mOkHttpClient.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * is_login is sent as "1" or "0". These parameters do not pass through addMd5Params, so the
     * request has no time or k field.
     */
    public void checkNewVersion(boolean is_login, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(RiderNetInterface.PARAM_IS_LOGIN, is_login ? "1" : "0");
        sendJsonRequest(PATH_CHECK_UPDATE, postParams, buildGetParams(), callback);
    }

    /** 发送短信验证码，captcha 为图形验证码答案 */
    public void getSmsCode(String phone, String captcha, String captcha_token, NetCallback callback) {
        // Signed with the logged-in user's key from UserSession; the overload below takes the key
        // from the caller.
        MyRequestParams postParams = buildPostParams();
        postParams.put(RiderNetInterface.PARAM_PHONE, phone);
        postParams.put(RiderNetInterface.PARAM_CAPTCHA, captcha);
        postParams.put(RiderNetInterface.PARAM_CAPTCHA_TOKEN, captcha_token);
        sendJsonRequests(PATH_GETSMSCODE, addMd5Params(PATH_GETSMSCODE, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    /**
     * Same fields as the overload above, but signed with md5Key, so the caller chooses the signing
     * key. An empty md5Key sends the request without k.
     */
    public void getSmsCode(String phone, String captcha, String captcha_token,String md5Key,NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(RiderNetInterface.PARAM_PHONE, phone);
        postParams.put(RiderNetInterface.PARAM_CAPTCHA, captcha);
        postParams.put(RiderNetInterface.PARAM_CAPTCHA_TOKEN, captcha_token);
        sendJsonRequests(PATH_GETSMSCODE, addMd5Params(PATH_GETSMSCODE, postParams, md5Key),
                buildGetParams(), callback);
    }
    /**
     * The group ID, the order ID string and both coordinates are sent as given. The action
     * /graborder is matched against cheat_info_list, so cheatinfo may be added during signing.
     */
    public void grabOrders(String group_id, String orderids,String lng, String lat, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        MyRequestParams getParams=buildGetParams();
        postParams.put(RiderNetInterface.PARAM_GROUPID, group_id);
        postParams.put(RiderNetInterface.PARAM_ORDERIDS, orderids);
        postParams.put(RiderNetInterface.PARAM_LNG, lng);
        postParams.put(RiderNetInterface.PARAM_LAT, lat);
        sendJsonRequests(PATH_GRAB_ORDER, addMd5Params(PATH_GRAB_ORDER, postParams, UserSession.getInstance().getUserKey()),
                getParams, callback);
    }
    /**
     * Sends the orderids string to /graborderresult, signed with the session key.
     */
    public void grabOrderResult(String orderIds, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(RiderNetInterface.PARAM_ORDERIDS, orderIds);
        sendJsonRequests(PATH_GRAB_ORDER_RESULT, addMd5Params(PATH_GRAB_ORDER_RESULT, postParams, UserSession.getInstance().getUserKey()),
                buildGetParams(), callback);
    }

    /**
     * Identity fields are not sent raw. Each non-empty value becomes MD5(username + username +
     * value), with the ID card lower-cased first; for example, username "u1" and ID "12X" hash the
     * text "u1u112x". Empty values pass through unchanged. The password goes through
     * PassManager.getEncrypt, and check_token is sent as given.
     */
    public void applyOpen(String idCard, String chineseName, String phone, String pwd, String check_token, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(RiderNetInterface.PARAM_ID_CARD, RiderUtils.isEmptyText(idCard) ? idCard : Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + idCard.toLowerCase()));
        postParams.put(RiderNetInterface.PARAM_CHINSENAME, RiderUtils.isEmptyText(chineseName) ? chineseName : Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + chineseName));
        postParams.put(RiderNetInterface.PARAM_BIND_PHONE, RiderUtils.isEmptyText(phone) ? phone : Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + phone));
        postParams.put(RiderNetInterface.PARAM_PWD, PassManager.getInstance().getEncrypt(pwd));
        postParams.put(RiderNetInterface.PARAM_CHECK_TOKEN, check_token);

        sendJsonRequests(PATH_APPLY_OPEN, addMd5Params(PATH_APPLY_OPEN, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void getBankList(NetCallback callback) {

        // Sends no fields beyond the device set, but signing still adds time and k.
        sendJsonRequests(PATH_BANK_LIST, addMd5Params(PATH_BANK_LIST, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void getBalanceInfo(NetCallback callback) {
        sendJsonRequests(PATH_GETBALANCE_INFO, addMd5Params(PATH_GETBALANCE_INFO, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void getBandCardDetail(String checkToken,NetCallback callback)
    {
        // check_token is the only extra field, and it is covered by the signature.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_CHECK_TOKEN,checkToken);
        sendJsonRequests(PATH_GETBAND_CARD_DETAIL, addMd5Params(PATH_GETBAND_CARD_DETAIL, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void individualinfo(NetCallback callback) {
        // Sent through sendJsonRequest; both senders produce the same HTTPS URL.
        sendJsonRequest(PATH_INDIVIDUAL_INFO, addMd5Params(PATH_INDIVIDUAL_INFO, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void modifyBalancePwd(String new_pwd, String old_pwd, String checkToken, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // Both passwords are encrypted before signing, so k covers the encrypted text rather than
        // the plain passwords.
        postParams.put(PARAM_NEW_PWD, PassManager.getInstance().getEncrypt(new_pwd));
        postParams.put(PARAM_OLD_PWD, PassManager.getInstance().getEncrypt(old_pwd));
        postParams.put(PARAM_CHECK_TOKEN, checkToken);
        sendJsonRequests(PATH_MODIFY_BALANCE_PWD, addMd5Params(PATH_MODIFY_BALANCE_PWD, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void applyCash(String pwd, String cash, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // cash is sent as the caller's string, with no parsing here; the password is encrypted
        // first.
        postParams.put(PARAM_PWD, PassManager.getInstance().getEncrypt(pwd));
        postParams.put(PARAM_CASH, cash);
        sendJsonRequests(PATH_APPLY_CASH, addMd5Params(PATH_APPLY_CASH, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void resetBalancePwd(String newPwd, String checkToken, String idCard, String code, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_NEW_PWD, PassManager.getInstance().getEncrypt(newPwd));
        postParams.put(PARAM_CHECK_TOKEN, checkToken);
        // The ID card goes through the same username-salted, lower-cased MD5 as in applyOpen, or
        // is sent as-is when empty.
        postParams.put(PARAM_ID_CARD, RiderUtils.isEmptyText(idCard) ? idCard : Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + idCard.toLowerCase()));
        postParams.put(PARAM_SMS_CODE, code);
        sendJsonRequests(PATH_RESET_BALANCE_PWD, addMd5Params(PATH_RESET_BALANCE_PWD, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void getBalanceSmsCodeForBindBankCard(String checkToken, String  type, String province_id, String city_id, String bank_car_number, String bank_code, String branch_name,String branchCode, String pwd, String captcha, String captcha_token, NetCallback callback)
    {
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_CHECK_TOKEN,checkToken);
        postParams.put(PARAM_PROVINCE_ID,province_id);
        postParams.put(PARAM_CITY_ID,city_id);
        postParams.put(PARAM_BANK_CAR_NUMBER,bank_car_number);
        postParams.put(PARAM_BANK_CODE,bank_code);
        postParams.put(PARAM_BRANCK_BANK_NAME,branch_name);
        // branch_code is added only when non-empty. branch_name, type, the captcha pair and the
        // encrypted pwd are always put, even when empty.
        if(!RiderUtils.isEmptyText(branchCode)) {
            postParams.put(PARAM_BRANCK_BANK_CODE, branchCode);
        }
        postParams.put(PARAM_TYPE,type);
        postParams.put(PARAM_CAPTCHA, captcha);
        postParams.put(PARAM_CAPTCHA_TOKEN, captcha_token);
            postParams.put(PARAM_PWD, PassManager.getInstance().getEncrypt(pwd));
        sendJsonRequests(PATH_GET_BALANCE_SMS_CODE, addMd5Params(PATH_GET_BALANCE_SMS_CODE, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void getBalanceSmsCodeForUnbindAndResetPwd(String idCard, String checkToken, String type, String pwd, String captcha, String captcha_token, NetCallback callback)
    {
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_CHECK_TOKEN,checkToken);

        // The hashed ID card and the encrypted pwd are added only when non-empty, so a request may
        // carry neither. check_token, type and the captcha pair are always present. This variant
        // shares /getbalancesmscode with the bind-card variant above.
        if (!RiderUtils.isEmptyText(idCard))
        {
            postParams.put(PARAM_ID_CARD,Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + idCard.toLowerCase()));
        }
        postParams.put(PARAM_TYPE,type);
        postParams.put(PARAM_CAPTCHA, captcha);
        postParams.put(PARAM_CAPTCHA_TOKEN, captcha_token);
        if (!RiderUtils.isEmptyText(pwd)) {
            postParams.put(PARAM_PWD, PassManager.getInstance().getEncrypt(pwd));
        }
        sendJsonRequests(PATH_GET_BALANCE_SMS_CODE, addMd5Params(PATH_GET_BALANCE_SMS_CODE, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void bindBankCard(String type, String check_token, String code, String province_id, String city_id, String pwd, String bank_car_number, String bank_code, String branch_name, String branch_code, NetCallback callback)
    {
        // Mirrors the bind-card SMS request, adding the sms_code the user received: branch_code
        // only when non-empty, pwd always encrypted.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_CHECK_TOKEN,check_token);
        postParams.put(PARAM_TYPE,type);
        postParams.put(PARAM_SMS_CODE,code);
        postParams.put(PARAM_PROVINCE_ID,province_id);
        postParams.put(PARAM_CITY_ID,city_id);
        postParams.put(PARAM_BANK_CAR_NUMBER,bank_car_number);
        postParams.put(PARAM_BANK_CODE,bank_code);
        postParams.put(PARAM_BRANCK_BANK_NAME,branch_name);
        if(!RiderUtils.isEmptyText(branch_code)) {
            postParams.put(PARAM_BRANCK_BANK_CODE, branch_code);
        }
        postParams.put(PARAM_PWD,PassManager.getInstance().getEncrypt(pwd));
        sendJsonRequests(PATH_BIND_BANK_CARD, addMd5Params(PATH_BIND_BANK_CARD, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void unBindBankCard(String check_token, String code, NetCallback callback)
    {
        // Sends only check_token and sms_code on top of the device fields.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_CHECK_TOKEN,check_token);
        postParams.put(PARAM_SMS_CODE,code);
        sendJsonRequests(PATH_UNBIND_BANK_CARD, addMd5Params(PATH_UNBIND_BANK_CARD, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void getBranchBankList(String province_id, String city_id, String bank_code, String keyword, NetCallback callback) {
        // Searches branches within one province, city and bank; keyword is sent exactly as typed.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_PROVINCE_ID, province_id);
        postParams.put(PARAM_CITY_ID, city_id);
        postParams.put(PARAM_BANK_CODE, bank_code);
        postParams.put(PARAM_KEYWORD, keyword);
        sendJsonRequests(PATH_BRANCH_BANK_LIST, addMd5Params(PATH_BRANCH_BANK_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void getCityList(String provinceId, boolean isCache, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_PROVINCE_ID, provinceId);
        // isCache is forwarded as the isShowMsgPrompt argument of the five-argument sender.
        sendJsonRequest(PATH_CITY_LIST, addMd5Params(PATH_CITY_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback, isCache);
    }

    public void getProvinceList(NetCallback callback) {
        sendJsonRequest(PATH_PROVINCE_LIST, addMd5Params(PATH_PROVINCE_LIST, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback, false);
    }

    public void getMonthOverview(int offset, int limit, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // offset and limit are sent as decimal strings, e.g. 20 becomes "20"; no range check is
        // made here.
        postParams.put(PARAM_OFFSET, String.valueOf(offset));
        postParams.put(PARAM_LIMIT, String.valueOf(limit));
        sendJsonRequests(PATH_MONTH_OVERVIEW, addMd5Params(PATH_MONTH_OVERVIEW, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 身份核查(上传身份证照片)
     */
    public void uploadIdCardInfo(String chinese_name, String ids_credit, File id_credit_pic, File idcredit_photo, String idcredit_pic_md5, String id_credit_pic_in_handmd5, String useridcredit,String userteamcredit, NetCallback callback) {
        // Unlike applyOpen, chinese_name and id_credit are sent unhashed. The caller's
        // useridcredit goes under cityid and userteamcredit under vehicle_type.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_CHINESENAME, chinese_name);
        postParams.put(PARAM_IDCREDIT, ids_credit);
        postParams.put(PARAM_MD5_IDPIC, idcredit_pic_md5);
        postParams.put(PARAM_MD5_HAND, id_credit_pic_in_handmd5);
        postParams.put(PARAM_WORKCITY_ID, useridcredit);
        postParams.put(PARAM_VEHICLE_TYPE, userteamcredit);

        // The two pictures are added after signing, so the File fields are outside k while their
        // MD5 strings above are inside it.
        MyRequestParams postParams2 = addMd5Params(PATH_CHECK_IDENTITY, postParams, UserSession.getInstance().getUserKey());
        postParams2.put(PARAM_IDCREDIT_PIC, id_credit_pic);
        postParams2.put(PARAM_HOLDIDPHOTO, idcredit_photo);
        sendJsonRequest(PATH_CHECK_IDENTITY, postParams2, buildGetParams(), callback);
    }
    //获取流水
    public void financelist(String month, String only_order, int offset, int limit, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // month and only_order are passed through as strings; offset and limit become decimal
        // strings.
        postParams.put(PARAM_MONTH, month);
        postParams.put(PARAM_ONLY_ORDER, only_order);
        postParams.put(PARAM_OFFSET, String.valueOf(offset));
        postParams.put(PARAM_LIMIT, String.valueOf(limit));
        sendJsonRequests(PATH_FINANCE_LIST, addMd5Params(PATH_FINANCE_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void financedetail(String finance_id, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // Looks up one record by finance_id, signed with the session key.
        postParams.put(PARAM_FINANCE_ID, finance_id);
        sendJsonRequests(PATH_FINANCE_DETAIL, addMd5Params(PATH_FINANCE_DETAIL, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void validateinfo(String idCredit, String chinesename, String bind_phone, String type,NetCallback callback)
    {
        // Signs with the session user key; the overload below takes an explicit key.
        validateinfo(idCredit, chinesename, bind_phone, type,UserSession.getInstance().getUserKey(), callback);
    }
    public void validateinfo(String idCredit, String chinesename, String bind_phone, String type,String md5Key, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();

        // Each identity field is added only when non-empty and is hashed as MD5(username +
        // username + value), with the ID card lower-cased. The fields go under idcredit,
        // chinesename and bind_phone, and type is always sent.
        if (!RiderUtils.isEmptyText(idCredit))
        {
            postParams.put(PARAM_ID_CARD,Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + idCredit.toLowerCase()));
        }
        if (!RiderUtils.isEmptyText(chinesename))
        {
            postParams.put(PARAM_CHINSENAME,Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + chinesename));
        }
        if (!RiderUtils.isEmptyText(bind_phone))
        {
            postParams.put(PARAM_BIND_PHONE,Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + bind_phone));
        }
        postParams.put(PARAM_TYPE, type);
        sendJsonRequests(PATH_VALIDATEINFO, addMd5Params(PATH_VALIDATEINFO, postParams, md5Key), buildGetParams(), callback);
    }
    public void validateSmsCodeForResetPwd(String idCredit, String code, String checkToken, NetCallback callback)
    {
        MyRequestParams postParams = buildPostParams();
        // Unlike validateinfo, an empty ID card is still put, unhashed, rather than left out.
        postParams.put(PARAM_ID_CARD, RiderUtils.isEmptyText(idCredit) ? idCredit : Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + idCredit.toLowerCase()));
        postParams.put(PARAM_SMS_CODE, code);
        postParams.put(PARAM_CHECK_TOKEN, checkToken);
        sendJsonRequests(PATH_VALIDATE_SMS, addMd5Params(PATH_VALIDATE_SMS, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);

    }

    public void dealCancelOrder(String orderId, boolean isApprove, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_ORDER_ID, orderId);
        // Approval sends type "1" and denial sends "0". agreeCancelOrder and denyCancelOrder both
        // route here, so both post to /dealcancel.
        postParams.put(PARAM_TYPE, isApprove ? "1" : "0");
        sendJsonRequests(PATH_DEAL_ORDER, addMd5Params(PATH_DEAL_ORDER, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }


    public void postPosition26(String content,Map<String, String> statistics, NetCallback callback) {
        // The statistics entries are copied into postParams before signing, so k covers them. The
        // separate copy is used as the query set instead of buildGetParams, so with a null map the
        // query carries none of the device fields.
        MyRequestParams postParams = buildPostParams();

        postParams.put(RiderNetInterface.PARAM_POSITION_JSON, content);
        MyRequestParams statisticsParams =  getStatisticsParams(statistics,postParams);

        postParams = addMd5Params(PATH_UPLOAD_POSITION_MULTIPLE, postParams, UserSession.getInstance().getUserKey());
        sendJsonRequest(PATH_UPLOAD_POSITION_MULTIPLE, postParams, statisticsParams, callback);
    }
    /**
     * 上报行为记录
     */
    public void setOrderHistory(String orderId, int orderStatus, NetCallback callback) {
        // action_type is always the literal "7"; orderStatus goes into action_code as a decimal
        // string.
        MyRequestParams postParams = buildPostParams();
        postParams.put(RiderNetInterface.PARAM_ORDER_ID, orderId);
        postParams.put(RiderNetInterface.PARAM_ACTION_TYPE, "7");
        postParams.put(RiderNetInterface.PARAM_ACTION_CODE, String.valueOf(orderStatus));
        sendJsonRequest(PATH_SET_ORDER_HISTORY, addMd5Params(PATH_SET_ORDER_HISTORY, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void setWorkStatus(int workStatus, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // workStatus is sent as its decimal string, e.g. 1 becomes "1".
        postParams.put(PARAM_WORK_STATUS, String.valueOf(workStatus));
        sendJsonRequest(PATH_SET_WORK_STATUS, addMd5Params(PATH_SET_WORK_STATUS, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 统计信息同时加入 postParams，并另外返回一份
     */
    private MyRequestParams getStatisticsParams(Map<String, String> statistics, MyRequestParams postParams) {
        // Every entry is written to both sets, and postParams is changed in place, so the caller's
        // set gains these fields too.
        MyRequestParams statisticsParams = new MyRequestParams();
        if(statistics != null){
            for(Map.Entry<String, String> entry : statistics.entrySet())
            {
                statisticsParams.put(entry.getKey(), entry.getValue());
                postParams.put(entry.getKey(), entry.getValue());
            }
        }
        return statisticsParams;
    }

    /**
     * 同意取消订单
     */
    public void agreeCancelOrder(String orderId, NetCallback callback) {
        // Shares /dealcancel with denyCancelOrder and differs only by type "1".
        dealCancelOrder(orderId, true, callback);
    }

    /**
     * 拒绝取消订单
     */
    public void denyCancelOrder(String orderId, NetCallback callback) {
        // Shares /dealcancel with agreeCancelOrder and differs only by type "0".
        dealCancelOrder(orderId, false, callback);
    }

    public void hasNewMsg(NetCallback callback) {

        // The trailing false gives the same result as the four-argument sender, which also passes
        // false.
        sendJsonRequest(PATH_HAS_NEW_MSG, addMd5Params(PATH_HAS_NEW_MSG, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback, false);
    }
    public void modifyVehicle(String userTeamCredit,NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // userTeamCredit is sent as vehicle_type, the same field that uploadIdCardInfo fills.
        postParams.put(PARAM_VEHICLE_TYPE, userTeamCredit);

        sendJsonRequest(PATH_MODIFY_VEHICLE, addMd5Params(PATH_MODIFY_VEHICLE, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void getVehicleList(NetCallback callback) {

        sendJsonRequest(PATH_VEHICLE_LIST, addMd5Params(PATH_VEHICLE_LIST, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback, false);
    }
    public void getWorkCityList(NetCallback callback) {

        sendJsonRequest(PATH_WORKCITY_LIST, addMd5Params(PATH_WORKCITY_LIST, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback, false);
    }


    public void modifyCity(String workcity_id, String teamname, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // workcity_id goes under cityid and teamname is sent as given.
        postParams.put(PARAM_WORKCITY_ID,workcity_id);
        postParams.put(PARAM_TEAMNAME,teamname);
        sendJsonRequest(PATH_MODIFY_CITY, addMd5Params(PATH_MODIFY_CITY, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback, false);
    }

    public void getFinishedOrderList(String date, int offset, int limit, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // date is passed through as a string, with offset and limit as decimal strings.
        postParams.put(PARAM_DATE, date);
        postParams.put(PARAM_OFFSET, String.valueOf(offset));
        postParams.put(PARAM_LIMIT, String.valueOf(limit));
        sendJsonRequests(PATH_FINISHED_LIST, addMd5Params(PATH_FINISHED_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void getNewOrderList(NetCallback callback) {
        // Sends no fields beyond the device set; signing adds time and k.
        sendJsonRequests(PATH_NEWORDER_LIST, addMd5Params(PATH_NEWORDER_LIST, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
    public void newerMissionList( NetCallback callback) {
        sendJsonRequest(PATH_MISSION_LIST, addMd5Params(PATH_MISSION_LIST, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取消息列表
     */
    public void getMyNoticeList(int offset, int limit, NetCallback callback) {
        // Paging uses the same offset and limit fields as the other list calls.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_OFFSET, String.valueOf(offset));
        postParams.put(PARAM_LIMIT, String.valueOf(limit));
        sendJsonRequests(PATH_NOTICE_LIST, addMd5Params(PATH_NOTICE_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void getOrderDetail(String orderid, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // Fetches one order by orderid, signed with the session key.
        postParams.put(PARAM_ORDER_ID, orderid);
        sendJsonRequests(PATH_GET_ORDER_DETAIL, addMd5Params(PATH_GET_ORDER_DETAIL, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void getSendOrderList(String sign, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        // sign is a caller-supplied body field added before signing, so it is itself covered by k;
        // it is separate from the k signature.
        postParams.put(PARAM_SIGN, sign);
        sendJsonRequests(PATH_SENDORDER_LIST, addMd5Params(PATH_SENDORDER_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    public void getFetchOrderList(String sign, NetCallback callback) {
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_SIGN, sign);
        sendJsonRequests(PATH_FETCHORDER_LIST, addMd5Params(PATH_FETCHORDER_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 配送员确认完成领取
     */
    public void confirmOrderFetch(String orderId, boolean isForce, double lat, double lng, NetCallback callback) {
        // lat and lng are added only when greater than -1, so passing -1 for either leaves that
        // coordinate out of the request.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_ORDER_ID, orderId);
        postParams.put(PARAM_IS_FORCE, isForce ? "1" : "0");
        if (lat > -1) {
            postParams.put(PARAM_LAT, String.valueOf(lat));
        }
        if (lng > -1) {
            postParams.put(PARAM_LNG, String.valueOf(lng));
        }
        sendJsonRequests(PATH_CONFIRM_ORDER_FETCH, addMd5Params(PATH_CONFIRM_ORDER_FETCH, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 配送员确认完成配送
     */
    public void confirmOrderSend(String orderId, boolean isForce, String fetchCode, double lat, double lng, NetCallback callback) {
        // Unlike confirmOrderFetch, lat and lng are always sent as String.valueOf of the doubles,
        // e.g. 39.9 becomes "39.9", together with fetch_code.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_ORDER_ID, orderId);
        postParams.put(PARAM_IS_FORCE, isForce ? "1" : "0");
        postParams.put(PARAM_FETCH_CODE, fetchCode);
        postParams.put(PARAM_LAT, String.valueOf(lat));
        postParams.put(PARAM_LNG, String.valueOf(lng));
        sendJsonRequests(PATH_CONFIRM_ORDER_SEND, addMd5Params(PATH_CONFIRM_ORDER_SEND, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取图形验证码
     */
    public void getCaptcha(NetCallback cb) {
        // No parameters. It skips setCookie(), isNull() and signing.
        String url = "https://pass.delivery.example/wmpass/openservice/captchapair";
        // 非线上环境：验证码取自调试配置的账号服务
        if (!RiderUtils.isOnline()) {
            PassConfiguration cfg = PassManager.getInstance().getConfiguration();
            url = cfg.getScheme() + "://" + cfg.getHost() + ":" + cfg.getPort() + "/wmpass/openservice/captchapair";
        }
        // Goes through the same mOkHttpClient and its hostname verifier, with null parameter sets
        // and a null path tag.
        mOkHttpClient.sendRequest(url, null, null, cb, null);
    }

    public void bindPhone( String smsCode,String phone,String idCredit ,
                           String checkToken, NetCallback cb){
        // Signs with the session user key; the overload below takes the key explicitly.
        bindPhone(smsCode,phone,idCredit,checkToken, UserSession.getInstance().getUserKey(),cb);
    }
    public void bindPhone( String smsCode,String phone,String idCredit ,
                          String checkToken,String md5Key, NetCallback cb) {
        // sms_code, the hashed or empty ID card, the raw phone and check_token are signed with
        // md5Key.
        MyRequestParams params = buildPostParams();

        params.put(PARAM_SMS_CODE, smsCode);
        params.put(PARAM_ID_CARD, RiderUtils.isEmptyText(idCredit) ? idCredit : Md5Util.toMd5(UserSession.getInstance().getLoginConfig().getUsername() + UserSession.getInstance().getLoginConfig().getUsername() + idCredit.toLowerCase()));
        params.put(PARAM_PHONE, phone);//手机号
        params.put(PARAM_CHECK_TOKEN, checkToken);
        sendJsonRequests(PATH_BINDPHONE, addMd5Params(PATH_BINDPHONE, params, md5Key), buildGetParams(), cb);
    }

    public void getConfig(NetCallback cb){
        MyRequestParams params = buildPostParams();
        // cheatinfo is always added here. The set does not pass through addMd5Params, so the
        // request has no time or k.
        params.put(PARAM_CHEATINFO,RiderUtils.getAntiSpamId());
        sendJsonRequests(PATH_GETCONFIG, params, buildGetParams(), cb);
    }


    public void validatePwd(String pwd, String type, NetCallback callback) {
        // type and the encrypted pwd are signed with the session key.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_TYPE, type);
            postParams.put(PARAM_PWD, PassManager.getInstance().getEncrypt(pwd));
        sendJsonRequests(PATH_VALIDATE_PWD, addMd5Params(PATH_VALIDATE_PWD, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 反馈
     */
    public void addFeedBack(String problemTypeId,
                            String problemTypeName, String content, NetCallback callBack) {
        MyRequestParams postParams = buildPostParams();
        // id carries the problem type ID and type carries its display name, both as given.
        postParams.put(PARAM_ID, problemTypeId);
        postParams.put(PARAM_TYPE, problemTypeName);
        postParams.put(PARAM_CONTENT, content);
        sendJsonRequest(PATH_ADDFEEDBACK,addMd5Params(PATH_ADDFEEDBACK, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callBack);
    }

/**
 * 已读消息
 */
    public void mesageRead(String message_id,
                            String message_type, NetCallback callBack) {
        MyRequestParams postParams = buildPostParams();
        // id and type identify the message that is marked as read.
        postParams.put(PARAM_ID, message_id);
        postParams.put(PARAM_TYPE, message_type);
        sendJsonRequest(PATH_MESSAGE_READ,addMd5Params(PATH_MESSAGE_READ, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callBack);
    }

    /**
     * 上传图片
     */
    public void uploadImage(String order_number, String md5, File file,
                            NetCallback cb, ProgressCallback progressCallback) {

        // WMUSS is sent in the body as well as in the cookie, and md5 describes the file; both are
        // signed. The file is put after addMd5Params, so it stays outside k. The request goes
        // through sendProgressRequest, so upload progress reaches progressCallback.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_ORDER_ID, order_number);
        postParams.put(PARAM_WMUSS, PassManager.getInstance().getWMUss());
        postParams.put("md5", md5);
        postParams = addMd5Params(PATH_UPLOAD_IMAGE, postParams, UserSession.getInstance().getUserKey());
        postParams.put("file", file);//file放最后
        sendProgressRequest(PATH_UPLOAD_IMAGE, postParams, buildGetParams(), cb, progressCallback);
    }

    /**
     * 获取消息中心列表
     */
    public void getNoticeCenterList(int offset, int limit, NetCallback callback) {
        // Paging fields are sent as decimal strings, and the result arrives through callback.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_OFFSET, String.valueOf(offset));
        postParams.put(PARAM_LIMIT, String.valueOf(limit));
        sendJsonRequests(PATH_NOTICE_CENTER_LIST, addMd5Params(PATH_NOTICE_CENTER_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取派单通知列表
     */
    public void getMyDistributeNoticeList(int offset, int limit, NetCallback callback) {
        // Same paging shape as getNoticeCenterList, posted to the distribution notice endpoint.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_OFFSET, String.valueOf(offset));
        postParams.put(PARAM_LIMIT, String.valueOf(limit));
        sendJsonRequests(PATH_DISTRIBUTE_NOTICE_LIST, addMd5Params(PATH_DISTRIBUTE_NOTICE_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取意见反馈列表，type为反馈类型
     */
    public void getFeedBackNoticeList(int offset, int limit, String type, NetCallback callback) {
        // type is sent as given alongside the paging fields.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_OFFSET, String.valueOf(offset));
        postParams.put(PARAM_LIMIT, String.valueOf(limit));
        postParams.put(PARAM_TYPE, type);
        sendJsonRequests(PATH_FEEDBACK_NOTICE_LIST, addMd5Params(PATH_FEEDBACK_NOTICE_LIST, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取帮助中心列表
     */
    public void getHelpCenterList(NetCallback callback) {
        // Sends no fields beyond the device set, signed with the session key.
        sendJsonRequests(PATH_HELP_CENTER_LIST, addMd5Params(PATH_HELP_CENTER_LIST, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取取消配送页数据（剩余取消次数及原因列表）
     */
    public void getCancelPageData(NetCallback callback) {
        // Sends no fields beyond the device set; the server returns the page data through
        // callback.
        sendJsonRequests(PATH_CANCEL_PAGE_DATA, addMd5Params(PATH_CANCEL_PAGE_DATA, buildPostParams(), UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 取消配送，is_force为"1"时表示用户已确认
     */
    public void deliveryCancel(String orderid, String reasonId, String remark, boolean isForce, NetCallback callback) {
        // is_force is "1" or "0"; reason_id and remark are passed through as given.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_ORDER_ID, orderid);
        postParams.put(PARAM_REASON_ID, reasonId);
        postParams.put(PARAM_REMARK, remark);
        postParams.put(PARAM_IS_FORCE, isForce ? "1" : "0");
        sendJsonRequests(PATH_DELIVERY_CANCEL, addMd5Params(PATH_DELIVERY_CANCEL, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取订单违规信息
     */
    public void getViolationInfo(String orderid, NetCallback callback) {
        // Requests violation details for one order, signed with the session key.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_ORDER_ID, orderid);
        sendJsonRequests(PATH_VIOLATION_INFO, addMd5Params(PATH_VIOLATION_INFO, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 获取保证金信息
     */
    public void getInsureFeeInfo(String type, NetCallback callback) {
        // type is the only extra field and is covered by the signature.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_TYPE, type);
        sendJsonRequests(PATH_INSURE_FEE_INFO, addMd5Params(PATH_INSURE_FEE_INFO, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 保证金充值
     */
    public void applyCharge(String amount, NetCallback callback) {
        // amount is the caller's string and is not parsed or checked here.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_AMOUNT, amount);
        sendJsonRequests(PATH_APPLY_CHARGE, addMd5Params(PATH_APPLY_CHARGE, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }

    /**
     * 上传健康证，三张图片在签名之后加入
     */
    public void uploadHealthCardInfo(String cardNo, String dateTypeId, String cardDate, File frontPic, File backPic, File handPic,
                                     String frontMd5, String backMd5, String handMd5, NetCallback callback) {
        // The MD5 fields use the picture key plus "_md5", e.g. health_card_front_md5, and are
        // signed. The three Files go under the bare keys after signing, so they are outside k. The
        // request is sent with sendJsonRequest, not the progress sender, so no upload progress is
        // reported.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_HEALTH_CARD_NO, cardNo);
        postParams.put(PARAM_DATE_TYPE, dateTypeId);
        postParams.put(PARAM_CARD_DATE, cardDate);
        postParams.put(PARAM_HEALTH_CARD_FRONT + "_md5", frontMd5);
        postParams.put(PARAM_HEALTH_CARD_BACK + "_md5", backMd5);
        postParams.put(PARAM_HEALTH_CARD_HAND + "_md5", handMd5);
        MyRequestParams postParams2 = addMd5Params(PATH_UPLOAD_HEALTH_CARD, postParams, UserSession.getInstance().getUserKey());
        postParams2.put(PARAM_HEALTH_CARD_FRONT, frontPic);
        postParams2.put(PARAM_HEALTH_CARD_BACK, backPic);
        postParams2.put(PARAM_HEALTH_CARD_HAND, handPic);
        sendJsonRequest(PATH_UPLOAD_HEALTH_CARD, postParams2, buildGetParams(), callback);
    }

    /**
     * 提交违规申诉，fetchAppeal/sendAppeal为取餐、送餐部分选中的申诉项
     */
    public void commitViolationAppeal(String orderid, String fetchAppeal, String sendAppeal, NetCallback callback) {
        // fetch_appeal and send_appeal are sent as the caller's strings and signed with the
        // session key.
        MyRequestParams postParams = buildPostParams();
        postParams.put(PARAM_ORDER_ID, orderid);
        postParams.put(PARAM_FETCH_APPEAL, fetchAppeal);
        postParams.put(PARAM_SEND_APPEAL, sendAppeal);
        sendJsonRequests(PATH_COMMIT_VIOLATION_APPEAL, addMd5Params(PATH_COMMIT_VIOLATION_APPEAL, postParams, UserSession.getInstance().getUserKey()), buildGetParams(), callback);
    }
}
