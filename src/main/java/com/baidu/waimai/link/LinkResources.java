package com.baidu.waimai.link;

import com.baidu.waimai.crowdsourcing.R;

/**
 * 资源ID
 *
 */
public final class LinkResources {

    /**
     * 图标资源
     *
     */
    public static final class IconResources {
        
        /** 通知图标 */
        public static final int iconResId = R.drawable.baidu_waimai_push_view_notification_ico;
    }

}
