/*
 * Declares an empty public class with no fields or methods at all.
 */
package com.common.commonproject.modules.mine;

public class Module2Api {

}
