/*
 * A mutable location cache record holding latitude, longitude, r, type and time, all as strings
 * with getters and setters.
 */
package com.baidu.waimai.rider.base.model;

/**
 *         定位缓存实体类
 */
public final class LocationCacheModel {
    private String lat;
    private String lng;
    private String r;
    private String time;
    private String type;

    /**
     * The parameter order is lat, lng, r, type, time, which differs from the field order, so
     * callers must pass type before time.
     */
    public LocationCacheModel(String lat, String lng, String r, String type, String time)
    {
        this.lat = lat;
        this.lng = lng;
        this.r = r;
        this.type = type;
        this.time = time;
    }

    public final String getLat() {
        return lat;
    }

    public final String getLng() {
        return lng;
    }

    public final String getR() {
        return r;
    }

    public final String getTime() {
        return time;
    }

    public final String getType() {
        return type;
    }

    public final void setLat(String lat) {
        this.lat = lat;
    }

    public final void setLng(String lng) {
        this.lng = lng;
    }

    public final void setR(String r) {
        this.r = r;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
