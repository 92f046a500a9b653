/*
 * Holds a single work status string with a getter and a setter.
 */
package com.baidu.waimai.crowdsourcing.model;

public class WorkStatusModel {

    private String work_status;

    public String getWorkStatus() {
        return work_status;
    }

    public void setWorkStatus(String workStatus) {
        work_status = workStatus;
    }
}
