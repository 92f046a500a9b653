package com.baidu.waimai.link;

/**
 * 连接状态管理
 */
public final class LinkState {

    /**
     * 当前是否连接到服务器
     */
    public static boolean connected = false;

    /**
     * 最近一条收到的消息
     */
    public static String lastMessage = "";

}
