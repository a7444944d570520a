package com.common.commonproject.bean;

/**
 * 跟进记录的回复
 */
public class FollowPostilBean {

}
