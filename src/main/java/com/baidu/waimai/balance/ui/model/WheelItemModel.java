/*
 * One option on a wheel, fixed at construction because only getters follow: its position in the
 * source list, a string key and the text shown.
 */
package com.baidu.waimai.balance.ui.model;

/**
 * 滚轮选项：位置、编号和显示文字
 */
public class WheelItemModel {
    /**
     * 在原列表中的位置
     */
    private int position;

    /**
     * 编号
     */
    private String key;

    /**
     * 滚轮上显示的文字
     */
    private String value;

    /**
     * No checks are made: position can be any int, and key or value can be null.
     */
    public WheelItemModel(int position, String key, String value) {
        this.position = position;
        this.key = key;
        this.value = value;
    }

    public int getPosition() {
        return position;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
