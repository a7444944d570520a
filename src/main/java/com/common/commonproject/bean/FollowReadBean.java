/*
 * An empty class with no fields or methods.
 */
package com.common.commonproject.bean;

public class FollowReadBean {

}
