/*
 * Wraps the day's mission list together with a description and derives counts from that list. Each
 * counter walks the whole list and asks every EveryDayMissionModel for its confirm or finish
 * state.
 */
package com.baidu.waimai.crowdsourcing.model;

import java.util.ArrayList;

/**
 * 每日任务列表Model
 */
public class EveryDayMissionListModel {

    /**
     * 每日任务描述
     */
    private String description;

    /**
     * 每日任务列表
     */
    private ArrayList<EveryDayMissionModel> list;

    /**
     * 获取每日任务描述
     *
     * @return
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取每日任务列表
     *
     * @return
     */
    public ArrayList<EveryDayMissionModel> getMissionList() {
        return list;
    }

    /**
     * 获取未确认数量
     *
     * @return
     */
    public int getUnConfirmedCount() {
        // -1 marks a null or empty list, so callers can tell "no missions" from "all confirmed"
        // (0). For example, three missions with one confirmed give 2. Every element must be
        // non-null, because hasComfirm is called on each one directly.
        int count = -1;
        if (list != null && list.size() > 0) {
            count = 0;
            for (EveryDayMissionModel tempModel : list) {
                if (!tempModel.hasComfirm()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 获取未完成数量
     *
     * @return
     */
    public int getUnfinshCount() {
        // Uses the same -1 rule as the unconfirmed count. A mission counts as unfinished unless
        // its percent parses to 100 or more, so percents 40, 100 and 120 give 1.
        int count = -1;
        if (list != null && list.size() > 0) {
            count = 0;
            for (EveryDayMissionModel tempModel : list) {
                if (!tempModel.hasFinish()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 每日任务列表中是否有每日任务
     *
     * @return
     */
    public boolean hasMission() {
        return list != null && list.size() > 0;
    }
}
