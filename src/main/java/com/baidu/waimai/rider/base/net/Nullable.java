/*
 * Lets an object report through isNull that it is the do-nothing variant.
 */
package com.baidu.waimai.rider.base.net;

/**
 * 空对象标识
 */
public interface Nullable {
    boolean isNull();
}
