/*
 * Empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.common.commonproject.bean;

public class aa {
}
