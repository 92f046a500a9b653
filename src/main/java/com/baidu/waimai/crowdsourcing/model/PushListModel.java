/*
 * Holds a mutable list of PushModel entries behind a plain getter and setter; the list is stored
 * and returned by reference, not copied.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.model.PushModel;

import java.util.ArrayList;

public class PushListModel {

    private ArrayList<PushModel> pushModelList;

    public ArrayList<PushModel> getPushModelList() {
        return pushModelList;
    }

    public void setPushModelList(ArrayList<PushModel> pushModelList) {
        this.pushModelList = pushModelList;
    }
}
