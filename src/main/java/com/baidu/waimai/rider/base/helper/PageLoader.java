/*
 * Tracks paging state for a list screen and merges each fetched BasePageModel into the current
 * one. Callers set refresh before a request, read getPage and getPageSize to build it, pass the
 * old and new models to mergePage, and then check isNoMore. On refresh the new model replaces the
 * old one; otherwise its items are appended to the old model. In both cases page advances and the
 * has-more flag is recomputed from the item count against getTotal.
 */
package com.baidu.waimai.rider.base.helper;

import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.List;

public final class PageLoader<BaseItemModel> {
    private boolean noMore = false;
    private int startPage = 1;
    /**
     * Starts equal to startPage and returns to it whenever refresh is turned on.
     */
    private int page = this.startPage;
    private int pageSize = 20;
    private boolean refresh = true;
    // 1: page advances by the number of loaded items, 2: page advances by one
    private int loadMode = 1;
    private static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() <= 0;
    }

    private void setHasMore(boolean hasMore) {
        this.noMore = !hasMore;
    }

    public final int getPage() {
        return this.page;
    }

    public final PageLoader<BaseItemModel> setStartPage(int startPage2) {
        this.startPage = startPage2;
        this.page = this.startPage;
        return this;
    }

    public final BasePageModel<BaseItemModel> mergePage(BasePageModel<BaseItemModel> oldPageModel, BasePageModel<BaseItemModel> pageModel) {
        BasePageModel<BaseItemModel> result = pageModel;
        // A null response leaves page and the flag untouched and keeps the old model.
        if (pageModel == null) {
            return oldPageModel;
        }
        List<BaseItemModel> newItems = pageModel.getList();
        if (this.refresh) {
            if (!isEmpty(newItems)) {
                // Example from page 1 with 20 items: mode 1 moves page to 21, an item offset,
                // while mode 2 moves it to 2. An empty batch leaves page unchanged.
                if (1 == this.loadMode) {
                    this.page += newItems.size();
                } else if (2 == this.loadMode) {
                    this.page++;
                }
            }
            if (isEmpty(newItems)) {
                setHasMore(false);
            } else if (newItems.size() >= pageModel.getTotal()) {
                setHasMore(false);
            } else {
                setHasMore(true);
            }
        } else if (oldPageModel != null) {
            if (!isEmpty(newItems)) {
                if (1 == this.loadMode) {
                    this.page += newItems.size();
                } else if (2 == this.loadMode) {
                    this.page++;
                }
            }
            oldPageModel.addItems(newItems);
            // The flag uses the merged count: 40 of 45 keeps loading and 45 of 45 stops. An empty
            // merged list still reports more.
            if (isEmpty(oldPageModel.getList()) || oldPageModel.getList().size() < oldPageModel.getTotal()) {
                setHasMore(true);
            } else {
                setHasMore(false);
            }
            result = oldPageModel;
        }
        return result;
    }

    /**
     * Turning refresh on resets page and has-more at once. Turning it off changes nothing else, so
     * the next merge appends.
     */
    public final void setRefresh(boolean refresh2) {
        this.refresh = refresh2;
        if (this.refresh) {
            this.page = this.startPage;
            setHasMore(true);
        }
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final PageLoader<BaseItemModel> setPageSize(int pageSize2) {
        this.pageSize = pageSize2;
        return this;
    }

    public final boolean isNoMore() {
        return this.noMore;
    }

    /**
     * Reads the same flag as isNoMore.
     */
    public final boolean isLastPage() {
        return this.noMore;
    }

    /**
     * Switches to advancing page by one per non-empty batch; nothing here switches an instance
     * back to mode 1.
     */
    public final PageLoader<BaseItemModel> setLoadMore() {
        this.loadMode = 2;
        return this;
    }
}
