/*
 * Declares no members; its instances carry nothing but their type.
 */
package com.common.commonproject.bean.eventbus;

public class EventBusBean {

}
