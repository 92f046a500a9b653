package com.baidu.waimai.rider.base.location;

/**
 * 定位状态类型
 */
public enum RiderLocationStatEnum {
    /**
     * Full lifecycle: start, success, and the three failure kinds.
     */
    LOCATE_START,// 定位启动中
    LOCATE_SUCCESS, // 定位成功
    LOCATE_TIMEOUT, // 定位超时
    LOCATE_OUT_RETRYCOUNT, // 定位次数过多错误
    LOCATE_DATA_ERROR // 定位数据错误
}
