/*
 * Empty event type with no fields, so only its class carries meaning.
 */
package com.common.commonproject.modules.search.event;

public class SearchSuccessBus {
    //搜索完成
}
