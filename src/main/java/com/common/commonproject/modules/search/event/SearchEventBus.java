/*
 * Event object that carries a single search word in its public field.
 */
package com.common.commonproject.modules.search.event;

public class SearchEventBus {
    //搜索
    public String searchWord;
}
