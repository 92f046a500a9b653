/*
 * Holds one daily mission as strings and turns three of them into flags. has_confirm becomes a
 * confirmed flag and percent becomes a finished flag. reward_status becomes both a requested flag
 * and a received flag. The other getters return their fields unchanged.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 每日任务Model
 */
public class EveryDayMissionModel {

    /**
     * 每日任务日期
     */
    private String date;

    /**
     * 每日任务内容
     */
    private String content;

    /**
     * 每日任务目标值
     */
    private String goal;

    /**
     * 是否已领奖
     * 1：领取中
     * 2：已领取
     */
    private String reward_status;

    /**
     * 每日任务信息
     */
    private String info;

    /**
     * 每日任务进度
     */
    private String percent;

    /**
     * 每日任务进度
     */
    private String progress;

    /**
     * 每日任务奖赏金额
     */
    private String reward_amount;

    /**
     * 每日任务标题
     */
    private String title;

    /**
     * 每日任务目标单位
     */
    private String unit;

    /**
     * 每日任务ID
     */
    private String task_id;

    /**
     * 每日任务类型
     */
    private String task_type;

    /**
     * 是否已确认
     * 1：已确认
     */
    private String has_confirm;

    /**
     * 获取每日任务日期
     *
     * @return
     */
    public String getDate() {
        return date;
    }

    /**
     * 获取每日任务内容
     *
     * @return
     */
    public String getContent() {
        return content;
    }

    /**
     * 获取每日任务目标值
     *
     * @return
     */
    public String getGoal() {
        return goal;
    }

    /**
     * 获取每日任务信息
     *
     * @return
     */
    public String getInfo() {
        return info;
    }

    /**
     * 获取每日任务ID
     *
     * @return
     */
    public String getMissionId() {
        return task_id;
    }

    /**
     * 获取每日任务类型
     *
     * @return
     */
    public String getMissionType() {
        return task_type;
    }

    /**
     * 获取每日任务进度，大于等于100表示任务完成
     *
     * @return 进度百分比
     */
    public String getPercent() {
        return percent;
    }

    /**
     * 获取每日任务进度
     *
     * @return
     */
    public String getProgress() {
        return progress;
    }

    /**
     * 获取每日任务奖赏金额
     *
     * @return
     */
    public String getRewardAmount() {
        return reward_amount;
    }

    /**
     * 获取每日任务标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取每日任务目标单位
     *
     * @return
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 是否已确认
     *
     * @return
     */
    public boolean hasComfirm() {
        // Only the exact string "1" means confirmed. Any other value, including "0", counts as
        // unconfirmed and adds to the list's unconfirmed count.
        return !RiderUtils.isEmptyText(has_confirm)
                && has_confirm.equals("1");
    }

    /**
     * 每日任务是否完成，大于等于100表示任务完成
     *
     * @return
     */
    public boolean hasFinish() {
        // percent must be an integer string: Integer.valueOf throws NumberFormatException on text
        // such as "99.5", and nothing here catches it. "100" and "150" both count as finished;
        // "99" does not.
        return !RiderUtils.isEmptyText(percent) && Integer.valueOf(percent) >= 100;
    }

    /**
     * 是否已领取奖励
     *
     * @return
     */
    public boolean hasGotReward() {
        // Only "2" counts; a reward in state "1" is requested but not yet received, so this is
        // false while hasRequestReward is true.
        return !RiderUtils.isEmptyText(reward_status)
                && reward_status.equals("2");
    }

    /**
     * 是否已请求领取奖励
     *
     * @return
     */
    public boolean hasRequestReward() {
        // True for either "1" or "2", so it stays true after the reward has been received.
        return !RiderUtils.isEmptyText(reward_status)
                && (reward_status.equals("1")
                || reward_status.equals("2"));
    }

}
