/*
 * Read-only holder of a name, a bound phone and an ID string; the class defines no setters.
 */
package com.baidu.waimai.balance.ui.model;

public class BandCardDetailModel {
    private String chinesename;

    private String bind_phone;

    private String idcredit;
    
    public String getName() {
	return chinesename;
    }

    public String getPhone() {
	return bind_phone;
    }

    public String getiIdCredit() {
	return idcredit;
    }
}
