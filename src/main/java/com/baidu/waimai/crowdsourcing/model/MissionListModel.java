/*
 * Wraps a list of mission items and an overall status string. isAllComplete is true only when that
 * status equals ID_VALIDATE ("1"); null or empty gives false.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class MissionListModel {

    public static final String ID_VALIDATE = "1";
    public static final String RIDER_EXAM = "3";
    public static final String RIDER_LEARN = "2";
    private List<MissionItemModel> list;
    private String status;

    public List<MissionItemModel> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    public boolean isAllComplete() {
        return !RiderUtils.isEmptyText(status) && ID_VALIDATE.equals(status);
    }
}
