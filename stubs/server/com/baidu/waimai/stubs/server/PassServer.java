// Replacement servers (stubs/server, test scope): a plain stand-in for the sign-in service (pass)
// that the app's account library calls under /api/*. It keeps a small account table (the shared
// ServerState), issues the session in "Set-Cookie: WMUSS=...", draws captcha images and logs SMS
// codes instead of sending them. Written from the app's client code (pass.PassService and its
// callbacks); it is not the real service.
package com.baidu.waimai.stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account endpoints, answering as pass.callback.* parse them. Passwords arrive as the client
 * sends them (plain UTF-8, form-encoded).
 */
public class PassServer extends JsonServer {

    public static final int ERRNO_WRONG_PASSWORD = 2002;
    public static final int ERRNO_CAPTCHA_REQUIRED = 3001;
    public static final int ERRNO_CAPTCHA_EXPIRED = 3002;
    public static final int ERRNO_WEAK_PASSWORD = 3006;
    public static final int ERRNO_WEAK_PASSWORD_WITH_PHONE = 3007;
    public static final int ERRNO_WEAK_PASSWORD_NO_PHONE = 3008;
    public static final int ERRNO_PHONE_NOT_BOUND = 3009;
    public static final int ERRNO_SESSION_EXPIRED = 1003;
    public static final int ERRNO_BAD_PARAM = 1001;
    public static final int ERRNO_NO_ACCOUNT = 3010;
    public static final int ERRNO_ACCOUNT_EXISTS = 3011;
    public static final int ERRNO_WRONG_SMS = 3012;
    public static final int ERRNO_WEAK_NEW_PASSWORD = 3013;

    public PassServer(ServerState state) {
        super("pass", state);
        route("/api/gettoken", (request, reply) -> tokenData(state.newCaptchaToken()));
        route("/api/getcaptcha", this::captcha);
        route("/api/login", this::login);
        route("/api/getsmscode", this::sendSms);
        route("/api/getvoicecode", this::sendSms);
        route("/api/validatesmscode", this::validateSms);
        route("/api/register", this::register);
        route("/api/getexistuser", this::existUser);
        route("/api/resetpassword", this::resetPassword);
        route("/api/modifyPassword", this::modifyPassword);
        route("/api/modifyphone", this::modifyPhone);
        route("/api/logout", (request, reply) -> {
            state.endSession(request.wmuss());
            return "";
        });
        SettingsApi.captchaPair(this, state);
    }

    private Object captcha(HttpRequest request, Reply reply) {
        String token = request.param("token");
        if (!state.isCaptchaToken(token)) {
            throw new ApiError(ERRNO_CAPTCHA_EXPIRED, "验证码已过期，请刷新");
        }
        reply.raw(CaptchaImage.png(state.newCaptchaAnswer(token)), "image/png");
        return null;
    }

    private Object login(HttpRequest request, Reply reply) {
        String name = request.param("account");
        String password = request.param("upass");
        if (name.isEmpty() || password.isEmpty()) {
            throw new ApiError(ERRNO_BAD_PARAM, "请输入账号和密码");
        }
        ServerState.Account account = state.findAccount(name);
        if (account != null && state.needsCaptcha(account)) {
            String token = request.param("token");
            if (!state.checkCaptcha(token, request.param("captcha"))) {
                String next = state.isCaptchaToken(token) ? token : state.newCaptchaToken();
                throw new ApiError(ERRNO_CAPTCHA_REQUIRED,
                        request.param("captcha").isEmpty() ? "请输入图片验证码" : "图片验证码错误", tokenData(next));
            }
        }
        if (account == null || !account.password.equals(password)) {
            if (account != null && state.countFailure(account)) {
                throw new ApiError(ERRNO_CAPTCHA_REQUIRED, "账号或密码错误，请输入图片验证码",
                        tokenData(state.newCaptchaToken()));
            }
            throw new ApiError(ERRNO_WRONG_PASSWORD, "账号或密码错误");
        }
        if (!ServerState.isStrong(password)) {
            if (!account.phone.isEmpty()) {
                Map<String, Object> data = new LinkedHashMap<String, Object>();
                data.put("weak_pass_token", state.newWeakToken(account));
                data.put("phone", account.phone);
                throw new ApiError(ERRNO_WEAK_PASSWORD_WITH_PHONE, "密码过于简单，请验证手机后修改密码", data);
            }
            if (account.bindRequired) {
                throw new ApiError(ERRNO_WEAK_PASSWORD_NO_PHONE, "密码过于简单且账号未绑定手机，请联系站长绑定手机后修改密码");
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("weak_pass_token", state.newWeakToken(account));
            throw new ApiError(ERRNO_WEAK_PASSWORD, "密码过于简单，请修改密码", data);
        }
        reply.header("Set-Cookie", "WMUSS=" + state.openSession(account) + "; path=/");
        return passAccount(account);
    }

    /** type 0 register, 1 new phone, 2 reset, 3 login, 5 the phone of a weak-password token. */
    private Object sendSms(HttpRequest request, Reply reply) {
        String type = request.param("type");
        String phone;
        if ("5".equals(type)) {
            ServerState.Account account = state.weakTokenAccount(request.param("token"));
            if (account == null || account.phone.isEmpty()) {
                throw new ApiError(ERRNO_SESSION_EXPIRED, "验证已过期，请重新登录");
            }
            phone = account.phone;
        } else if ("0".equals(type) || "1".equals(type)) {
            phone = request.param("account");
            if (!phone.matches("1[0-9]{10}")) {
                throw new ApiError(ERRNO_BAD_PARAM, "请输入正确的手机号");
            }
            if (state.findAccount(phone) != null) {
                throw new ApiError(ERRNO_ACCOUNT_EXISTS, "该手机号已注册");
            }
        } else {
            ServerState.Account account = state.findAccount(request.param("account"));
            if (account == null) {
                throw new ApiError(ERRNO_NO_ACCOUNT, "账号不存在");
            }
            if (account.phone.isEmpty()) {
                throw new ApiError(ERRNO_PHONE_NOT_BOUND, "该账号未绑定手机");
            }
            phone = account.phone;
        }
        state.sendSms(phone, type.isEmpty() ? "0" : type);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("count", String.valueOf(state.smsCountdown()));
        return data;
    }

    private Object validateSms(HttpRequest request, Reply reply) {
        String action = request.param("action");
        if ("simple_valid_vcode".equals(action)) {
            ServerState.Account account = state.weakTokenAccount(request.param("token"));
            if (account == null) {
                throw new ApiError(ERRNO_SESSION_EXPIRED, "验证已过期，请重新登录");
            }
            if (!state.checkSms(account.phone, request.param("vcode"), "5")) {
                throw new ApiError(ERRNO_WRONG_SMS, "短信验证码错误");
            }
            return "";
        }
        String name = request.param("account");
        if ("check_no_exist".equals(action)) {
            if (state.findAccount(name) != null) {
                throw new ApiError(ERRNO_ACCOUNT_EXISTS, "该手机号已注册");
            }
            return tokenData(state.newResetToken(name));
        }
        ServerState.Account account = state.findAccount(name);
        String phone = account != null ? account.phone : name;
        if (!state.checkSms(phone, request.param("vcode"), "0", "1", "2", "3")) {
            throw new ApiError(ERRNO_WRONG_SMS, "短信验证码错误");
        }
        return tokenData(state.newResetToken(account != null ? account.account : name));
    }

    private Object register(HttpRequest request, Reply reply) {
        String phone = request.param("phone");
        String password = request.param("upass");
        if (!phone.matches("1[0-9]{10}") || password.isEmpty()) {
            throw new ApiError(ERRNO_BAD_PARAM, "请输入手机号和密码");
        }
        if (state.findAccount(phone) != null) {
            throw new ApiError(ERRNO_ACCOUNT_EXISTS, "该手机号已注册");
        }
        if (!state.checkSms(phone, request.param("vcode"), "0")) {
            throw new ApiError(ERRNO_WRONG_SMS, "短信验证码错误");
        }
        if (!ServerState.isStrong(password)) {
            throw new ApiError(ERRNO_WEAK_NEW_PASSWORD, "密码至少8位，且须包含字母和数字");
        }
        state.spendSms(phone, "0");
        return passAccount(state.addAccount(phone, password));
    }

    private Object existUser(HttpRequest request, Reply reply) {
        if (!state.checkCaptcha(request.param("token"), request.param("captcha"))) {
            throw new ApiError(ERRNO_CAPTCHA_REQUIRED, "图片验证码错误");
        }
        ServerState.Account account = state.findAccount(request.param("account"));
        if (account == null) {
            throw new ApiError(ERRNO_NO_ACCOUNT, "账号不存在");
        }
        if (account.phone.isEmpty()) {
            throw new ApiError(ERRNO_PHONE_NOT_BOUND, "该账号未绑定手机，请联系站长重置密码");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("phone", account.phone.substring(0, 3) + "****" + account.phone.substring(7));
        return data;
    }

    private Object resetPassword(HttpRequest request, Reply reply) {
        String password = request.param("password");
        if (!ServerState.isStrong(password)) {
            throw new ApiError(ERRNO_WEAK_NEW_PASSWORD, "密码至少8位，且须包含字母和数字");
        }
        String name = state.takeResetToken(request.param("token"));
        ServerState.Account account = state.findAccount(name);
        if (account == null) {
            throw new ApiError(ERRNO_SESSION_EXPIRED, "验证已过期，请重新验证手机");
        }
        state.setPassword(account, password);
        return "";
    }

    /** With a live WMUSS, or at login with the weak-password token (and the SMS code when one was sent). */
    private Object modifyPassword(HttpRequest request, Reply reply) {
        ServerState.Account account = state.sessionAccount(request.wmuss());
        String weakToken = request.param("weak_pass_token");
        if (account == null) {
            account = state.weakTokenAccount(weakToken);
            if (account != null && !account.phone.isEmpty()
                    && !state.checkSms(account.phone, request.param("vcode"), "5")) {
                throw new ApiError(ERRNO_WRONG_SMS, "短信验证码错误");
            }
        }
        if (account == null) {
            throw new ApiError(ERRNO_SESSION_EXPIRED, "登录已过期，请重新登录");
        }
        if (!account.password.equals(request.param("old_pass"))) {
            throw new ApiError(ERRNO_WRONG_PASSWORD, "原密码错误");
        }
        String password = request.param("new_pass");
        if (!ServerState.isStrong(password)) {
            throw new ApiError(ERRNO_WEAK_NEW_PASSWORD, "新密码至少8位，且须包含字母和数字");
        }
        state.spendWeakToken(weakToken);
        state.spendSms(account.phone, "5");
        state.setPassword(account, password);
        return "";
    }

    private Object modifyPhone(HttpRequest request, Reply reply) {
        ServerState.Account account = state.sessionAccount(request.wmuss());
        if (account == null) {
            throw new ApiError(ERRNO_SESSION_EXPIRED, "登录已过期，请重新登录");
        }
        String phone = request.param("phone");
        if (!state.checkSms(phone, request.param("vcode"), "1")) {
            throw new ApiError(ERRNO_WRONG_SMS, "短信验证码错误");
        }
        state.spendSms(phone, "1");
        account.phone = phone;
        return "";
    }

    private static Map<String, Object> tokenData(String token) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("token", token);
        return data;
    }

    private static Map<String, Object> passAccount(ServerState.Account account) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("uname", account.account);
        data.put("phone", account.phone);
        boolean strong = ServerState.isStrong(account.password);
        data.put("is_strong_pass", strong ? "1" : "0");
        data.put("strong_rule_msg", strong ? "" : "密码至少8位，且须包含字母和数字");
        return data;
    }
}
