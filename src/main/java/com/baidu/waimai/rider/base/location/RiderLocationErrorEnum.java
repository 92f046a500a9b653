package com.baidu.waimai.rider.base.location;

/**
 * 定位错误类型
 *         该枚举类型定义了几种错误类型
 *
 */
public enum RiderLocationErrorEnum
{    
    /**
     * Failure kinds only; the status enum repeats these names plus start and success.
     */
    LOCATE_TIMEOUT,//定位超时
    LOCATE_OUT_RETRYCOUNT,//定位超过重试次数
    LOCATE_DATA_ERROR//定位数据错误
}
