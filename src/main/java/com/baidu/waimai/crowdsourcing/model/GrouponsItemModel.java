/*
 * Mutable holder for a name and a dishes text, both stored and returned unchanged.
 */
package com.baidu.waimai.crowdsourcing.model;

public class GrouponsItemModel {
    private String dishes;
    private String name;

    public String getDishes() {
        return dishes;
    }

    public String getName() {
        return name;
    }

    public void setDishes(String dishes) {
        this.dishes = dishes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
