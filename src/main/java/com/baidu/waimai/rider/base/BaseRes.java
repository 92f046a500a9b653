package com.baidu.waimai.rider.base;

import com.baidu.waimai.crowdsourcing.R;

/**
 * Resource ids of the base module's account values.
 */
public final class BaseRes {

    public static final class StringRes {
        public static final int defaultDispatcherPhone = R.string.base_default_dispatcher_phone;
    }
}
