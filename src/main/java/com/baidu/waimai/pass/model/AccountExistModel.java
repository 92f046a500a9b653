package com.baidu.waimai.pass.model;

/**
 * Answer of /api/getexistuser: the phone bound to the account.
 */
public class AccountExistModel {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
