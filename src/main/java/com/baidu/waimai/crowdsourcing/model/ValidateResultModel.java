/*
 * Validation result carrying a check token, plus the type code "1" for ID cards.
 */
package com.baidu.waimai.crowdsourcing.model;

public class ValidateResultModel {

    public static final String TYPE_ID_CARD = "1";

    private String check_token;

    public String getCheckToken() {
        return check_token;
    }

}
