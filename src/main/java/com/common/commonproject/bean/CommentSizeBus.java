/*
 * Wraps one int count, named size, in an object.
 */
package com.common.commonproject.bean;

public class CommentSizeBus {
    public int size;
}
