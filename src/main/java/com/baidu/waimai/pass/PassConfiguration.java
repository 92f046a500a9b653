package com.baidu.waimai.pass;

import android.content.Context;
import android.text.TextUtils;

/**
 * <li>类名称：PassConfiguration
 * <li>类描述：参数配置类，用户初始化时设置，保存于PassManager中
 */
public final class PassConfiguration {
	/** The context. */
	private Context context;

	/** 设备平台. */
	private String platform;

	/** 安装渠道. */
	private String client;

	/** 是否是Debug模式. */
	private boolean debug;

	/** The scheme. */
	private String scheme;

	/** The port. */
	private int port;

	/** The host. */
	private String host;

	/** 设备的唯一网络ID. */
	private String appKey;

	/** 是否启用验证码. */
	private boolean captchaEnabled;

	/** 连接超时时间. */
	private int connectTimeout;

	/** 读取超时时间. */
	private int readTimeout;

	/** 重试次数. */
	private int retryCount;

	/**
	 * 获取连接超时时间.
	 * 
	 * @return the connect timeout
	 */
	public final int getConnectTimeout() {
		return connectTimeout;
	}

	/**
	 * 获取读取超时时间.
	 * 
	 * @return the read timeout
	 */
	public final int getReadTimeout() {
		return readTimeout;
	}

	/**
	 * 获取重试次数.
	 * 
	 * @return the retry count
	 */
	public final int getRetryCount() {
		return retryCount;
	}

	/**
	 * 获取默认的上下文.
	 * 
	 * @return the context
	 */
	public final Context getContext() {
		return context;
	}

	/**
	 * 获取运行的平台.
	 * 
	 * @return the platform
	 */
	public final String getPlatform() {
		return platform;
	}

	/**
	 * 获取设备的网络唯一ID.
	 * 
	 * @return the app key
	 */
	public final String getAppKey() {
		return appKey;
	}

	/**
	 * 判断是否是Debug模式.
	 * 
	 * @return true, if is debug
	 */
	public final boolean isDebug() {
		return debug;
	}

	/**
	 * Gets the scheme.
	 * 
	 * @return the scheme
	 */
	public final String getScheme() {
		return scheme;
	}

	/**
	 * Gets the host.
	 * 
	 * @return the host
	 */
	public final String getHost() {
		return host;
	}

	/**
	 * Gets the port.
	 * 
	 * @return the port
	 */
	public final int getPort() {
		return port;
	}

	/**
	 * Gets the client.
	 * 
	 * @return the client
	 */
	public final String getClient() {
		return client;
	}

	/**
	 * 判断是否启用验证码.
	 * 
	 * @return true, if is captcha enabled
	 */
	public final boolean isCaptchaEnabled() {
		return captchaEnabled;
	}

	/**
	 * <p>
	 * 类名称：Builder
	 * <p>
	 * 类描述：创建 PassConfiguration Builder(构造器).
	 */
	public static final class Builder {

		/** The context. */
		private Context context;

		/** The host. */
		private String host = "wmpass.baidu.com";

		/** The scheme. */
		private String scheme = "https";

		/** The port. */
		private int port = 443;

		/** The client. */
		private String client = "android";

		/** 平台类型. */
		private String platform;

		/** 设备的网络唯一ID. */
		private String appKey;

		/** 是否是Debug模式. */
		private boolean debug = false;

		/** 是否启用验证码功能. */
		private boolean captchaEnabled = true;

		/** The connect timeout. */
		private int connectTimeout = 15 * 1000;

		/** The read timeout. */
		private int readTimeout = 30 * 1000;

		/** The retry count. */
		private int retryCount = 3;

		/**
		 * 创建 PassConfiguration 构造器.
		 * 
		 * @param context
		 *            上下文
		 */
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Sets the appKey.
		 * 
		 * @param appKey
		 *            the appKey to set
		 * @return the builder
		 */
		public final Builder setAppKey(String appKey) {
			this.appKey = appKey;
			return this;
		}

		/**
		 * Sets the scheme.
		 * 
		 * @param scheme
		 *            the scheme to set
		 * @return the builder
		 */
		public final Builder setScheme(String scheme) {
			this.scheme = scheme;
			return this;
		}

		/**
		 * Sets the port.
		 * 
		 * @param port
		 *            the port to set
		 * @return the builder
		 */
		public final Builder setPort(int port) {
			this.port = port;
			return this;
		}

		/**
		 * Sets the host.
		 * 
		 * @param host
		 *            the host to set
		 * @return the builder
		 */
		public final Builder setHost(String host) {
			this.host = host;
			return this;
		}

		/**
		 * Set platform type.
		 * 
		 * @param platform
		 *            平台.
		 * @return 构造器
		 */
		public final Builder setPlatform(String platform) {
			this.platform = platform;
			return this;
		}

		/** 启用调试模式. */
		public final Builder enableDebug() {
			this.debug = true;
			return this;
		}

		/** 启用验证码. */
		public final Builder enableCaptcha() {
			this.captchaEnabled = true;
			return this;
		}

		/**
		 * 创建PassConfiguration对象.
		 * 
		 * @return 配置
		 * 
		 * @throws IllegalArgumentException
		 *             平台未设置时
		 */
		public final PassConfiguration build() {
			if (TextUtils.isEmpty(this.platform))
				throw new IllegalArgumentException(
						"platform can not be null, please initialize them.");
			return new PassConfiguration(this);
		}

	}

	/**
	 * 构造 PassConfiguration(配置).
	 * 
	 * @param builder
	 *            配置构造器
	 */
	public PassConfiguration(Builder builder) {
		this.context = builder.context;
		this.scheme = builder.scheme;
		this.host = builder.host;
		this.port = builder.port;
		this.client = builder.client;
		this.platform = builder.platform;
		this.debug = builder.debug;
		this.connectTimeout = builder.connectTimeout;
		this.readTimeout = builder.readTimeout;
		this.retryCount = builder.retryCount;
		this.appKey = builder.appKey;
		this.captchaEnabled = builder.captchaEnabled;
	}

}
