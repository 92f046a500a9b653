/*
 * Models a violation appeal whose content list is positional: index 0 holds the fetch side and
 * index 1 the send side. Each side is a contentList of checkable appealList items plus a status
 * text. The fetch and send getters check the list size and return null when their slot is absent.
 * Commit and item selection states are strings, where any non-empty value other than "0" counts as
 * set.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;

/**
 * 违规申诉Model
 */
public class ViolationComplaintModel {

    /**
     * 申诉信息，第一项为提货，第二项为送货
     */
    ArrayList<contentList> content;

    /**
     * 申诉提交状态，非"0"表示已提交过申诉
     */
    private String commit_status;

    /**
     * 提示文案
     */
    private String tips;

    /**
     * 获取申诉提交状态
     *
     * @return
     */
    public String getCommitStatus() {
        // Returns the raw commit_status; isCommit applies the "non-empty and not 0" rule.
        return commit_status;
    }

    /**
     * 获取申诉内容
     *
     * @return
     */
    public ArrayList<contentList> getContent() {
        return content;
    }

    /**
     * 获取提货申诉内容
     *
     * @return
     */
    public contentList getFetchContent() {
        // Returns element 0 even when that element is null. A content list of size 1 gives its
        // only entry here and null from getSendContent.
        return (getContent() != null && getContent().size() > 0) ? getContent().get(0) : null;
    }

    /**
     * 获取提货申诉内容列表
     *
     * @return
     */
    public ArrayList<appealList> getFetchList() {
        ArrayList<appealList> list = null;
        // Also null-checks element 0 before reading its list, so a null first entry gives null
        // instead of an exception.
        if (getContent() != null && getContent().size() > 0 && getContent().get(0) != null) {
            list = getContent().get(0).getList();
        }
        return list;
    }

    /**
     * 获取送货申诉内容
     *
     * @return
     */
    public contentList getSendContent() {
        // Needs at least two entries; with size 1 it returns null rather than throwing
        // IndexOutOfBoundsException.
        return (getContent() != null && getContent().size() >= 2) ? getContent().get(1) : null;
    }

    /**
     * 获取送货申诉内容列表
     *
     * @return
     */
    public ArrayList<appealList> getSendList() {
        ArrayList<appealList> list = null;
        // Mirrors getFetchList for index 1, including the null check on the element.
        if (getContent() != null && getContent().size() >= 2 && getContent().get(1) != null) {
            list = getContent().get(1).getList();
        }
        return list;
    }

    /**
     * 获取提示文案
     *
     * @return
     */
    public String getTips() {
        return tips;
    }

    /**
     * 是否已提交过申诉
     *
     * @return
     */
    public boolean isCommit() {

        // Any non-empty value other than "0" counts as committed, so "1" and "2" both return true.
        return !RiderUtils.isEmptyText(commit_status) && !commit_status.equals("0");
    }

    /**
     * 申诉项Model
     */
    public static class appealList {

        /**
         * 申诉项内容
         */
        private String desc;

        /**
         * 申诉项id
         */
        private String id;

        /**
         * 申诉项选择状态
         */
        private String status;

        /**
         * 获取申诉项内容
         *
         * @return
         */
        public String getDesc() {
            return desc;
        }

        /**
         * 获取申诉项id
         *
         * @return
         */
        public String getId() {
            return id;
        }

        /**
         * 获取申诉项选择状态
         *
         * @return
         */
        public String getStatus() {
            return status;
        }

        /**
         * 申诉项是否被选中
         *
         * @return
         */
        public boolean isChecked() {

            // Same rule as isCommit: "0" means unselected, and any other non-empty value means
            // selected.
            return !RiderUtils.isEmptyText(status) && !status.equals("0");
        }
    }

    /**
     * 申诉内容Model
     */
    public static class contentList {

        /**
         * 申诉项列表
         */
        private ArrayList<appealList> list;

        /**
         * 申诉内容的名称
         */
        private String name;

        /**
         * 申诉状态
         */
        private String status;

        /**
         * 转换状态，未申诉时返回null
         * @return
         */
        public String getConvertStatus() {
            String convertStatus = null;
            // Empty status and "未申诉" both give null. "审核中" gets "..." appended, and any other
            // status is returned unchanged.
            if (!RiderUtils.isEmptyText(status) && !"未申诉".equals(status)) {
                if ("审核中".equals(status)) {
                    convertStatus = "审核中...";
                } else {
                    convertStatus = status;
                }
            }
            return convertStatus;
        }

        /**
         * 获取申诉项列表
         *
         * @return 申诉项列表
         */
        public ArrayList<appealList> getList() {
            return list;
        }

        /**
         * 获取申诉内容名字
         *
         * @return 申诉内容名字
         */
        public String getName() {
            return name;
        }

        /**
         * 获取申诉状态
         *
         * @return 申诉状态
         */
        public String getStatus() {
            return status;
        }
    }
}
