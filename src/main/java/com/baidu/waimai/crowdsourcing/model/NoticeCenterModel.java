/*
 * Models the notice center page: a paged list of notice items plus three header blocks for the
 * abnormal, distribution and feedback sections. Each header getter creates an empty
 * NoticeHeaderModel on first access when none is set. The unread counter walks the current list.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.List;

/**
 * 通知中心Model
 */
public class NoticeCenterModel extends BasePageModel<NoticeItemModel> {

    /**
     * 公告列表
     */
    private List<NoticeItemModel> list;

    /**
     * 个人通知 - 异常通知的头信息
     */
    private NoticeHeaderModel notice_abnormal;

    /**
     * 个人通知 - 配送公告的头信息
     */
    private NoticeHeaderModel notice_distribute;

    /**
     * 个人通知 - 意见反馈的头信息
     */
    private NoticeHeaderModel notice_feedback;

    /**
     * 公告总数
     */
    private String total;

    @Override
    public List<NoticeItemModel> getList() {
        return list;
    }

    /**
     * 获取个人通知 - 异常通知的头信息
     *
     * @return
     */
    public NoticeHeaderModel getNoticeAbnormalHeader() {
        // A null header is replaced by an empty NoticeHeaderModel and stored, so callers never
        // receive null and every later call returns that same object. The other two header getters
        // follow the same pattern.
        if (notice_abnormal == null) {
            notice_abnormal = new NoticeHeaderModel();
        }
        return notice_abnormal;
    }

    /**
     * 获取个人通知 - 配送公告的头信息
     *
     * @return
     */
    public NoticeHeaderModel getNoticeDistributeHeader() {
        if (notice_distribute == null) {
            notice_distribute = new NoticeHeaderModel();
        }
        return notice_distribute;
    }

    /**
     * 获取个人通知 - 意见反馈的头信息
     *
     * @return
     */
    public NoticeHeaderModel getNoticeFeedbackHeader() {
        if (notice_feedback == null) {
            notice_feedback = new NoticeHeaderModel();
        }
        return notice_feedback;
    }

    @Override
    public int getTotal() {
        // The total stays a string and is converted with NumberParser.parseInt on every call.
        return NumberParser.parseInt(total);
    }

    /**
     * 获取未读消息数量
     *
     * @return
     */
    public int getUnReadedCount() {
        int count = 0;
        // Returns 0 when RiderUtils.isListEmpty reports the list empty. Null entries are skipped,
        // and an item counts when its isRead() is false. For example, [unread, null, read, unread]
        // gives 2.
        if (!RiderUtils.isListEmpty(list)) {
            for (NoticeItemModel model : list) {
                if (model != null && !model.isRead()) {
                    count++;
                }
            }
        }

        return count;
    }

    @Override
    public void setList(List<NoticeItemModel> list) {
        this.list = list;
    }

}
