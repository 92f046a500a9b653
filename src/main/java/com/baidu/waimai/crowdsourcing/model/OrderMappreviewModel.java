/*
 * Describes one marked point on an order's map preview. It holds coordinates and labels as
 * strings, flags for whether the point is the shop or the rider, and a mutable selection flag. The
 * constructor fixes everything except the selection.
 */
package com.baidu.waimai.crowdsourcing.model;

/**
 * 订单缩略图信息Model
 */
public class OrderMappreviewModel {

    /**
     * 缩略图上的坐标点地址
     */
    private String address;

    /**
     * 缩略图上的坐标位置纬度
     */
    private String lat;

    /**
     * 缩略图上的坐标位置经度
     */
    private String lng;

    /**
     * 缩略图上的坐标点名称
     */
    private String name;

    /**
     * 是否是配送员
     */
    private boolean isRider;

    /**
     * 是否是商家
     */
    private boolean isShop;

    /**
     * 是否被选择
     */
    private boolean isSelected;

    /**
     * The argument order puts isShop before isRider, the reverse of the field order; swapping them
     * would silently mislabel the point. isSelected is not set here and starts false.
     */
    public OrderMappreviewModel(boolean isShop, boolean isRider, String lat, String lng,
                                String name, String address) {
        this.isShop = isShop;
        this.isRider = isRider;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.address = address;
    }

    /**
     * 获取缩略图上的坐标点地址
     *
     * @return
     */
    public String getAddress() {
        return address;
    }

    /**
     * 获取缩略图上的坐标位置纬度
     *
     * @return
     */
    public String getLat() {
        // Latitude and longitude stay strings; callers must parse them if they need numbers.
        return lat;
    }

    /**
     * 获取缩略图上的坐标位置经度
     *
     * @return
     */
    public String getLng() {
        return lng;
    }

    /**
     * 获取缩略图上的坐标点名称
     *
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * 是否是配送员
     *
     * @return
     */
    public boolean isRider() {
        // isShop and isRider are set independently, so both or neither may be true.
        return isRider;
    }

    /**
     * 获取是否被选择
     *
     * @return
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 获取是否是商家
     *
     * @return
     */
    public boolean isShop() {
        return isShop;
    }

    /**
     * 设置是否被选择
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
