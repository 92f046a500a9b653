/*
 * Maps RiderCallBack onto three simpler hooks. onResultSuccess goes to onSuccess. onResultFailure
 * asks onFailure and falls back to the parent's error handling only when it returns false.
 * onFinished runs the parent's work before onFinish.
 */
package com.baidu.waimai.rider.base.net;

import android.app.Activity;

/**
 * 简化的网络回调：成功时onSuccess，失败时onFailure（返回true表示已自行处理，否则提示错误），结束时onFinish
 */
public abstract class NetCallback<T> extends RiderCallBack<T> {

    public NetCallback(Activity activity) {
        super(activity);
    }

    public abstract void onSuccess(T data);

    /**
     * @return true 已处理，不再提示
     */
    public boolean onFailure(String errMsg) {
        return false;
    }

    public void onFinish() {
        // do nothing.
    }

    @Override
    public void onResultSuccess(T data) {
        onSuccess(data);
    }

    @Override
    public void onResultFailure(int errno, String errmsg) {
        if (!onFailure(errmsg)) {
            super.onResultFailure(errno, errmsg);
        }
    }

    @Override
    public void onFinished() {
        super.onFinished();
        onFinish();
    }
}
