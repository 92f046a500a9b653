package com.baidu.waimai.rider.base;

import com.baidu.waimai.crowdsourcing.R;

/**
 * Colour ids of the base module's buttons and title bar.
 */
public final class UiResources {
    public static final int buttonNormal = R.color.base_button_normal;
    public static final int buttonPressed = R.color.base_button_pressed;
    public static final int titleRightText = R.color.base_title_right_text;
}
