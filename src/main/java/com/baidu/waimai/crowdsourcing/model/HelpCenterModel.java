/*
 * Holds the help-center question list, where each HelpCenterItemModel carries a title and a page
 * URL. The item class is a non-static inner class, so each instance belongs to an enclosing
 * HelpCenterModel.
 */
package com.baidu.waimai.crowdsourcing.model;

import java.util.List;

/**
 * 常见问题Model
 */
public class HelpCenterModel {

    /**
     * 常见问题列表
     */
    private List<HelpCenterItemModel> list;

    /**
     * 获取常见问题列表
     *
     * @return
     */
    public List<HelpCenterItemModel> getHelpCenterList() {
        // Returns the stored list reference itself; nothing here substitutes an empty list for
        // null.
        return list;
    }

    /**
     * 常见问题Item Model
     */
    public class HelpCenterItemModel {

        /**
         * 页面url
         */
        private String full_url;

        /**
         * 标题
         */
        private String title;

        /**
         * 获取页面url
         *
         * @return
         */
        public String getFullUrl() {
            return full_url;
        }

        /**
         * 获取标题
         *
         * @return
         */
        public String getTitle() {
            return title;
        }

    }

}
