/*
 * Plain holder for one entry of the city picker: name, id, team name and a sortLetters key. Every
 * field starts as null and is filled only through its setter.
 */
package com.baidu.waimai.crowdsourcing.model;

/**
 * 城市选择列表Item Model，带拼音首字母
 */
public class CitySortItemModel {

    private String name;
    private String id;
    private String teamName;
    /**
     * Null until setSortLetters is called, so code that sorts by it must handle null.
     */
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
