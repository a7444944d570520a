/*
 * Declares a public class with an empty body and no members.
 */
package com.common.commonproject.utils;

public class ColorUtil {

}
