/*
 * Holds the list of operation popups and their total count. The total is parsed locally with
 * Integer.valueOf. Each OperationModel exposes pic_url, title, sub_title and link_url through
 * getters with different names.
 */
package com.baidu.waimai.crowdsourcing.model;

import java.util.List;

/**
 * 运营弹窗列表Model
 */
public class OperationListModel {

    /**
     * 运营弹窗数据列表
     */
    private List<OperationModel> list;

    /**
     * 运营弹窗总数目
     */
    private String total;

    /**
     * 获取运营弹窗列表
     *
     * @return
     */
    public List<OperationModel> getList() {
        return list;
    }

    /**
     * 获取运营弹窗总数目
     *
     * @return
     */
    public int getTotal() {
        // 0 is the fallback. A null total, or text such as "abc" or " 5", makes Integer.valueOf
        // throw NumberFormatException, which is caught here; "5" gives 5.
        int totalNum = 0;

        try {
            totalNum = Integer.valueOf(total);
        } catch (NumberFormatException e) {
            // do nothing
        }

        return totalNum;
    }

    /**
     * 运营弹窗Model
     */
    public class OperationModel {

        /**
         * 图片url
         */
        private String pic_url;

        /**
         * 运营弹窗标题
         */
        private String title;

        /**
         * 运营弹窗子标题
         */
        private String sub_title;

        /**
         * 跳转地址
         */
        private String link_url;

        /**
         * 获取图片url
         *
         * @return
         */
        public String getImgUrl() {
            return pic_url;
        }

        /**
         * 获取运营弹窗标题
         *
         * @return
         */
        public String getMainTitle() {
            return title;
        }

        /**
         * 获取运营弹窗副标题
         *
         * @return
         */
        public String getSubTitle() {
            return sub_title;
        }

        /**
         * pic url的target url
         *
         * @return
         */
        public String getTargetUrl() {
            // Returns link_url, the target paired with pic_url; it is not the image address.
            return link_url;
        }
    }

}
