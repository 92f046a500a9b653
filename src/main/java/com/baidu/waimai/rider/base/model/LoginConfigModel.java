/*
 * Holds the current user's login response: profile fields, the key k, a mission status flag and a
 * list of ConfigModel entries. Setters let callers update the stored copy after login.
 * mission_status counts as complete only when it equals "1".
 */
package com.baidu.waimai.rider.base.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class LoginConfigModel {

    private String userid;
    private String username;
    private String realname;
    private String bind_phone;
    private String dispatch_phone;
    private String photo;
    private String k;
    private String mission_status;
    private List<ConfigModel> configs;


    public String getBindPhone() {
        return bind_phone;
    }

    public List<ConfigModel> getConfigs() {
        return configs;
    }

    public String getDispatchPhone() {
        return dispatch_phone;
    }

    public String getKey() {
        return k;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRealName() {
        // Falls back to "" through defaultIfEmpty when realname is empty.
        return RiderUtils.defaultIfEmpty(realname, "");
    }

    public String getUserId() {
        return userid;
    }

    public String getUsername() {
        // Non-empty names are lowercased, so "Rider01" becomes "rider01". Null or empty values are
        // returned unchanged.
        if (!RiderUtils.isEmptyText(username)) {
            return username.toLowerCase();
        }
        return username;
    }

    public boolean isAllMissionComplete() {
        return !RiderUtils.isEmptyText(mission_status) && "1".equals(mission_status);
    }

    /**
     * Sets the same "1" value that isAllMissionComplete checks for.
     */
    public void setAllMissionComplete() {
        this.mission_status= "1";
    }

    public void setBindPhone(String bindPhone) {
        this.bind_phone = bindPhone;
    }

    public void setConfigs(List<ConfigModel> configs) {
        this.configs = configs;
    }

    public void setKey(String k) {
        this.k = k;
    }

    public void setMission_status(String mission_status) {
        this.mission_status = mission_status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
