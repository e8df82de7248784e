/*
 * Contract the search screen uses to reset a result section, feed it results and set its click
 * callback.
 */
package org.sydetix.dao.common.search;

import java.util.ArrayList;

public interface SearchDelegate {
    /**
    * 开始搜索重置状态
    * */
    public void startSearch();
    /**
    * 处理搜索结果
    * */
    public void handleSearchResult(ArrayList<SearchResultBean> list);
    /**
    * 设置搜索item点击事件回调
    * */
    public void setSearchItemClickCallback(SearchItemClickCallback callback);

}
