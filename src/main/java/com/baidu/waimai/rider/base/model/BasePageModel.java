package com.baidu.waimai.rider.base.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a paged list: the items of the page and the total count on the server.
 */
public abstract class BasePageModel<T> {

    public abstract List<T> getList();

    public abstract int getTotal();

    public abstract void setList(List<T> list);

    /**
     * Appends the items of the next page; a null list is skipped.
     */
    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }
        if (getList() == null) {
            setList(new ArrayList<T>(items));
        } else {
            getList().addAll(items);
        }
    }
}
