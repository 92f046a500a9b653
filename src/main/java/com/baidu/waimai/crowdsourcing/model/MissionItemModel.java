/*
 * One task entry with id, name, status and status text. The status string is compared with the
 * three constants to tell whether the task can be acted on, is complete, or cannot be operated.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class MissionItemModel {

    public static final String CAN_OPERATIONAL = "1";
    public static final String COMPLETE = "2";
    public static final String NOT_OPERATIONAL = "0";
    private String mission_id;
    private String mission_name;
    private String mission_status;
    private String mission_status_desc;

    /**
     * Null, empty, or any status other than "0", "1" or "2" makes all three checks return false.
     */
    public boolean canOperate() {
        return !RiderUtils.isEmptyText(mission_status) && CAN_OPERATIONAL.equals(mission_status);
    }

    public boolean complete() {
        return !RiderUtils.isEmptyText(mission_status) && COMPLETE.equals(mission_status);
    }

    public String getMissionId() {
        return mission_id;
    }

    public String getMissionName() {
        return mission_name;
    }

    public String getMissionStatusDesc() {
        return mission_status_desc;
    }

    public boolean notOperate() {
        return !RiderUtils.isEmptyText(mission_status) && NOT_OPERATIONAL.equals(mission_status);
    }
}
