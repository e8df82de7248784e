/*
 * Receives the id and from-type of a tapped search result.
 */
package org.sydetix.dao.common.search;

public interface SearchItemClickCallback {
    /**
     * 搜索结果item点击事件
     * */
    public void onItemClick(long id, int fromType);
}
