/*
 * Base for the app's activities. UI and network helpers are forwarded to an ActivityDelegate,
 * lifecycle callbacks are logged under the subclass tag and passed to BatSDK, and the activity is
 * registered on the default EventBus from onCreate to onDestroy. A foreground flag, set in
 * onResume and cleared in onPause, gates onEvent, which finishes the page or shows push dialogs
 * according to the BusEvent code. Each resume dismisses open DialogUtil2 dialogs and replays
 * EventHub's sticky events, and messageRead drops a handled code from that sticky set.
 */
package com.baidu.waimai.rider.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.baidu.batsdk.BatSDK;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

import de.greenrobot.event.EventBus;

/**
 * 骑手送 Activity基类
 */
public abstract class BaseActivity extends Activity {

    /**
     * True between onResume and onPause; bus events show dialogs only while it is true.
     */
    private boolean mIsFront;
    /**
     * Created in onCreate, or earlier on demand by getWrapper; onCreate always replaces it with a
     * new delegate.
     */
    private ActivityDelegate mWrapper;
    
    public View.OnClickListener mOnBackClickListener = new FinishClickListener(this);

    protected abstract String getLogTag();

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * doFinish( no override)
     */
    public void doFinish() {
        finish();
    }

    /**
     * 用户请求网络
     *
     * @return 网络是否正常
     */
    public boolean checkNet() {
        return getWrapper().showSession();
    }

    /**
     * 判断wifi是否打开接口
     *
     * @return wifi是否打开
     */
    public boolean checkWifi(String action) {
        return getWrapper().showProgress(action);
    }

    /**
     * 判断gps开启状态
     * @return 当前gps是否已开启
     */
    public boolean checkGps() {
        return getWrapper().showLoading();
    }
    
    /**
     * 检查版本更新
     */
    public void checkUpdate(boolean forceSelect, Runnable listener, Runnable listener2) {
        getWrapper().checkVersion(forceSelect, listener, listener2);
    }

    /**
     * 获取网络请求接口实例
     *
     * @return 网络请求接口实例
     */
    public RiderNetInterface getNetInterface() {
        return getWrapper().getNetInterface();
    }
    /**
     * true routes to getLoadingInterface, which may also show the loading dialog.
     */
    public RiderNetInterface getNetInterface(boolean autoLoading) {
        if(autoLoading) {
            return getLoadingInterface();
        } else {
            return getNetInterface();
        }
    }

    /**
     * 获取带弹出Loading框的网络请求接口实例
     *
     * @return 网络请求接口实例
     */
    public RiderNetInterface getLoadingInterface() {
        // While a loading dialog is already showing, no second dialog is opened, and the object
        // from RiderNetInterface.newNull() is returned instead of the delegate's interface.
        // Otherwise the dialog is shown before the interface is handed out.
        RiderNetInterface loadingInterface;
        if (isLoading()) {
            loadingInterface = RiderNetInterface.newNull();
        } else {
            showLoadingDialog();
            loadingInterface = getWrapper().getNetInterface();
        }
        return loadingInterface;
    }
    
    public RiderCallBack.OnInterceptListener getInterceptListener() {
        return getWrapper().getInterceptListener();
    }

    /**
     * 主线程Handler
     *
     * @return 主线程Handler
     */
    public Handler getHandler() {
        return getWrapper().getHandler();
    }

    /**
     * 包装类
     *
     * @return 包装类
     */
    public ActivityDelegate getWrapper() {
        // Lazy, so calls made before onCreate still get a delegate.
        if (mWrapper == null) {
            mWrapper = new ActivityDelegate(this);
        }
        return mWrapper;
    }

    /**
     * 显示pending提示框
     */
    public void showLoadingDialog() {
        getWrapper().showPendingDialog();
    }

    /**
     * 销毁当前提示框
     */
    public void dismissLoadingDialog() {
        getWrapper().dismissPendingDialog();
    }


    public void intentTo(Class<?> activity) {
        Intent it = new Intent(BaseActivity.this, activity);
        startActivity(it);
    }

    /**
     * 页面跳转
     *
     * @param intent 跳转intent
     */
    public void intentTo(Intent intent) {
        startActivity(intent);
    }

    /**
     * 是否有Loading
     * @return 是否有Loading
     */
    public boolean isLoading() {
        return getWrapper().isPendingShowing();
    }

    /**
     * 前台标记
     *
     * @return 是否是前台运行
     */
    public boolean isFront() {
        return mIsFront;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(getLogTag(), "onCreate");
        super.onCreate(savedInstanceState);
        EventHub.getInstance();
        // EventBus needs the public onEvent method below for this registration to succeed;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        mWrapper = new ActivityDelegate(this);
    }

    @Override
    protected void onPause() {
        Log.e(getLogTag(), "onPause");
        // bat sdk
        BatSDK.onPause(this);
        super.onPause();
        mIsFront = false;
        RiderUtils.runSafely(new PauseStatTask(this));
    }

    @Override
    protected void onResume() {
        Log.e(getLogTag(), "onResume");
        super.onResume();
        mIsFront = true;
        BatSDK.onResume(this);
        RiderUtils.runSafely(new ResumeRunnable2(this));
        // mIsFront was set just above, so this runs on every resume. Open DialogUtil2 dialogs are
        // dismissed, with IllegalArgumentException ignored, before EventHub replays its sticky
        // events.
        if(isFront()) {
            try {
                DialogUtil2.dismissAll();
            } catch (IllegalArgumentException e) {
            }
            EventHub.getInstance().replayStickyEvents();
        }
    }

    @Override
    protected void onStart() {
        Log.e(getLogTag(), "onStart");
        super.onStart();
        BatSDK.doActivityStart(this);
    }

    @Override
    protected void onStop() {
        Log.e(getLogTag(), "onStop");
        BatSDK.doActivityStop(this);
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.e(getLogTag(), "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.e(getLogTag(), "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(getLogTag(), "onNewIntent");
        super.onNewIntent(intent);
        // Keeps getIntent returning the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        Log.e(getLogTag(), "onDestroy");
        // Tears down the delegate's dialog, posted callbacks and requests before leaving the event
        // bus.
        dismissLoadingDialog();
        getWrapper().removeCallbacks();
        getWrapper().cancelRequests();
        EventHub.getInstance();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Codes 1, 2, 4 and 43 finish the page whether or not it is in front. The other handled codes
     * show a dialog only while in front. For 35, 36, 38, 39 and 40, a payload that is not a
     * PushModel gives a protocol-error toast instead.
     */
    public void onEvent(BusEvent busEvent) {
        if (busEvent == null) {
            return;
        }
        switch (busEvent.getCode()) {
            case 1:
            case 2:
            case 4:
            case 43:
            {
                doFinish();
                break;
            }
            case 3:
            {
                if (isFront()) {
                    DialogUtil2.showSureDialog(this,
                                               busEvent.getMessage(),
                                               new LogoutClickListener(this));
                }
                break;
            }
            // Single-button dialog built from the model's dialog type, content and one-button
            // text; the dismiss listener receives both the event and the model.
            case 35:
            {
                if (busEvent.getPayload() != null &&
                    busEvent.getPayload() instanceof PushModel) {
                    final PushModel pushModel = (PushModel) busEvent.getPayload();
                    if (isFront() && pushModel != null) {
                        DialogUtil2.showKeyedDialog(this, pushModel.getDialogType(), 
                                                 pushModel.getContent(),
                                                 pushModel.getOneButtonText(),
                                                 new PushDialogDismissListener(this, busEvent, pushModel));
                    }
                } else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            }
            // Two-button dialog: the left side gets MessageReadDismissListener and the right side
            // PushDialogClickListener2, both holding the event and the model.
            case 36:
            case 38:
            {
                if (busEvent.getPayload() != null &&
                    busEvent.getPayload() instanceof PushModel) {
                    final PushModel pushModel = (PushModel) busEvent.getPayload();
                    if (isFront() && pushModel != null) {
                        DialogUtil2.showKeyedTwoButtonDialog(this, pushModel.getDialogType(), 
                                                 pushModel.getContent(),
                                                 pushModel.getLeftButtonText(),
                                                 pushModel.getRightButtonText(),
                                                 new MessageReadDismissListener(this, busEvent, pushModel),
                                                 new PushDialogClickListener2(this, busEvent, pushModel));
                    }
                }else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            }
            // Unlike the other push cases, the read report is sent before the dialog appears. The
            // dialog takes the model's type rather than its dialog type and uses the right button
            // text as its only button.
            case 39:
            {
                if (busEvent.getPayload() != null &&
                    busEvent.getPayload() instanceof PushModel) {
                    final PushModel pushModel = (PushModel) busEvent.getPayload();
                    if (isFront() && pushModel != null) {
                        // 增加已读反馈
                        messageRead(busEvent.getCode(), 
                                    pushModel.getId(), pushModel.getType());
                        DialogUtil2.showKeyedDialog(this, pushModel.getType(), 
                                pushModel.getContent(),
                                pushModel.getRightButtonText(),
                                new ExitAppDialogListener(this));
                    }
                }else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            }
            // The dialog tag joins dialog type and action extra (type "notice" and extra "12" give
            // "notice12"), so different notices get different tags. An empty extra returns after a
            // toast, before any dialog.
            case 40:
            {
                if (busEvent.getPayload() != null &&
                    busEvent.getPayload() instanceof PushModel) {
                    final PushModel pushModel = (PushModel) busEvent.getPayload();
    
                    if (isFront() && pushModel != null) {
                        if(RiderUtils.isEmptyText(pushModel.getActionExtra())) {
                            RiderUtils.showToast("公告ID不能为空");
                            return;
                        }
                        String dialogTag = pushModel.getDialogType() + pushModel.getActionExtra();
                        DialogUtil2.showWebDialog(this, dialogTag , 
                                                  RiderUtils.getNoticeUrl(pushModel.getActionExtra()),
                                                  new MessageReadClickListener(this, busEvent, pushModel));
                    }
                }else {
                    RiderUtils.showToast("推送数据协议错误");
                }
                break;
            }
            default:
            break;
        }
    }

    /**
     * Drops the event code from EventHub's sticky events, then reports the message as read through
     * the network interface with an EmptyCallBack.
     */
    protected void messageRead(int event, String id, String type) {
        EventHub.getInstance().removeSticky(event);
        getNetInterface().mesageRead(id , type,  new EmptyCallBack(this));
    }
}
