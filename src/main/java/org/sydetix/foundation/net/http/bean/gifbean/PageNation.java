package org.sydetix.foundation.net.http.bean.gifbean;

/**
 * Paging of a GIF search: pageNumber counts from 1 up to pageCount.
 */
public class PageNation {

    public int allCount;

    public int pageCount;

    public int pageNumber;

    public int pageSize;
}
