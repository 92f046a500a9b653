/*
 * Base for the app's fragments. A fragment does not own a delegate but borrows its host's
 * ActivityDelegate, taken from getWrapper of a BaseActivity or getDialogHelper of a
 * BaseFragmentActivity. The host is stored in onAttach and the delegate bound there, or later by
 * getWrapper, and the loading-dialog and network helpers go through it. The fragment is registered
 * on the default EventBus from onCreate to onDestroy, and lifecycle callbacks are logged under the
 * subclass tag.
 */
package com.baidu.waimai.rider.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

import de.greenrobot.event.EventBus;

/**
 * 骑手送Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Shared with the host activity, not created here; it stays null until a host of one of the
     * two supported types is attached.
     */
    protected ActivityDelegate wrapper;
    Activity hostActivity;

    protected abstract String getLogTag();

    /**
     * Both post helpers pass a runnable holding this fragment to RiderUtils.runSafely instead of
     * touching the dialog directly.
     */
    protected final void postShowLoading() {
        RiderUtils.runSafely(new PageStartRunnable(this));
    }

    protected final void postDismissLoading() {
        RiderUtils.runSafely(new PageEndRunnable(this));
    }

    public final ActivityDelegate getWrapper() {
        if(wrapper == null) {
            bindWrapper();
        }
        return wrapper;
    }
    
    /**
     * A host of any other type leaves wrapper null, and getWrapper then returns null, so the
     * dialog helpers need a BaseActivity or BaseFragmentActivity host.
     */
    protected void bindWrapper() {
        if(hostActivity != null) {
            if(hostActivity instanceof BaseActivity) {
                BaseActivity act = (BaseActivity) hostActivity;
                if(act != null) {
                    wrapper = act.getWrapper();
                }
            } else if (hostActivity instanceof BaseFragmentActivity){
                BaseFragmentActivity act = (BaseFragmentActivity)hostActivity;
                if(act != null) {
                    wrapper = act.getDialogHelper();
                }
            }
        }
    }

    /**
     * 显示pending提示框
     */
    public final void showLoadingDialog() {
        getWrapper().showPendingDialog();
    }

    /**
     * 销毁当前提示框
     */
    public final void dismissLoadingDialog() {
        getWrapper().dismissPendingDialog();
    }

    /**
     * 获取网络请求接口实例
     *
     * @return 网络请求接口实例
     */
    public final RiderNetInterface getNetInterface() {
        // Before any attach, returns the object from RiderNetInterface.newNull() instead of asking
        // the delegate.
        RiderNetInterface ret = null;
        if(hostActivity == null) {
            ret = RiderNetInterface.newNull();
        }else {
            ret = getWrapper().getNetInterface();
        }
        return ret;
    }

    @Override
    public void onAttach(Activity arg0) {
        Log.w(getLogTag(), "onAttach");
        // The host is stored and the delegate bound before super.onAttach, so both are in place
        // for every later callback.
        if(arg0 != null) {
            hostActivity = arg0;
            bindWrapper();
        }
        super.onAttach(arg0);
    }
    
    @Override
    public void onActivityCreated(Bundle arg0) {
        Log.w(getLogTag(), "onActivityCreated");
        super.onActivityCreated(arg0);
    }

    @Override
    public void onCreate(Bundle arg0) {
        Log.w(getLogTag(), "onCreate");
        super.onCreate(arg0);
        EventHub.getInstance();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        Log.w(getLogTag(), "onCreateView");
        return super.onCreateView(arg0, arg1, arg2);
    }

    @Override
    public void onDestroy() {
        Log.w(getLogTag(), "onDestroy");
        EventHub.getInstance();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Log.w(getLogTag(), "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        Log.w(getLogTag(), "onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        Log.w(getLogTag(), "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.w(getLogTag(), "onResume");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle arg0) {
        Log.w(getLogTag(), "onSaveInstanceState");
        super.onSaveInstanceState(arg0);
    }

    @Override
    public void onStart() {
        Log.w(getLogTag(), "onStart");
        super.onStart();
    }
    
    @Override 
    public void onViewCreated(View arg0, Bundle arg1) {
        Log.w(getLogTag(), "onViewCreated");
        super.onViewCreated(arg0, arg1);
    }

    @Override
    public void onStop() {
        Log.w(getLogTag(), "onStop");
        super.onStop();
    }
    
    /**
     * Empty handler, so registration in onCreate finds an onEvent method even when a subclass
     * handles no events; subclasses override it to react to BusEvent codes.
     */
    public void onEvent(BusEvent busEvent) {
        return;
    }
    
}
