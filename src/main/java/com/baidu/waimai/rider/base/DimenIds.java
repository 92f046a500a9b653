package com.baidu.waimai.rider.base;

import com.baidu.waimai.crowdsourcing.R;

/**
 * Dimension ids of the base module's buttons.
 */
public final class DimenIds {
    public static final int buttonCornerRadius = R.dimen.base_button_corner_radius;
}
