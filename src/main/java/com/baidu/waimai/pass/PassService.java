package com.baidu.waimai.pass;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.waimai.pass.callback.PassApi;
import com.baidu.waimai.pass.callback.ResponseCallback;
import com.baidu.waimai.pass.enums.LoginType;
import com.baidu.waimai.pass.model.NetRequest;
import com.baidu.waimai.pass.util.DeviceUtil;
import com.baidu.waimai.pass.util.ImageUtil;

/**
 * <li>类名称：PassService
 * <li>类描述：登录验证模块整体接口类
 */
public final class PassService extends PassApi {

	private final String osVersion;
	private final String sdkVersion;
	private final String appVersion;
	private final String screenSize;
	private final String deviceModel;

	public PassService(Context context) {
		super(context);
		this.osVersion = Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
		this.sdkVersion = "1.3.0";
		this.appVersion = ImageUtil.getVersionCode(context) + ","
				+ ImageUtil.getVersionName(context);
		this.deviceModel = Build.MODEL;
		String screen;
		if (context != null && context.getResources() != null
				&& context.getResources().getDisplayMetrics() != null) {
			int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
			int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
			screen = widthPixels + "*" + heightPixels;
		} else {
			screen = "";
		}
		this.screenSize = screen;
	}

	/**
	 * 创建校验验证码请求.
	 * 
	 * @param account
	 *            手机号码
	 * @param token
	 *            小票token
	 * @param vcode
	 *            短信验证码
	 * @param type
	 *            校验动作
	 * @return 校验验证码请求
	 */
	private NetRequest buildValidateSmsCodeRequest(String account, String token,
			String vcode, String type) {
		NetRequest.Builder builder = buildRequest("/api/validatesmscode");
		builder.addBodyParameter("account", account);
		builder.addBodyParameter("token", token);
		builder.addBodyParameter("vcode", vcode);
		builder.addBodyParameter("action", type);
		return builder.build();
	}

	/**
	 * 创建登陆所需要的请求参数.
	 * 
	 * @param account
	 *            手机号码
	 * @param password
	 *            密码
	 * @param vcode
	 *            短信验证码
	 * @param captcha
	 *            图片验证码
	 * @param token
	 *            短信验证码令牌
	 * @param type
	 *            登陆类型
	 * @return 登陆请求
	 */
	private NetRequest buildLoginRequest(String account, String password,
			String vcode, String captcha, String token, LoginType type) {
		NetRequest.Builder builder = buildRequest("/api/login");
		builder.addBodyParameter("account", account);
		builder.addBodyParameter("upass",
				ImageUtil.encryptPassword(password));
		builder.addBodyParameter("vcode", vcode);
		builder.addBodyParameter("captcha", captcha);
		builder.addBodyParameter("token", token);
		builder.addBodyParameter("type", null == type ? "" : type
				.toString());
		return builder.build();
	}

	/**
	 * 发送短信验证码.
	 * 
	 * @param account
	 *            手机号码
	 * @param token
	 *            小票token
	 * @param type
	 *            验证码类型
	 * @param callback
	 *            回调方法
	 */
	private void sendSmsCode(String account, String token, String type,
			ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/getsmscode");
		builder.addBodyParameter("account", account);
		builder.addBodyParameter("token", token);
		builder.addBodyParameter("type", type);
		execute(builder.build(), callback);
	}

	/**
	 * 发送验证码的公用方法.
	 * 
	 * @param account
	 *            手机号码
	 * @param type
	 *            验证码类型
	 * @param callback
	 *            回调方法
	 */
	private void sendCodeByType(String account, String type,
			ResponseCallback callback) {
		sendSmsCode(account, "", type, callback);
	}

	@Override
	protected final NetRequest.Builder buildRequest(String path) {
		NetRequest.Builder builder = super.buildRequest(path);
		String aAppKey = "";
		if (!TextUtils.isEmpty(PassManager.getInstance().getConfiguration().getAppKey())) {
			aAppKey = PassManager.getInstance().getConfiguration().getAppKey();
		} else {
			if (null != context) {
				aAppKey = DeviceUtil.getDeviceId(context);
			}
		}
		builder.addBodyParameter("cuid", aAppKey);
		builder.addBodyParameter("platform",
				PassManager.getInstance().getConfiguration().getPlatform());
		builder.addBodyParameter("channel", PassManager
				.getInstance().getConfiguration().getClient());
		builder.addBodyParameter("os", osVersion);
		builder.addBodyParameter("sv", sdkVersion);
		builder.addBodyParameter("av", appVersion);
		builder.addBodyParameter("model", deviceModel);
		builder.addBodyParameter("screen", screenSize);
		return builder;
	}

	/**
	 * 获取令牌.
	 * 
	 * @param callback
	 *            回调方法
	 */
	public final void getToken(ResponseCallback callback) {
		NetRequest request = buildRequest("/api/gettoken").build();
		execute(request, callback);
	}

	/**
	 * 发送注册验证码.
	 * 
	 * @param phoneNo
	 *            接收验证码的手机号
	 * @param callback
	 *            回调方法
	 */
	public final void sendRegisterCode(String phoneNo, ResponseCallback callback) {
		sendCodeByType(phoneNo, "0", callback);
	}

	/**
	 * 校验手机号不存在(或者重复).
	 * 
	 * @param phoneNo
	 *            手机号码
	 * @param token
	 *            打小票token
	 * @param callback
	 *            回调方法
	 */
	public final void checkAccountNotExist(String phoneNo, String token,
			ResponseCallback callback) {
		NetRequest request = buildValidateSmsCodeRequest(phoneNo, token, "",
				"check_no_exist");
		execute(request, callback);
	}

	/**
	 * 注册操作.
	 * 
	 * @param phoneNo
	 *            注册的手机号码
	 * @param password
	 *            密码
	 * @param vcode
	 *            验证码
	 * @param callback
	 *            回调方法
	 */
	public final void register(String phoneNo, String password, String vcode,
			ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/register");
		builder.addBodyParameter("phone", phoneNo);
		builder.addBodyParameter("upass",
				ImageUtil.encryptPassword(password));
		builder.addBodyParameter("vcode", vcode);
		execute(builder.build(), callback);
	}

	/**
	 * 登陆方法.
	 * 
	 * @param account
	 *            用户名/手机号
	 * @param smsCode
	 *            短信验证码
	 * @param callback
	 *            回调方法
	 */
	public final void loginWithSms(String account, String smsCode,
			ResponseCallback callback) {
		NetRequest request = buildLoginRequest(account, "", smsCode, "", "",
				LoginType.SMS);
		execute(request, callback);
	}

	/**
	 * 获取验证码的图片.
	 * 
	 * @param token
	 *            验证码令牌
	 * @param callback
	 *            回调方法
	 */
	public final void getCaptcha(String token, ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/getcaptcha");
		builder.addBodyParameter("token", token);
		execute(builder.build(), callback);
	}

	/**
	 * 检测账户是否存在.
	 *
	 * @param account
	 *            用户名
	 * @param captcha
	 *            图形验证码
	 * @param token
	 *            验证码令牌
	 * @param callback
	 *            回调方法
	 */
	public final void getExistUser(String account, String captcha,
			String token, ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/getexistuser");
		builder.addBodyParameter("account", account);
		builder.addBodyParameter("captcha", captcha);
		builder.addBodyParameter("token", token);
		execute(builder.build(), callback);
	}

	/**
	 * 使用图形验证码登陆.
	 * 
	 * @param account
	 *            用户名
	 * @param password
	 *            密码
	 * @param captcha
	 *            图形验证码
	 * @param token
	 *            验证码令牌
	 * @param callback
	 *            回调方法
	 */
	public final void loginWithPwdCaptcha(String account, String password,
			String captcha, String token, ResponseCallback callback) {
		NetRequest request = buildLoginRequest(account, password, "", captcha,
				token, LoginType.PWD_CAPTCHA);
		execute(request, callback);
	}

	/**
	 * 修改密码.
	 * 
	 * @param wmuss
	 *            登录凭证
	 * @param weakPassToken
	 *            弱密码token
	 * @param vcode
	 *            验证码
	 * @param oldUpass
	 *            旧密码
	 * @param newUpass
	 *            新密码
	 * @param callback
	 *            回调方法
	 */
	public final void modifyPassword(String wmuss, String weakPassToken,
			String vcode, String oldUpass, String newUpass,
			ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/modifyPassword");
		builder.addBodyParameter("WMUSS", wmuss);
		builder.addBodyParameter("weak_pass_token", weakPassToken);
		builder.addBodyParameter("vcode", vcode);
		builder.addBodyParameter("old_pass",
				ImageUtil.encryptPassword(oldUpass));
		builder.addBodyParameter("new_pass",
				ImageUtil.encryptPassword(newUpass));
		execute(builder.build(), callback);
	}

	/**
	 * 使用用户名密码和 短信验证码登陆.
	 * 
	 * @param account
	 *            用户名
	 * @param password
	 *            密码
	 * @param smsCode
	 *            短信验证码
	 * @param callback
	 *            回调方法
	 */
	public final void loginWithPwdSms(String account, String password,
			String smsCode, ResponseCallback callback) {
		NetRequest request = buildLoginRequest(account, password, smsCode, "",
				"", LoginType.PWD_SMS);
		execute(request, callback);
	}

	/**
	 * 发送换绑登陆的手机验证码.
	 * 
	 * @param phoneNo
	 *            接收短信的手机号码
	 * @param callback
	 *            回调方法
	 */
	public final void sendPhoneChangeCode(String phoneNo,
			ResponseCallback callback) {
		sendCodeByType(phoneNo, "1", callback);
	}

	/**
	 * 校验短信验证码
	 * 
	 * @param phoneNo
	 *            电话号码
	 * @param vcode
	 *            短信验证码
	 * @param callback
	 *            回调方法
	 */
	public final void validateVcode(String phoneNo, String vcode,
			ResponseCallback callback) {
		NetRequest request = buildValidateSmsCodeRequest(phoneNo, "", vcode,
				"");
		execute(request, callback);
	}

	/**
	 * 换绑登陆-修改手机号码.
	 * 
	 * @param wmuss
	 *            登录凭证
	 * @param newPhoneNo
	 *            新手机号码
	 * @param vcode
	 *            短信验证码
	 * @param callback
	 *            回调方法
	 */
	public final void modifyPhone(String wmuss, String newPhoneNo,
			String vcode, ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/modifyphone");
		builder.addBodyParameter("WMUSS", wmuss);
		builder.addBodyParameter("phone", newPhoneNo);
		builder.addBodyParameter("vcode", vcode);
		execute(builder.build(), callback);
	}

	/**
	 * 发送忘记密码获取验证码.
	 * 
	 * @param phoneNo
	 *            手机号码
	 * @param callback
	 *            回调方法
	 */
	public final void sendPasswordResetCode(String phoneNo,
			ResponseCallback callback) {
		sendCodeByType(phoneNo, "2", callback);
	}

	/**
	 * 退出登录.
	 * 
	 * @param wmuss
	 *            登录凭证
	 * @param callback
	 *            回调方法
	 */
	public final void logout(String wmuss, ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/logout");
		builder.addBodyParameter("WMUSS", wmuss);
		execute(builder.build(), callback);
	}

	/**
	 * 使用短信验证码校验(自助换绑)
	 * 
	 * @param token
	 *            验证码token
	 * @param vcode
	 *            短信验证码
	 * @param callback
	 *            回调方法
	 */
	public final void validateSimpleVcode(String token, String vcode,
			ResponseCallback callback) {
		NetRequest request = buildValidateSmsCodeRequest("", token, vcode,
				"simple_valid_vcode");
		execute(request, callback);
	}

	/**
	 * 重置密码
	 * 
	 * @param token
	 *            验证码token
	 * @param password
	 *            新密码
	 * @param callback
	 *            回调方法
	 */
	public final void resetPassword(String token, String password,
			ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/resetpassword");
		builder.addBodyParameter("password",
				ImageUtil.encryptPassword(password));
		builder.addBodyParameter("token", token);
		execute(builder.build(), callback);
	}

	/**
	 * 发送登录短信验证码
	 * 
	 * @param phoneNo
	 *            手机号码
	 * @param callback
	 *            回调
	 */
	public final void sendLoginCode(String phoneNo, ResponseCallback callback) {
		sendCodeByType(phoneNo, "3", callback);
	}

	public final void sendCodeByToken(String token, ResponseCallback callback) {
		sendSmsCode("", token, "5", callback);
	}

	public final void getVoiceCode(String phoneNo, ResponseCallback callback) {
		NetRequest.Builder builder = buildRequest("/api/getvoicecode");
		builder.addBodyParameter("account", phoneNo);
		execute(builder.build(), callback);
	}
}
