/*
 * List of vehicle entries; each entry exposes its type through getKey and its vehile_name through
 * getValue, as a key-value pair.
 */
package com.baidu.waimai.crowdsourcing.model;

import java.util.List;

public class VehicleModel {

    private List<VehicleItemModel> list;

    public List<VehicleItemModel> getList() {
        return list;
    }

    public class VehicleItemModel {

        private String type;
        private String vehile_name;

        public String getKey() {
            return type;
        }

        public String getValue() {
            return vehile_name;
        }
    }

}
