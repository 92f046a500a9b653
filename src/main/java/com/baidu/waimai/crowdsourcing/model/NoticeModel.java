/*
 * Carries an unread-notice flag and a list of push notices. hasUnread is true only when has_unread
 * is exactly "1"; null and empty give false.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.PushModel;

import java.util.List;

public class NoticeModel {

    private String has_unread;
    private List<PushModel> notice_push;

    public List<PushModel> getNoticePushModel() {
        return notice_push;
    }

    public boolean hasUnread() {
        return !(has_unread == null || RiderUtils.isEmptyText(has_unread)) && has_unread.equals("1");
    }
}
