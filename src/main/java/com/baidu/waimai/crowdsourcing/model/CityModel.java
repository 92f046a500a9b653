/*
 * Holds a list of cities; each entry exposes its city id as key, its city name as value, and a
 * team name, all read-only.
 */
package com.baidu.waimai.crowdsourcing.model;

import java.util.List;

public class CityModel {
    private List<CityItemModel> list;

    public List<CityItemModel> getList() {
        return list;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing CityModel.
     */
    public class CityItemModel {
        private String cityid, cityname, teamname;

        public String getKey() {
            return cityid;
        }

        public String getTeamName() {
            return teamname;
        }

        public String getValue() {
            return cityname;
        }
    }

}
