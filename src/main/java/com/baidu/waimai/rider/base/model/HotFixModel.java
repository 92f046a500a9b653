/*
 * A read-only holder pairing a URL with an MD5 string for its file.
 */
package com.baidu.waimai.rider.base.model;

class HotFixModel {

    private String filemd5;
    private String url;
    
    public String getFileMd5() {
        return filemd5;
    }

    public String getUrl() {
        return url;
    }
}
