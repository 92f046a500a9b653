/*
 * Single-method callback used to signal that some work has finished.
 */
package com.baidu.waimai.rider.base.callback;

public interface Callback2 {
    void onComplete();
}
