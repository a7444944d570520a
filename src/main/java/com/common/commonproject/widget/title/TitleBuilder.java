/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.common.commonproject.widget.title;

public class TitleBuilder {
}
