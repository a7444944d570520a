package com.common.commonproject.bean;

/**
 * Reordering constants changes ordinal() and values() positions.
 */
public enum UserType {
    Saler,//销售
    JinLi2JuZhang,//经理到总监
    Boss//总经理
}
