/*
 * Base FragmentActivity that logs each lifecycle step under getLogTag(), owns an ActivityDelegate
 * for dialogs, the handler and requests, and reacts to BusEvent codes from the default EventBus.
 * It registers on the bus in onCreate. In onDestroy it dismisses the pending dialog, clears
 * handler callbacks, cancels requests and unregisters. The resumed flag is set in onResume and
 * cleared in onPause. It gates every dialog that onEvent shows, so events handled while paused
 * show none. onResume also asks EventHub to replay sticky events.
 */
package com.baidu.waimai.rider.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

import de.greenrobot.event.EventBus;

public abstract class BaseFragmentActivity extends FragmentActivity {

	/**
	 * The sticky event for this code is removed from EventHub before the read request is sent
	 * through the network interface; SilentCallBack receives the reply.
	 */
	public final void markMessageRead(final int code, final String id, final String type) {
		EventHub.getInstance().removeSticky(code);

		getNetInterface().mesageRead(id, type, new SilentCallBack(this));
	}

	public final void openActivity(final Class<?> activity) {
		startActivity(new Intent(BaseFragmentActivity.this, activity));
	}

	protected abstract String getLogTag();

	private ActivityDelegate dialogHelper;

	private boolean resumed;

	public final Handler getHandler() {
		return getDialogHelper().getHandler();
	}

	/**
	 * Lazily created so callers get a delegate before onCreate runs; onCreate always assigns a
	 * fresh delegate, replacing any created here earlier.
	 */
	public final ActivityDelegate getDialogHelper() {
		if (dialogHelper == null) {
			dialogHelper = new ActivityDelegate(this);
		}
		return dialogHelper;
	}

	public final RiderNetInterface getNetInterface() {
		return getDialogHelper().getNetInterface();
	}

	public final void showPendingDialog() {
		getDialogHelper().showPendingDialog();
	}

	public final void dismissPendingDialog() {
		getDialogHelper().dismissPendingDialog();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Log.w(getLogTag(), "onCreate");
		super.onCreate(savedInstanceState);

		EventHub.getInstance();
		// Registration is what makes onEvent receive BusEvents; it is paired with the unregister
		// in onDestroy.
		EventBus.getDefault().register(this);
		dialogHelper = new ActivityDelegate(this);
	}

	@Override
	protected void onDestroy() {
		Log.w(getLogTag(), "onDestroy");

		// The dialog, queued handler callbacks and pending requests are torn down before
		// unregistering and before super.onDestroy, so none of them reaches the activity
		// afterwards.
		dismissPendingDialog();
		getDialogHelper().removeCallbacks();
		getDialogHelper().cancelRequests();
		EventHub.getInstance();
		EventBus.getDefault().unregister(this);

		super.onDestroy();
	}

	public void onEvent(final BusEvent event) {
		if (event == null) {
			return;
		}

		// Codes 1, 2, 4 and 43 go back without checking resumed; the other handled codes show a
		// dialog only while resumed, and any other code is ignored.
		switch (event.getCode()) {
			case 3:
				if (resumed) {
					DialogUtil2.showSureDialog(BaseFragmentActivity.this, event.getMessage(),
							new ForceExitDialogListener(BaseFragmentActivity.this));
				}
				break;
			case 1:
			case 2:
			case 4:
			case 43:
				handleBackPressed();
				break;
			case 35:
				// A missing payload, or one that is not a PushModel, shows an error toast instead
				// of a dialog; codes 36, 38, 39 and 40 repeat this check.
				if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
					PushModel model = (PushModel) event.getPayload();
					if (resumed && model != null) {
						DialogUtil2.showKeyedDialog(BaseFragmentActivity.this, model.getDialogType(),
								model.getContent(), model.getOneButtonText(),
								new PushDialogClickListener(BaseFragmentActivity.this, event, model));
					}
				} else {
					RiderUtils.showToast("推送数据协议错误");
				}
				break;
			case 36:
			case 38:
				if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
					PushModel model = (PushModel) event.getPayload();
					if (resumed && model != null) {
						DialogUtil2.showKeyedTwoButtonDialog(BaseFragmentActivity.this, model.getDialogType(),
								model.getContent(), model.getLeftButtonText(), model.getRightButtonText(),
								new PushDismissActionListener(BaseFragmentActivity.this, event, model),
								new PushStatActionListener(BaseFragmentActivity.this, event, model));
					}
				} else {
					RiderUtils.showToast("推送数据协议错误");
				}
				break;
			case 39:
				if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
					PushModel model = (PushModel) event.getPayload();
					// Like the other push codes, this one is gated on resumed. The message is marked
					// read before its dialog is shown.
					if (resumed) {
						markMessageRead(event.getCode(), model.getId(), model.getType());
						DialogUtil2.showKeyedDialog(BaseFragmentActivity.this, model.getType(), model.getContent(),
								model.getRightButtonText(), new FinishDialogListener(BaseFragmentActivity.this));
					}
				} else {
					RiderUtils.showToast("推送数据协议错误");
				}
				break;
			case 40:
				if (event.getPayload() != null && event.getPayload() instanceof PushModel) {
					PushModel model = (PushModel) event.getPayload();
					if (resumed && model != null) {
						// An empty actionExtra shows a toast and no dialog. Otherwise actionExtra
						// is appended to the dialog type to form the dialog's key, for example
						// type "a" and extra "12" give "a12". It is also passed to
						// RiderUtils.getNoticeUrl for the page address.
						if (RiderUtils.isEmptyText(model.getActionExtra())) {
							RiderUtils.showToast("公告ID不能为空");
						} else {
							DialogUtil2.showWebDialog(BaseFragmentActivity.this,
									model.getDialogType() + model.getActionExtra(),
									RiderUtils.getNoticeUrl(model.getActionExtra()),
									new PushActionDialogListener(BaseFragmentActivity.this, event, model));
						}
					}
				} else {
					RiderUtils.showToast("推送数据协议错误");
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		Log.w(getLogTag(), "onNewIntent");
		super.onNewIntent(intent);

		// Replaces the stored intent so later getIntent calls see this newest intent rather than
		// the launch intent.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		Log.w(getLogTag(), "onPause");
		super.onPause();

		// Cleared before the pause task runs, so events handled from now on show no dialog.
		resumed = false;

		RiderUtils.runSafely(new PauseRunnable(this));
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		Log.w(getLogTag(), "onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		Log.w(getLogTag(), "onResume");
		super.onResume();

		resumed = true;

		RiderUtils.runSafely(new ResumeRunnable2(this));

		if (resumed) {
			try {
				// An IllegalArgumentException from dismissing is swallowed so that resume still
				// reaches the sticky replay.
				DialogUtil2.dismissAll();
			} catch (IllegalArgumentException e) {

			}

			EventHub.getInstance().replayStickyEvents();
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		Log.w(getLogTag(), "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		Log.w(getLogTag(), "onStart");
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log.w(getLogTag(), "onStop");
		super.onStop();
	}

	public final RiderCallBack.OnInterceptListener getInterceptListener() {
		return getDialogHelper().getInterceptListener();
	}

	/**
	 * Built at field initialisation with this activity; BaseTitleFragmentActivity wires it to the
	 * left button of its title bar.
	 */
	protected final View.OnClickListener backClickListener = new ActivityQuitClickListener(this);

	public final void handleBackPressed() {
		// Any Throwable from the default back handling is printed, and the activity is then
		// finished directly.
		try {
			super.onBackPressed();
		} catch (Throwable e) {
			e.printStackTrace();
			this.finish();
		}
	}
}
