/*
 * A RiderNetInterface that reports itself through isNull as the do-nothing variant.
 */
package com.baidu.waimai.rider.base.net;

/**
 * 空的网络接口，不发送任何请求
 */
public class NullRiderNetInterface extends RiderNetInterface {

    @Override
    public boolean isNull() {
        return true;
    }
}
