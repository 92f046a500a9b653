/*
 * Lets a list report which item view was clicked and at which position.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

/**
 * 列表项点击回调：传入被点击的视图及其位置
 */
interface ClickCallback {
    void onClick(View v, int position);
}
