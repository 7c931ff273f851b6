/*
 * Serializable so it can cross a remote call and come back; if the caller sets nothing, it asks
 * for the first page of 10.
 */
package com.evnerex.platform.commons.pager;

import java.io.Serializable;
import java.util.List;

/**
 * The page a caller asks for (currentPage counted from 1, pageSize) and gets back
 * (totalCount, items).
 */
public class PageBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int currentPage = 1;
    private int pageSize = 10;
    private long totalCount;
    /**
     * Untyped so any query result fits; callers cast each element, and it stays null until a page
     * is filled.
     */
    private List<?> items;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public List<?> getItems() {
        return items;
    }

    public void setItems(List<?> items) {
        this.items = items;
    }
}
