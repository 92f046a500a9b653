package com.baidu.waimai.crowdsourcing.utils;

/**
 * Receives the code entered in the ValideFetchCodeManager dialog.
 */
public interface FetchCodeListener {
    void onCodeEntered(String code, ValideFetchCodeManager.FetchCodeType type);
}
