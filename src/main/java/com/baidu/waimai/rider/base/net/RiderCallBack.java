/*
 * Base JSON callback that turns each request outcome into success, failure and finish hooks.
 * onRequestComplete sends errno 0 to onResultSuccess and routes any other code first through an
 * optional OnInterceptListener, then to onResultFailure. onCallFailure maps the IOException to a
 * message, logs the URL and reports ERRNO_NETCALL_FAILURE. Every path through these two methods
 * ends in onFinished, which closes the loading dialog of whichever host activity the constructor
 * managed to cast. Subclasses override onResultSuccess, and override onResultFailure to replace
 * the default prompt.
 */
package com.baidu.waimai.rider.base.net;

import android.app.Activity;
import android.util.Log;

import com.baidu.lbs.comwmlib.net.callback.JsonCallback;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.BaseFragmentActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ModuleManager;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public abstract class RiderCallBack<ResultModel> extends JsonCallback<ResultModel> {
	private BaseActivity mBaseActivity;
	private BaseFragmentActivity mBaseFragmentActivity;
	private OnInterceptListener mOnInterceptListener;

	public static int ERRNO_NETCALL_FAILURE = -9999;

	public RiderCallBack() {
		// do nothing.
	}

	/**
	 * The activity is tried as BaseActivity first, then as BaseFragmentActivity, and a
	 * ClassCastException just moves on to the next cast. At most one of the two fields is set; any
	 * other activity type leaves both null, so there is no dialog dismissal and no interceptor.
	 */
	public RiderCallBack(Activity baseActivity) {
		if (baseActivity != null) {
			try {
				mBaseActivity = (BaseActivity) baseActivity;
			} catch (ClassCastException e) {
				try {
					mBaseFragmentActivity = (BaseFragmentActivity) baseActivity;
				} catch (ClassCastException e1) {
				}
			}
			if (mBaseActivity != null) {
				mOnInterceptListener = mBaseActivity.getInterceptListener();
			} else if (mBaseFragmentActivity != null) {
				mOnInterceptListener = mBaseFragmentActivity.getInterceptListener();
			}
		}
	}

	public RiderCallBack(OnInterceptListener interceptListener) {
		mOnInterceptListener = interceptListener;
	}

	/**
	 * Empty hook that onCallFailure calls with status 0 and null headers, before onResultFailure.
	 */
	public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
	}

	/**
	 * Dismisses the dialog of the host captured at construction; with neither host set it does
	 * nothing.
	 */
	public void onFinished() {
		if (mBaseActivity != null) {
			mBaseActivity.dismissLoadingDialog();
		} else if (mBaseFragmentActivity != null) {
			mBaseFragmentActivity.dismissPendingDialog();
		}
	}

	@Override
	public void onRequestComplete(int errno, String errmsg, ResultModel data) {
		Log.d("RiderNetInterface", "errno:" + errno + ",errmsg:" + errmsg + ",data:" + RiderUtils.toJson(data));
		// errno 0 with non-null data is success. With null data, the generic superclass is read so
		// that only a direct subclass declared with Void accepts it; any other type argument
		// reports a failure whose code is the hash of "nullData".
		if (errno == 0) {
			if (data == null) {
				try {
					// 只有声明为Void的回调才允许空数据
					ParameterizedType superclass = (ParameterizedType) getClass().getGenericSuperclass();
					if (superclass.getActualTypeArguments()[0] != Void.class) {
						onResultFailure("nullData".hashCode(), "请求数据错误，请稍后再试");
						onFinished();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				onResultSuccess(data);
			} else {
				Log.d("ResultModel", "ResultModel:" + RiderUtils.toJson(data));
				onResultSuccess(data);
			}
		} else {
			try {
				// An interceptor that returns true takes over the error: onResultFailure is
				// skipped and onFinished is called before returning, so onFinished does not run
				// twice.
				if (mOnInterceptListener != null) {
					if (mOnInterceptListener.onIntercept(errno, errmsg)) {
						onFinished();
						return;
					}
				}
				onResultFailure(errno, errmsg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		onFinished();
	}

	@Override
	public void onCallFailure(Call call, IOException e) {
		String errmsg;
		// These checks must come first: both exception types are IOExceptions and would otherwise
		// fall into the generic IOException branch.
		if (e instanceof ConnectTimeoutException) {
			ModuleManager.getNetModule().logRequest("-1", "request failure", call.request().url() + "", "ConnectTimeoutException:" + e.getMessage());
			errmsg = RiderUtils.getStringRes(AppConfig.StringRes.connectTimeout);
		} else if (e instanceof HttpHostConnectException) {
			ModuleManager.getNetModule().logRequest("-1", "request failure", call.request().url() + "", "HttpHostConnectException:" + e.getMessage());
			errmsg = RiderUtils.getStringRes(AppConfig.StringRes.networkError);
		} else if (e instanceof IOException) {
			ModuleManager.getNetModule().logRequest("-1", "request failure", call.request().url() + "", "IOException:" + e.getMessage());
			errmsg = RiderUtils.getStringRes(AppConfig.StringRes.networkError);
		} else {
			ModuleManager.getNetModule().logRequest("-1", "request failure", call.request().url() + "", "unknown_error:" + e.getMessage());
			errmsg = RiderUtils.getStringRes(AppConfig.StringRes.unknownError);
		}
		// A failed call goes to the failure hook as well, with status 0 (no usable answer).
		onFailure(0, null, errmsg, e);
		onResultFailure(ERRNO_NETCALL_FAILURE, errmsg);
		onFinished();
	}

	@Override
	public void onCallCancel(Call call) {
		ModuleManager.getNetModule().logRequest("-1", "request cancel", call.request().url() + "", "response");
	}

	public void onResultSuccess(ResultModel data) {
		// do nothing.
	}

	/**
	 * 处理结果错误，同时给出错误提示
	 */
	public void onResultFailure(int errno, String errmsg) {
		// errno -2 shows the built-in network error prompt; any other code passes errmsg to
		// showMessageOrDefault.
		if (errno == -2) {
			RiderUtils.showNetworkError();
		} else {
			RiderUtils.showMessageOrDefault(errmsg);
		}
	}

	/**
	 * 错误码回调拦截器
	 */
	public interface OnInterceptListener {
		/**
		 * @return true 拦截
		 */
		boolean onIntercept(int errno, String errmsg);
	}

	/**
	 * Supplies the response field names errno, errmsg and data to the JsonCallback parent.
	 */
	@Override
	public String getErrnoKey() {
		return "errno";
	}

	@Override
	public String getErrmsgKey() {
		return "errmsg";
	}

	@Override
	public String getDataKey() {
		return "data";
	}

}
