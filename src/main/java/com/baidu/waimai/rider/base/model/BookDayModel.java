package com.baidu.waimai.rider.base.model;

/**
 * One day of local logs in the upload list.
 */
public class BookDayModel {
    public int index;
    public String name;
    public String displayName;
    public boolean isSelected;
}
