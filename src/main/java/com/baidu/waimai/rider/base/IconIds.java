package com.baidu.waimai.rider.base;

import com.baidu.waimai.crowdsourcing.R;

/**
 * Icon ids of the base module.
 */
public final class IconIds {
    public static final int backArrow = R.drawable.base_back_icon;
}
